/*
 * Top-level reply wrapper, where Gson maps the capitalised "Response" key to the nested Response
 * object.
 */
package pt.dorririx.zsbmsmobile.api.models.productsearch

import com.google.gson.annotations.SerializedName

data class ProductSearchResponse(
        @SerializedName("Response") val response: Response
)
