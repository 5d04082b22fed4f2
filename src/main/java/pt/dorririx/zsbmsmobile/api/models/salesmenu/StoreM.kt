/*
 * Describes a store and its menus as parsed from JSON, reading the "menu" key into menus.
 */
package pt.dorririx.zsbmsmobile.api.models.salesmenu

import com.google.gson.annotations.SerializedName

data class StoreM(
    @SerializedName("data")
    val data: String,
    @SerializedName("codigo")
    val codigo: Int,
    @SerializedName("descricao")
    val descricao: String,
    @SerializedName("designacao")
    val designacao: String,
    @SerializedName("menu")
    val menus: List<ProductMenu>?
)
