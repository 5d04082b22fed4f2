/*
 * Gson model for a sales-day reply, holding its top-level "Response" object.
 */
package pt.dorririx.zsbmsmobile.api.models.salessessionbyday

import com.google.gson.annotations.SerializedName

data class SalesDayResponse(
    @SerializedName("Response")
    val response: Response
)
