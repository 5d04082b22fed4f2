/*
 * Gson maps the Response, Content and cardmovement JSON envelope into these nested classes, and
 * every level is nullable, so any of them may be null after parsing.
 */
package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class StoreCardsResponse {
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
            @SerializedName("cardmovement")
            var cardMovement: ArrayList<CardValueResponse>? = null

            /**
             * Transient makes Gson skip store when reading and writing JSON, so it stays 0 unless
             * code assigns it.
             */
            @Transient
            var store: Int = 0
        }
    }
}
