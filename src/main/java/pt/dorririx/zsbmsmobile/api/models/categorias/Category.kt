/*
 * Holds one JSON category and its SubCategory list; codigo maps to categoryId.
 */
package pt.dorririx.zsbmsmobile.api.models.categorias

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null when left out.
 */
data class Category(
    @SerializedName("codigo")
    val categoryId: Int? = null,
    @SerializedName("descricao")
    val descricao: String? = null,
    @SerializedName("subcategories")
    val subcategories: List<SubCategory>? = null
)
