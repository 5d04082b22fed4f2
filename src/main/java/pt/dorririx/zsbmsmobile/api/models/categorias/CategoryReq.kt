/*
 * Carries loja as idLoja, nested inside CategoryRequest under category.
 */
package pt.dorririx.zsbmsmobile.api.models.categorias

import com.google.gson.annotations.SerializedName

data class CategoryReq(
    @SerializedName("loja")
    val idLoja: Int?
)
