/*
 * Store code, date string and optional top-sales count, sent through Gson under the annotated JSON
 * keys.
 */
package pt.dorririx.zsbmsmobile.api.requests

import com.google.gson.annotations.SerializedName

data class StoreRequest(
    @SerializedName("codigo")
    var codigo: Int = 0,
    @SerializedName("data")
    var data: String = "",
    @SerializedName("topsales")
    var topSalesCount: Int? = null,
)
