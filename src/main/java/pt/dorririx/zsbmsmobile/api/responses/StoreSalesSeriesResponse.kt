/*
 * Gson mapping for a store's sales-by-series reply: Response wraps the status fields and a
 * Content, which holds one SeriesStore whose seriesSales list gives a quantity, total and average
 * ticket for each series. Any field missing from the JSON keeps its initial value: null for
 * references, 0 for numbers.
 */
package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class StoreSalesSeriesResponse {

    @SerializedName("Response")
    var response: StoreSalesSeriesResponse.Response? = null

    class Response {

        @SerializedName("Content")
        var content : StoreSalesSeriesResponse.Content? = null

        /**
         * StatusCode is read as a String here, while WeekSalesResponse reads it as a nullable Int.
         */
        @SerializedName("StatusCode")
        var statusCode : String? = null

        @SerializedName("StatusMessage")
        var statusMessage : String?= null
    }

    class Content {

        @SerializedName("store")
        var store : SeriesStore? = null

    }

    class SeriesStore{

        @SerializedName("codigo")
        var codigo : Int = 0

        @SerializedName("descricao")
        var descricao : String ? = null

        /**
         * The date comes through as a raw string and is not parsed in this class.
         */
        @SerializedName("data")
        var data : String ? = null

        @SerializedName("seriesSales")
        var seriesSales : ArrayList<SeriesSales>? = null

    }

    class SeriesSales {

        @SerializedName("serie")
        var serie : String? = null

        @SerializedName("qtd")
        var qtd: Float = 0f

        @SerializedName("total")
        var total: Float = 0f

        @SerializedName("avgTicket")
        var avgTicket: Float = 0f

    }

}
