/*
 * Families reply body: optional Content with StatusCode and StatusMessage, each nullable so that
 * JSON keys absent from a reply map to null.
 */
package pt.dorririx.zsbmsmobile.api.models.familias

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("Content")
    val content: Content?,
    @SerializedName("StatusCode")
    val statusCode: Int?,
    @SerializedName("StatusMessage")
    val statusMessage: String?
)
