/*
 * Top-level wrapper whose single "Response" key holds the sales menu reply.
 */
package pt.dorririx.zsbmsmobile.api.models.salesmenu

import com.google.gson.annotations.SerializedName

data class SalesMenusResponse(
    @SerializedName("Response")
    val response: Response
)
