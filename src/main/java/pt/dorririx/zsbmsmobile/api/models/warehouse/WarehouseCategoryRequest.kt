/*
 * Request body for categories: an auth_hash string plus a ProductStockRequest sent under
 * productstock.
 */
package pt.dorririx.zsbmsmobile.api.models.warehouse

import com.google.gson.annotations.SerializedName

data class WarehouseCategoryRequest(
    @SerializedName("auth_hash")
    val authHash: String?,
    @SerializedName("productstock")
    val productstock: ProductStockRequest?
)
