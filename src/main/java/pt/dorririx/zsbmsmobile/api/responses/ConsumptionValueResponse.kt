/*
 * Gson maps one consumption record onto these read-only fields, and keys missing from the JSON
 * keep their zero or empty defaults.
 */
package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName

data class ConsumptionValueResponse(

    @SerializedName("loja")
    val loja:Int = 0,
    @SerializedName("mesa")
    val mesa:Int = 0,
    @SerializedName("codigo")
    val codigo:Int = 0,
    @SerializedName("descricao")
    val descricao:String = "",
    @SerializedName("qtd")
    val qtd:Float = 0.0f,
    @SerializedName("valor")
    val valor:Float = 0.0f,
    @SerializedName("lastupdate")
    val lastUpdate:String = "",
    @SerializedName("tipo")
    val tipo:Float = 0.0f,
    @SerializedName("prodorigem")
    val prodOrigem:Float = 0.0f,
    @SerializedName("data")
    val data:String = ""
)
