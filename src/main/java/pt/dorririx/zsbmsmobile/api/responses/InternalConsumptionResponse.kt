package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName

data class InternalConsumptionResponse(
    @SerializedName("Response")
    val response: Response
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
            @SerializedName("document")
            val document: List<InternalConsumption> = emptyList()
        ) {
            /**
             * Every field in a row is nullable, so any key may be missing from that row.
             */
            data class InternalConsumption(
                @SerializedName("data")
                val data: String?,
                @SerializedName("descricao")
                val descricao: String?,
                @SerializedName("hora")
                val hora: String?,
                @SerializedName("loja")
                val loja: Int?,
                @SerializedName("nome")
                val nome: String?,
                @SerializedName("qtd")
                val qtd: Int?
            )
        }
    }
}
