/*
 * Inner response envelope that Gson fills with the session content, a numeric status code and a
 * status message.
 */
package pt.dorririx.zsbmsmobile.api.models.salessessionbydate

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("Content")
    val content: Content,
    @SerializedName("StatusCode")
    val statusCode: Int,
    @SerializedName("StatusMessage")
    val statusMessage: String
)
