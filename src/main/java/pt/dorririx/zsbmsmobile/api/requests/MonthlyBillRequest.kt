/*
 * Gson body sending auth_hash plus a document whose only field is the lojas list.
 */
package pt.dorririx.zsbmsmobile.api.requests

import com.google.gson.annotations.SerializedName

data class MonthlyBillRequest(
    @SerializedName("auth_hash")
    val authHash: String,
    @SerializedName("document")
    val document: Document
) {
    /**
     * An empty lojas list still serializes, as an empty JSON array.
     */
    data class Document(
        @SerializedName("lojas")
        val lojas: List<Int>
    )
}
