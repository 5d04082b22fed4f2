/*
 * One store stocking a product, read from codigo, loja and loja_descricao.
 */
package pt.dorririx.zsbmsmobile.api.models.storesofproduct

import com.google.gson.annotations.SerializedName
import pt.dorririx.zsbmsmobile.api.models.detailsofproduct.DetailsOfProduct

data class StoresOfProduct(

    @SerializedName("codigo")
    val codigoProduto: Int,

    @SerializedName("loja")
    val codigoLoja: Int,

    @SerializedName("loja_descricao")
    val descricaoLoja: String,

    var isExpanded: Boolean = false,
    var isLoading: Boolean = false,
    var detailsOfProduct: DetailsOfProduct? = null
)
