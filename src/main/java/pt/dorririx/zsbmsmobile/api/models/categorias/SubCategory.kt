/*
 * Uses the same codigo and descricao keys as Category, without subcategories.
 */
package pt.dorririx.zsbmsmobile.api.models.categorias

import com.google.gson.annotations.SerializedName

data class SubCategory(
    @SerializedName("codigo")
    val categoryId: Int?,
    @SerializedName("descricao")
    val descricao: String?
)
