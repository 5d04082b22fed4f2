/*
 * Has the same shape as the category wrapper: one nullable productstock list of Productstock rows.
 */
package pt.dorririx.zsbmsmobile.api.models.warehouse

import com.google.gson.annotations.SerializedName

data class ContentWarehouseFamilies(
    @SerializedName("productstock")
    val productstock: List<Productstock>?
)
