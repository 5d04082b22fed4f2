package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import pt.dorririx.zsbmsmobile.api.Store

class LoginResponse {

    @SerializedName("Response")
    var response: Response? = null

    class Response {

        @SerializedName("Content")
        var content: Content? = null

        /**
         * This reads StatusCode as text, while InternalConsumptionResponse reads it as Int, so
         * compare it as a string.
         */
        @SerializedName("StatusCode")
        var statusCode: String? = null

        @SerializedName("StatusMessage")
        var statusMessage: String? = null

        class Content {

            /**
             * Stays null when the JSON omits store, so check it before iterating.
             */
            @SerializedName("store")
            var store: ArrayList<Store>? = null


            @SerializedName("auth_hash")
            var authHash: String = ""
        }
    }
}
