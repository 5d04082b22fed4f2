/*
 * Request body with four nullable integers that Gson writes under the keys armazem, categoria,
 * loja and subcategoria; null fields are left out unless serializeNulls is set.
 */
package pt.dorririx.zsbmsmobile.api.models.warehouse

import com.google.gson.annotations.SerializedName

data class ProductStockRequest(

    @SerializedName("armazem")
    val armazem : Int?,

    @SerializedName("categoria")
    val categoria: Int?,

    @SerializedName("loja")
    val loja: Int?,

    @SerializedName("subcategoria")
    val subcategoria: Int?
)
