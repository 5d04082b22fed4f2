/*
 * Gson fills one card value record from the JSON keys named in SerializedName. Every field has a
 * default, so a key missing from the payload leaves it at zero or an empty string.
 */
package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName

data class CardValueResponse (
    @SerializedName("loja")
    var loja:Int = 0,
    @SerializedName("data")
    var data:String = "",
    @SerializedName("lastupdate")
    var lastUpdate:String = "",
    @SerializedName("descricao")
    var descricao:String = "",
    @SerializedName("serie")
    var serie:Int = 0,
    @SerializedName("qtd")
    var qtd:Float = 0.0f,
    @SerializedName("valor")
    var valor:Float = 0.0f,
)
