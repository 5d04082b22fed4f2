/*
 * Maps one warehouse record, and every field defaults to null, so any of them may be missing from
 * the JSON.
 */
package pt.dorririx.zsbmsmobile.api.models.warehouse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Warehouse(
    @SerializedName("codigo")
    val codigo: Int? = null,
    @SerializedName("descricao")
    val descricao: String? = null,
    @SerializedName("lastupdate")
    val lastupdate: String? = null,
    @SerializedName("loja")
    val loja: Int? = null,
    @SerializedName("sync")
    val sync: Int? = null,
    @Expose(serialize = false, deserialize = false)
    val errors: List<Any>? = null
)
