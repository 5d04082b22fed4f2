/*
 * Maps the Response JSON object of a families call: nullable content plus the server's status code
 * and message.
 */
package pt.dorririx.zsbmsmobile.api.models.warehouse

import com.google.gson.annotations.SerializedName

data class ResponseWarehouseFamilies(
    @SerializedName("Content")
    val content: ContentWarehouseFamilies?,
    @SerializedName("StatusCode")
    val statusCode: Int?,
    @SerializedName("StatusMessage")
    val statusMessage: String?
)
