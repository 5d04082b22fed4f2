/*
 * Request body that sends the auth_hash string together with a SalesdayReq under the salesday key.
 */
package pt.dorririx.zsbmsmobile.api.models.salessessionbyday

import com.google.gson.annotations.SerializedName

data class SalesDayRequest(
    @SerializedName("auth_hash")
    val authHash: String,

    @SerializedName("salesday")
    val salesday: SalesdayReq
)
