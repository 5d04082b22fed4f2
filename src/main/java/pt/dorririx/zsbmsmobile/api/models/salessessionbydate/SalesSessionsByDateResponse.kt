/*
 * Outermost response wrapper: Gson expects the envelope under a top-level "Response" key.
 */
package pt.dorririx.zsbmsmobile.api.models.salessessionbydate

import com.google.gson.annotations.SerializedName

data class SalesSessionsByDateResponse(
    @SerializedName("Response")
    val response: Response
)
