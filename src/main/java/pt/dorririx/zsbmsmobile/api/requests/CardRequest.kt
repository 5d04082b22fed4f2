/*
 * Mutable Gson body holding a numeric loja and a data string, both defaulted.
 */
package pt.dorririx.zsbmsmobile.api.requests

import com.google.gson.annotations.SerializedName

data class CardRequest(
    @SerializedName("loja") var loja: Int = 0,
    @SerializedName("data") var data: String = "",
)
