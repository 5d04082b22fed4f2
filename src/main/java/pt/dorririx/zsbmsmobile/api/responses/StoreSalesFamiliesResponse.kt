/*
 * Gson model for one store's answer of sales per family. The outer Response wraps Content with
 * StatusCode and StatusMessage; Content holds one FamiliesStore, which lists its FamilySales rows.
 * Every key is bound through SerializedName, so a Kotlin property can be renamed without changing
 * the mapping. A key missing from the JSON leaves its object null, or its number at the default 0.
 */
package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * One store's sales per family on a day, shaped like StoreSalesFamilyTypesResponse.
 */
class StoreSalesFamiliesResponse {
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
        var store: FamiliesStore? = null
    }

    class FamiliesStore {
        @SerializedName("codigo")
        var codigo: Int = 0

        @SerializedName("data")
        var data : String? = null

        @SerializedName("descricao")
        var descricao : String? = null

        /**
         * Null when the key is absent from the JSON, and an empty list when the server sends an
         * empty array.
         */
        @SerializedName("familiesSales")
        var familiesSales : ArrayList<FamilySales>? = null
    }

    class FamilySales {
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
