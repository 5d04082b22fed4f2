/*
 * Top-level Gson wrapper whose Response key holds this package's Response type.
 */
package pt.dorririx.zsbmsmobile.api.models.categorias

import com.google.gson.annotations.SerializedName

data class CategoryResponse(
    @SerializedName("Response")
    val response: Response?
)
