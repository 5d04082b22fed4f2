/*
 * Gson model for one store's answer of sales per product. The outer Response carries StatusCode,
 * StatusMessage and Content; Content holds one ProductsStore, whose productSales rows give each
 * product's code, description, quantity, valor and total. Keys are bound through SerializedName,
 * and a key missing from the JSON leaves its property at the declared default of null or 0.
 */
package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * One store's sales per product on a day (also the top sales), shaped like StoreSalesFamilyTypesResponse.
 */
class StoreSalesProductsResponse {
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
        var store: ProductsStore? = null
    }

    class ProductsStore {
        @SerializedName("codigo")
        var codigo: Int = 0

        @SerializedName("data")
        var data : String? = null

        @SerializedName("descricao")
        var descricao : String? = null

        @SerializedName("productSales")
        var productSales : ArrayList<ProductSales>? = null
    }

    class ProductSales {
        @SerializedName("codigo")
        var codigo : Int = 0

        @SerializedName("descricao")
        var descricao : String? = null

        @SerializedName("qtd")
        var qtd : Float = 0f

        /**
         * Read as sent. Nothing here checks it against qtd or total.
         */
        @SerializedName("valor")
        var valor : Float = 0f

        @SerializedName("total")
        var total : Float = 0f
    }
}
