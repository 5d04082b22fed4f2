/*
 * Outer wrapper: the families payload sits under the top-level Response key.
 */
package pt.dorririx.zsbmsmobile.api.models.warehouse

import com.google.gson.annotations.SerializedName

data class WarehouseFamiliesResponse(
    @SerializedName("Response")
    val response: ResponseWarehouseFamilies?
)
