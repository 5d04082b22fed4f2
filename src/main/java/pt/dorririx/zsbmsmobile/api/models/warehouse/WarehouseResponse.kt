/*
 * Outer wrapper holding a Response object read from the top-level Response key.
 */
package pt.dorririx.zsbmsmobile.api.models.warehouse

import com.google.gson.annotations.SerializedName

data class WarehouseResponse(
    @SerializedName("Response")
    val response: Response?
)
