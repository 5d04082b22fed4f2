/*
 * Holds one stock row as Gson decodes it; every field is nullable, so keys missing from the JSON
 * stay null.
 */
package pt.dorririx.zsbmsmobile.api.models.warehouse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Productstock(
    @SerializedName("armazem")
    val armazem: Int?,

    @Expose(serialize = false, deserialize = false)
    val errors: List<Any>?,

    @SerializedName("loja")
    val loja: Int?,

    @SerializedName("produto")
    val produto: Int?,

    @SerializedName("stkmax")
    val stkmax: Int?,

    @SerializedName("stkmin")
    val stkmin: Int?,

    @SerializedName("stock")
    val stock: Float?,

    @SerializedName("uid_caracteristica")
    val uidCaracteristica: Int?,

    @SerializedName("descricao")
    val description: String?,

    @SerializedName("caracteristica")
    val caracteristica: String?,

    @SerializedName("codbarras")
    val codbarras: String?,

    @SerializedName("referencia")
    val referencia: String?

)
