/*
 * Gson parses the nested Response and Content envelope into these classes, with the MonthTotal
 * rows taken from the document array inside Content.
 */
package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName

/// {
//    "Response":{
//    "Content":{
//        "document":[{"ano":2021,"loja":1,"mes":12,"total":24.00}]
//    },
//        "StatusCode":200,
//        "StatusMessage":"Sucesso! "
//    }
//}
data class MonthlyBillResponse(
    @SerializedName("Response") val response: Response
) {
    data class Response(
        @SerializedName("Content") val content: Content,
        @SerializedName("StatusCode") val statusCode: Int,
        @SerializedName("StatusMessage") val statusMessage: String
    ) {
        data class Content(
            @SerializedName("document") val monthTotals: List<MonthTotal>?
        )
    }
}
