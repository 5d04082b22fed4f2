/*
 * Gson maps a Response envelope whose Content holds a single store object with its familiesSales
 * rows. Content, FamilyTypesStore and FamilyTypeSales sit directly in the outer class rather than
 * inside Response, yet Response.content is the only path to them here.
 */
package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class StoreSalesFamilyTypesResponse {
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
        /**
         * store is one object, not a list, so each response describes a single store.
         */
        @SerializedName("store")
        var store: FamilyTypesStore? = null
    }

    class FamilyTypesStore {
        @SerializedName("codigo")
        var codigo: Int = 0

        @SerializedName("data")
        var data : String? = null

        @SerializedName("descricao")
        var descricao : String? = null

        @SerializedName("familiesSales")
        var familiesSales : ArrayList<FamilyTypeSales>? = null
    }

    /**
     * Because each field has a default and there is a no-arg constructor, a row missing qtd,
     * total, tipo or descricao keeps 0f or an empty string.
     */
    class FamilyTypeSales {
        @SerializedName("qtd")
        var qtd : Float = 0f

        @SerializedName("total")
        var total : Float = 0f

        @SerializedName("tipo")
        var tipo : String = ""

        @SerializedName("descricao")
        var descricao : String = ""
    }
}
