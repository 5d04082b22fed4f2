/*
 * Gson fills this with the product matches it reads from the reply's "product" array.
 */
package pt.dorririx.zsbmsmobile.api.models.productsearch

import com.google.gson.annotations.SerializedName

data class Content(
        @SerializedName("product") val product: List<ProductSearchValue>
)
