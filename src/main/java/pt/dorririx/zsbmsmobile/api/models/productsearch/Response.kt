/*
 * Holds the status code, status message and Content that Gson reads from the capitalised keys
 * inside the reply's Response object.
 */
package pt.dorririx.zsbmsmobile.api.models.productsearch

import com.google.gson.annotations.SerializedName

data class Response(
        @SerializedName("Content") val content: Content,
        @SerializedName("StatusCode") val statusCode: Int,
        @SerializedName("StatusMessage") val statusMessage: String
)
