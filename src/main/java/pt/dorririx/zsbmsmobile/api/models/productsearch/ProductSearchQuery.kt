/*
 * Request body that pairs the auth_hash string with a ProductQuery, which Gson writes under the
 * snake_case keys.
 */
package pt.dorririx.zsbmsmobile.api.models.productsearch

import com.google.gson.annotations.SerializedName

data class ProductSearchQuery(
        @SerializedName("auth_hash") val authHash: String,
        @SerializedName("product") val product: ProductQuery
)
