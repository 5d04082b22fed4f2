/*
 * Carries an auth_hash and nested Store entries, each pairing one date string with a list of store
 * integers; every field is nullable.
 */
package pt.dorririx.zsbmsmobile.api.requests

import com.google.gson.annotations.SerializedName

data class WeekSalesRequest(
    @SerializedName("auth_hash")
    val authHash: String?,
    @SerializedName("store")
    val store: List<Store>?
) {
    data class Store(
        @SerializedName("date")
        val date: String?,
        @SerializedName("stores")
        val stores: List<Int>?
    )
}
