/*
 * Carries an auth_hash and a list of StoreRequest entries; as a plain class, it compares by
 * identity.
 */
package pt.dorririx.zsbmsmobile.api.requests

import com.google.gson.annotations.SerializedName

class StoreValuesRequest(
    @SerializedName("auth_hash")
    var auth_hash: String,
    @SerializedName("store")
    var store: List<StoreRequest>? = null
)
