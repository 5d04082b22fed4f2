/*
 * Gson model for one store's answer of sales per sub-family. The outer Response carries
 * StatusCode, StatusMessage and Content; Content holds one SubFamiliesStore, whose
 * subfamiliesSales rows give each sub-family's code, description, quantity and total. Each key is
 * bound through SerializedName, and any key the JSON leaves out keeps its declared default of null
 * or 0.
 */
package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * One store's sales per sub-family on a day, shaped like StoreSalesFamilyTypesResponse.
 */
class StoreSalesSubFamiliesResponse {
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
        var store: SubFamiliesStore? = null
    }

    class SubFamiliesStore {
        @SerializedName("codigo")
        var codigo: Int = 0

        @SerializedName("data")
        var data : String? = null

        @SerializedName("descricao")
        var descricao : String? = null

        /**
         * Gson matches keys case-sensitively, so this exact spelling, subfamiliesSales, must match
         * the server's key. Otherwise the list stays null.
         */
        @SerializedName("subfamiliesSales")
        var subfamiliesSales : ArrayList<SubFamilySales>? = null
    }

    class SubFamilySales {
        @SerializedName("codigo")
        var codigo : Int = 0

        @SerializedName("descricao")
        var descricao : String? = null

        @SerializedName("qtd")
        var qtd : Float = 0f

        @SerializedName("total")
        var total : Float = 0f
    }
}
