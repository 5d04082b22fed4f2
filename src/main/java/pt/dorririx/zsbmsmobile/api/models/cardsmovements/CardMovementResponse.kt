/*
 * Maps a JSON reply through Gson into nested types: the outer wrapper holds a Response, whose
 * Content carries a list of Cardmovement entries beside a status code and message. Every field is
 * nullable, so callers must check each level before reading a movement.
 */
package pt.dorririx.zsbmsmobile.api.models.cardsmovements

import com.google.gson.annotations.SerializedName

data class CardMovementResponse(
    @SerializedName("Response")
    val response: Response?
) {
    data class Response(
        @SerializedName("Content")
        val content: Content?,
        @SerializedName("StatusCode")
        val statusCode: Int?,
        @SerializedName("StatusMessage")
        val statusMessage: String?
    ) {
        data class Content(
            @SerializedName("cardmovement")
            val cardmovement: List<Cardmovement>?
        ) {
            /**
             * The JSON key data is read into date.
             */
            data class Cardmovement(
                @SerializedName("cartao")
                val cartao: Int?,
                @SerializedName("data")
                val date: String?,
                @SerializedName("loja")
                val loja: Int?,
                @SerializedName("saldo_carregado")
                val saldoCarregado: Float?,
                @SerializedName("saldo_descontado")
                val saldoDescontado: Float?
            )
        }
    }
}
