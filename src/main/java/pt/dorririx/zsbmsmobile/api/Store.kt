/*
 * Gson maps a store's JSON object onto this class through the SerializedName keys, with nested
 * Values for summary figures and a list of PaymentType totals. Because the class has a no-argument
 * constructor, keys missing from the JSON keep the initial defaults of 0, false or null.
 */
package pt.dorririx.zsbmsmobile.api

import com.google.gson.annotations.SerializedName

class Store {

    @SerializedName("codigo")
    var codigo: Int = 0

    @SerializedName("descricao")
    var descricao: String? = null

    @SerializedName("values")
    var values: Values? = null

    @SerializedName("paymentTypes")
    var paymentTypes: ArrayList<PaymentType>? = null

    @SerializedName("checked")
    var checked: Boolean = false

    @SerializedName("totalByHour")
    var totalByHour: ArrayList<Float>? = null

    @SerializedName("data")
    var data: String? = null

    /**
     * total is a nullable Float, so both a JSON null and a missing key leave it null, unlike
     * codigo, which falls back to 0.
     */
    @SerializedName("total")
    var total: Float? = null

    class Values {
        @SerializedName("ticketCount")
        var ticketCount: Int = 0

        @SerializedName("lastYear")
        var lastYear: Float? = null

        @SerializedName("lastMonth")
        var lastMonth: Float? = null

        @SerializedName("avgTicket")
        var avgTicket: Float? = null

        @SerializedName("toReceive")
        var toReceive: Float? = null

        @SerializedName("received")
        var received: Float? = null
    }

    class PaymentType {
        @SerializedName("codigo")
        var codigo: Int = 0

        @SerializedName("descricao")
        var descricao: String? = null

        @SerializedName("total")
        var total: Float? = null
    }
}
