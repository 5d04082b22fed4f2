/*
 * Warehouse filter nested in WarehouseRequest, carrying only the loja number.
 */
package pt.dorririx.zsbmsmobile.api.models.warehouse

import com.google.gson.annotations.SerializedName

data class WarehouseReq(
    @SerializedName("loja")
    val loja: Int?
)
