/*
 * Request body for families: an auth_hash string and a productstock filter object, both nullable.
 */
package pt.dorririx.zsbmsmobile.api.models.warehouse

import com.google.gson.annotations.SerializedName

data class WareHouseFamiliesRequest(
    @SerializedName("auth_hash")
    val authHash: String?,
    @SerializedName("productstock")
    val productstock: ProductstockFamilyRequest?
)
