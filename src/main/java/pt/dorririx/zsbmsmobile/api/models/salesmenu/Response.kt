/*
 * Carries the store content together with the status code and message sent alongside it in the
 * JSON reply.
 */
package pt.dorririx.zsbmsmobile.api.models.salesmenu

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("Content")
    val content: Content,
    @SerializedName("StatusCode")
    val statusCode: Int,
    @SerializedName("StatusMessage")
    val statusMessage: String
)
