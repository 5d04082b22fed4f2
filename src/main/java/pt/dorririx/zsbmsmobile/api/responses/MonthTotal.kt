/*
 * Gson maps one JSON object with keys ano, loja, mes and total into this row.
 */
package pt.dorririx.zsbmsmobile.api.responses

import com.google.gson.annotations.SerializedName

data class MonthTotal(
    @SerializedName("ano") val ano: Int,
    @SerializedName("loja") val loja: Int,
    @SerializedName("mes") val mes: Int,
    @SerializedName("total") val total: Double
)
