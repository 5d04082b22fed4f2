/*
 * Immutable Gson model for a weekly sales reply: Response carries a status code, a message and
 * Content, which lists stores, each with a store number and a list of dated sales totals.
 */
package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName

data class WeekSalesResponse (
    @SerializedName("Response") val response: Response?
){

    data class Response (

        @SerializedName("Content") val content: Content?,
        @SerializedName("StatusCode") val statusCode: Int?,
        @SerializedName("StatusMessage") val statusMessage: String?
    ) {

        data class Content (

            @SerializedName("store") val store: List<Store> = emptyList(),
        ){

            data class Store (

                @SerializedName("sales") val sales: List<Sale> = emptyList(),
                @SerializedName("store") val store: Int = 0
            ) {

                data class Sale (

                    @SerializedName("data") val date: String = "",
                    @SerializedName("total") val total: Double = 0.0,
                )
            }
        }
    }


}
