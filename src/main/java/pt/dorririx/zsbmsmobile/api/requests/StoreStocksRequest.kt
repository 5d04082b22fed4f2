/*
 * Pairs a reassignable auth_hash with an optional StockRequest, serialized under the productstock
 * key.
 */
package pt.dorririx.zsbmsmobile.api.requests

import com.google.gson.annotations.SerializedName

data class StoreStocksRequest(
    @SerializedName("auth_hash")
    var auth_hash: String,
    @SerializedName("productstock")
    var productstock: StockRequest? = null
)
