/*
 * Wraps one productstock JSON array as Productstock rows, or null when the key is missing.
 */
package pt.dorririx.zsbmsmobile.api.models.warehouse

import com.google.gson.annotations.SerializedName

data class ContentWarehouseCategories(
    @SerializedName("productstock")
    val productstock: List<Productstock>?
)
