/*
 * Gson model for a store stock reply: Response holds the status fields and a Content whose
 * productstock array becomes a list of StockValueResponse items.
 */
package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class StoreStocksResponse {

    @SerializedName("Response")
    var response   : Response? = null

        class Response {
            @SerializedName("Content")
            var content : Content? = null

            @SerializedName("StatusCode")
            var statusCode: String? = null

            @SerializedName("StatusMessage")
            var statusMessage: String? = null

            class Content {

                /**
                 * Gson skips transient fields, so store stays 0 after parsing unless code sets it.
                 */
                @Transient
                var store      : Int = 0

                @SerializedName("productstock")
                var productStock : ArrayList<StockValueResponse>? = null

            }

        }


}
