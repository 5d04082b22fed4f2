/*
 * Leaf of the family tree: codigo and descricao, listed under Family.subfamilies.
 */
package pt.dorririx.zsbmsmobile.api.models.familias

import com.google.gson.annotations.SerializedName

data class Subfamily(
    @SerializedName("codigo")
    val codigo: Int?,
    @SerializedName("descricao")
    val descricao: String?
)
