/*
 * Request body pairing an auth_hash string with a CategoryReq under category.
 */
package pt.dorririx.zsbmsmobile.api.models.categorias

import com.google.gson.annotations.SerializedName

data class CategoryRequest(
    @SerializedName("auth_hash")
    val authHash: String?,
    @SerializedName("category")
    val productCategory: CategoryReq?
)
