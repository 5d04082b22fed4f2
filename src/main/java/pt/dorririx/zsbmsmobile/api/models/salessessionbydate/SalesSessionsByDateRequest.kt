/*
 * Top-level request body: Gson writes hash as "auth_hash" next to the nested "salessession"
 * object.
 */
package pt.dorririx.zsbmsmobile.api.models.salessessionbydate

import com.google.gson.annotations.SerializedName

data class SalesSessionsByDateRequest(
    @SerializedName("auth_hash")
    val hash: String,
    @SerializedName("salessession")
    val salessession: SalesSessionReq
)
