/*
 * Holds the JSON array under key "product" as stores carrying a product.
 */
package pt.dorririx.zsbmsmobile.api.models.storesofproduct

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("product")
    val storesWithProduct: List<StoresOfProduct>
)
