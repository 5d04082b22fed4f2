/*
 * Carries Content with StatusCode and StatusMessage, letting callers check status before reading
 * categories.
 */
package pt.dorririx.zsbmsmobile.api.models.categorias

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("Content")
    val content: Content?,
    @SerializedName("StatusCode")
    val statusCode: Int?,
    @SerializedName("StatusMessage")
    val statusMessage: String?
)
