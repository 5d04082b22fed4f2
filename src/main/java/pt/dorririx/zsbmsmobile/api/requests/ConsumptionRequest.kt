/*
 * Same Gson fields as CardRequest, but a plain class, so no generated equals or copy.
 */
package pt.dorririx.zsbmsmobile.api.requests

import com.google.gson.annotations.SerializedName

class ConsumptionRequest(
    @SerializedName("loja") var loja: Int = 0,
    @SerializedName("data") var data: String = "",
)
