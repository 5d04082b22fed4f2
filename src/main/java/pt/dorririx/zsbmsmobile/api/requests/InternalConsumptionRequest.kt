/*
 * Gson body pairing auth_hash with a document that holds one date and several loja numbers.
 */
package pt.dorririx.zsbmsmobile.api.requests

import com.google.gson.annotations.SerializedName

data class InternalConsumptionRequest(
    @SerializedName("auth_hash")
    val authHash: String,
    @SerializedName("document")
    val document: Document
) {
    /**
     * Unlike CardRequest, loja here is a list and is sent as a JSON array.
     */
    data class Document(
        @SerializedName("data")
        val data: String,
        @SerializedName("loja")
        val loja: List<Int>
    )
}
