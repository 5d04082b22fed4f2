/*
 * Root of the product-details reply, whose single "Response" JSON key holds Response.
 */
package pt.dorririx.zsbmsmobile.api.models.detailsofproduct

import com.google.gson.annotations.SerializedName

data class DetailsOfProductResponse(
    @SerializedName("Response")
    val response: Response
)
