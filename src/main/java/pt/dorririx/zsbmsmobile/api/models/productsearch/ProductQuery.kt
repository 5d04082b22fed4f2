package pt.dorririx.zsbmsmobile.api.models.productsearch

import com.google.gson.annotations.SerializedName

/**
 * The free text searched for: a product code, a barcode or a keyword.
 */
data class ProductQuery(
        @SerializedName("query") val query: String
)
