/*
 * Gson fills one stock row from a JSON object whose keys match each field's SerializedName.
 */
package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor that Gson can use, and
 * any key missing from the JSON keeps its empty string or zero.
 */
data class StockValueResponse(
    @SerializedName("data")
    var data: String = "",
    @SerializedName("descricao")
    var descricao: String = "",
    @SerializedName("produto")
    var produto: Int = 0,
    @SerializedName("quantidade")
    var quantidade: Float = 0f,
    @SerializedName("stkmin")
    var stkmin: Float = 0f,
    @SerializedName("stkmax")
    var stkmax: Float = 0f,
    @SerializedName("stock")
    var stock: Float = 0f,
    @SerializedName("loja")
    var loja: Int = 0,
    @SerializedName("armazem")
    val armazem: Int = 0,
    @SerializedName("uid_caracteristica")
    var uid_caracteristica: Int = 0,
    @SerializedName("caracteristica")
    var caracteristica: String = ""
)
