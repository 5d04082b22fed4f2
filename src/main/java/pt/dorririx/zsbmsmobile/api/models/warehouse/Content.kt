/*
 * Holds the warehouse list from a Response body; it is null when the key is absent.
 */
package pt.dorririx.zsbmsmobile.api.models.warehouse

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("warehouse")
    val warehouse: List<Warehouse>?
)
