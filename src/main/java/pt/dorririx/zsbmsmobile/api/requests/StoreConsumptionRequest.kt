/*
 * Wraps a ConsumptionRequest under consumptiondetail beside auth_hash; with default Gson settings
 * a null consumptionDetail is left out.
 */
package pt.dorririx.zsbmsmobile.api.requests

import com.google.gson.annotations.SerializedName

data class StoreConsumptionRequest(
    @SerializedName("auth_hash") var auth_hash: String,
    @SerializedName("consumptiondetail") var consumptionDetail: ConsumptionRequest? = null,
)
