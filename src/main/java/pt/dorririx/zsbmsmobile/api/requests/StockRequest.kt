/*
 * Mutable Gson body naming a loja and an armazem, each an Int defaulting to 0.
 */
package pt.dorririx.zsbmsmobile.api.requests

import com.google.gson.annotations.SerializedName

data class StockRequest(
    @SerializedName("loja") var loja: Int = 0,
    @SerializedName("armazem") var armazem: Int = 0,
)
