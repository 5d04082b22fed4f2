/*
 * Request body for a sales day; loja defaults to 0 when omitted.
 */
package pt.dorririx.zsbmsmobile.api.models.salessessionbyday

import com.google.gson.annotations.SerializedName

data class SalesdayReq(
    @SerializedName("loja")
    val loja: Int = 0,
    @SerializedName("data")
    val data: String
)
