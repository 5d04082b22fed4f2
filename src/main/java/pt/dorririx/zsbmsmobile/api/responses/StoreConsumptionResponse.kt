/*
 * Gson fills these nested nullable classes from a Response envelope whose Content carries the
 * consumptiondetail array of ConsumptionValueResponse rows.
 */
package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class StoreConsumptionResponse {
    @SerializedName("Response")
    var response: Response? = null

    class Response {
        @SerializedName("Content")
        var content: Content? = null

        @SerializedName("StatusCode")
        var statusCode: String? = null

        @SerializedName("StatusMessage")
        var statusMessage: String? = null

        class Content {
            @SerializedName("consumptiondetail")
            var consumptionDetail: ArrayList<ConsumptionValueResponse>? = null

            /**
             * Gson ignores this transient field, so no JSON key can set store and it holds 0 until
             * assigned in code.
             */
            @Transient
            var store: Int = 0
        }
    }
}
