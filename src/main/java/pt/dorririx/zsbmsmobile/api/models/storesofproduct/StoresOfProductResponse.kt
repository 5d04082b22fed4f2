/*
 * Top-level reply whose "Response" key holds content and status.
 */
package pt.dorririx.zsbmsmobile.api.models.storesofproduct

import com.google.gson.annotations.SerializedName

data class StoresOfProductResponse(
    @SerializedName("Response")
    val response: Response
)
