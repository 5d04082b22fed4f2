/*
 * Wraps the "product" JSON object, which Gson maps into a DetailsOfProduct.
 */
package pt.dorririx.zsbmsmobile.api.models.detailsofproduct

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("product")
    val product: DetailsOfProduct
)
