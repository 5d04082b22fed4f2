/*
 * Has the same shape as ProductStockRequest, with familia and subfamilia in place of the category
 * keys; nulls are left out unless serializeNulls is set.
 */
package pt.dorririx.zsbmsmobile.api.models.warehouse

import com.google.gson.annotations.SerializedName

data class ProductstockFamilyRequest(

    @SerializedName("armazem")
    val armazem : Int?,

    @SerializedName("familia")
    val familia: Int?,

    @SerializedName("loja")
    val loja: Int?,

    @SerializedName("subfamilia")
    val subfamilia: Int?
)
