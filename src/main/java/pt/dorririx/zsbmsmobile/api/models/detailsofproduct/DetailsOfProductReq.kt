/*
 * Request body naming one product by codigo, loja and uid_caracteristica; it is sent nested inside
 * DetailsOfProductRequest.
 */
package pt.dorririx.zsbmsmobile.api.models.detailsofproduct

import com.google.gson.annotations.SerializedName

data class DetailsOfProductReq(
    @SerializedName("codigo")
    val codigo: Int,
    @SerializedName("loja")
    val loja: Int,
    @SerializedName("uid_caracteristica")
    val uidCaracteristica: Int
)
