/*
 * Nested request part carrying loja and data, which Gson writes under the JSON keys "loja" and
 * "data".
 */
package pt.dorririx.zsbmsmobile.api.models.salessessionbydate

import com.google.gson.annotations.SerializedName

data class SalesSessionReq(
    @SerializedName("loja")
    val lojaId: String,

    @SerializedName("data")
    val data: String,
)
