/*
 * Maps one menu entry of a store from JSON, keeping quantity and code as integers, amounts as
 * floats and the menu's product sales as a nested list.
 */
package pt.dorririx.zsbmsmobile.api.models.salesmenu

import com.google.gson.annotations.SerializedName

data class ProductMenu(
    @SerializedName("codigo")
    val codigo: Int,
    @SerializedName("composto")
    val composto: String,
    @SerializedName("descricao")
    val descricao: String,
    @SerializedName("doc")
    val doc: String,
    @SerializedName("loja")
    val loja: String,
    @SerializedName("productSales")
    var productSales: List<ProductSale>,
    @SerializedName("qtd")
    val qtd: Int,
    @SerializedName("referencia")
    val referencia: String,
    @SerializedName("serie")
    val serie: String,
    @SerializedName("total")
    val total: Float,
    @SerializedName("valor")
    val valor: Float
)
