/*
 * Gson model for a reply listing stores: Response holds the status fields and a Content whose
 * "store" array maps to a list of api.Store objects; any level missing from the JSON is left null.
 */
package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import pt.dorririx.zsbmsmobile.api.Store

class StoreValuesResponse {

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
                 * The key is singular, but its JSON value is an array.
                 */
                @SerializedName("store")
                var store : ArrayList<Store>? = null
            }

        }


}
