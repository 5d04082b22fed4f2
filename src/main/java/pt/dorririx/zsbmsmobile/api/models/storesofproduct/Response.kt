/*
 * Inner reply body: the store list plus a numeric status code and message.
 */
package pt.dorririx.zsbmsmobile.api.models.storesofproduct

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("Content")
    val content: Content,
    @SerializedName("StatusCode")
    val statusCode: Int,
    @SerializedName("StatusMessage")
    val statusMessage: String
)
