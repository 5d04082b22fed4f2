/*
 * Holds the category list inside Response; a missing key leaves it null.
 */
package pt.dorririx.zsbmsmobile.api.models.categorias

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("category")
    val category: List<Category>?
)
