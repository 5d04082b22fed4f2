/*
 * Top-level product-details request that pairs auth_hash with the DetailsOfProductReq serialized
 * under the "product" key.
 */
package pt.dorririx.zsbmsmobile.api.models.detailsofproduct

import com.google.gson.annotations.SerializedName

data class DetailsOfProductRequest(
    @SerializedName("auth_hash")
    val authHash: String,
    @SerializedName("product")
    val product: DetailsOfProductReq
)
