/*
 * Wraps a CardRequest under cardmovement beside auth_hash; Gson by default omits the key while
 * cardMovement is null.
 */
package pt.dorririx.zsbmsmobile.api.requests

import com.google.gson.annotations.SerializedName

data class StoreCardsRequest(
    @SerializedName("auth_hash") var auth_hash: String,
    @SerializedName("cardmovement") var cardMovement: CardRequest? = null,
)
