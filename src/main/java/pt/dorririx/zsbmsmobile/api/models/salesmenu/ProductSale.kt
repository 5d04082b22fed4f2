/*
 * Maps one product sale line within a menu; every field, quantities and amounts included, is a
 * string, so callers must parse numbers themselves.
 */
package pt.dorririx.zsbmsmobile.api.models.salesmenu

import com.google.gson.annotations.SerializedName

data class ProductSale(
    @SerializedName("codigo")
    val codigo: String,
    @SerializedName("descricao")
    val descricao: String,
    @SerializedName("hideqtd")
    val hideqtd: String,
    @SerializedName("qtd")
    val qtd: String,
    @SerializedName("total")
    val total: String,
    @SerializedName("valor")
    val valor: String
)
