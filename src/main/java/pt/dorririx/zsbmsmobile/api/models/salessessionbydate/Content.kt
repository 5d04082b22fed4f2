/*
 * Gson model holding the list of sales sessions read from the "salessession" JSON array.
 */
package pt.dorririx.zsbmsmobile.api.models.salessessionbydate

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("salessession")
    val salesSession: List<SalesSession>
)
