/*
 * Product-details reply body: Content plus StatusCode and StatusMessage, each mapped from its
 * capitalized JSON key through Gson.
 */
package pt.dorririx.zsbmsmobile.api.models.detailsofproduct

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("Content")
    val content: Content,
    @SerializedName("StatusCode")
    val statusCode: Int,
    @SerializedName("StatusMessage")
    val statusMessage: String
)
