/*
 * Root of the families reply, holding a nullable Response under the "Response" JSON key.
 */
package pt.dorririx.zsbmsmobile.api.models.familias

import com.google.gson.annotations.SerializedName

data class FamiliasResponse(
    @SerializedName("Response")
    val response: Response?
)
