/*
 * Gson request body that sends auth_hash next to a nested cardmovement object holding a date and a
 * loja string.
 */
package pt.dorririx.zsbmsmobile.api.requests

import com.google.gson.annotations.SerializedName

data class CardMovementRequest(
    @SerializedName("auth_hash")
    val authHash: String,

    @SerializedName("cardmovement")
    val cardsmovements: Cardsmovements
) {
    /**
     * The Kotlin property date is written under the JSON key data, so renaming it changes nothing
     * on the wire.
     */
    data class Cardsmovements(

        @SerializedName("data")
        val date: String,

        @SerializedName("loja")
        val loja: String
    )
}
