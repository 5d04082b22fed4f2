/*
 * Outer wrapper: the categories payload sits under the top-level Response key.
 */
package pt.dorririx.zsbmsmobile.api.models.warehouse

import com.google.gson.annotations.SerializedName

data class WarehouseCategoriesResponse(
    @SerializedName("Response")
    val response: ResponseWarehouseCategories?
)
