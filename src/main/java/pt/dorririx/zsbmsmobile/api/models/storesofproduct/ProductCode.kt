/*
 * Wraps a product's numeric codigo inside a stores-of-product request.
 */
package pt.dorririx.zsbmsmobile.api.models.storesofproduct

import com.google.gson.annotations.SerializedName

data class ProductCode(
    @SerializedName("codigo")
    val codigo: Int
)
