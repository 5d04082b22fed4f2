/*
 * One family with codigo, descricao and its nested Subfamily list; because every field defaults to
 * null, Kotlin also generates a no-argument constructor.
 */
package pt.dorririx.zsbmsmobile.api.models.familias

import com.google.gson.annotations.SerializedName

data class Family(
    @SerializedName("codigo")
    val codigo: Int? = null,
    @SerializedName("descricao")
    val descricao: String? = null,
    @SerializedName("subfamilies")
    val subfamilies: List<Subfamily>? = null
)
