/*
 * Request body for the warehouse list: auth_hash plus a WarehouseReq sent under the warehouse key.
 */
package pt.dorririx.zsbmsmobile.api.models.warehouse

import com.google.gson.annotations.SerializedName

data class WarehouseRequest(
    @SerializedName("auth_hash")
    val authHash: String?,
    @SerializedName("warehouse")
    val warehouse: WarehouseReq?,
)
