package pt.dorririx.zsbmsmobile.api.models.detailsofproduct

import com.google.gson.annotations.SerializedName

/**
 * Content is parsed with the familias Content shape, so it holds a family list.
 */
data class Response(
    @SerializedName("Content")
    val content: pt.dorririx.zsbmsmobile.api.models.familias.Content,
    @SerializedName("StatusCode")
    val statusCode: Int,
    @SerializedName("StatusMessage")
    val statusMessage: String
)
