/*
 * Top-level envelope: the capitalised keys Content, StatusCode and StatusMessage map to lower-case
 * properties, each null when absent.
 */
package pt.dorririx.zsbmsmobile.api.models.warehouse

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("Content")
    val content: Content?,
    @SerializedName("StatusCode")
    val statusCode: Int?,
    @SerializedName("StatusMessage")
    val statusMessage: String?
)
