/*
 * Wraps one optional StoreRequest with an auth_hash that, unlike store, cannot be reassigned.
 */
package pt.dorririx.zsbmsmobile.api.requests

import com.google.gson.annotations.SerializedName

data class StoreSalesRequest(
    @SerializedName("auth_hash")
    val auth_hash: String,
    @SerializedName("store")
    var store: StoreRequest? = null,
)
