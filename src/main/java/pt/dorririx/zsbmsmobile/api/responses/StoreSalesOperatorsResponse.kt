/*
 * Gson model for one store's answer of sales per operator. The outer Response carries StatusCode,
 * StatusMessage and Content; Content holds one OperatorsStore, whose operatorSales rows give each
 * operator's code, name, quantity and total. Each key is bound through SerializedName. A key
 * absent from the JSON keeps its declared default: null for objects and text, 0 for numbers.
 */
package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * One store's sales per operator on a day, shaped like StoreSalesFamilyTypesResponse.
 */
class StoreSalesOperatorsResponse {
    @SerializedName("Response")
    var response: Response? = null

    class Response {
        @SerializedName("Content")
        var content: Content? = null

        @SerializedName("StatusCode")
        var statusCode: String? = null

        @SerializedName("StatusMessage")
        var statusMessage: String? = null
    }

    class Content {
        @SerializedName("store")
        var store: OperatorsStore? = null
    }

    class OperatorsStore {
        @SerializedName("codigo")
        var codigo: Int = 0

        @SerializedName("data")
        var data : String? = null

        @SerializedName("descricao")
        var descricao : String? = null

        /**
         * Null when the server leaves the key out. Callers reading the rows must guard against
         * that, as well as against an empty list.
         */
        @SerializedName("operatorSales")
        var operatorSales : ArrayList<OperatorSale>? = null
    }

    class OperatorSale {
        @SerializedName("codigo")
        var codigo : Int = 0

        @SerializedName("nome")
        var nome : String? = null

        @SerializedName("qtd")
        var qtd : Float = 0f

        @SerializedName("total")
        var total : Float = 0f
    }
}
