/*
 * Top-level Gson envelope that maps the Content, StatusCode and StatusMessage JSON keys onto its
 * three properties.
 */
package pt.dorririx.zsbmsmobile.api.models.salessessionbyday

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("Content")
    val content: Content,
    @SerializedName("StatusCode")
    val statusCode: Int,
    @SerializedName("StatusMessage")
    val statusMessage: String
)
