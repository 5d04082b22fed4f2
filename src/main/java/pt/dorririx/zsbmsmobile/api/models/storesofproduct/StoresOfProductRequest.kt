/*
 * Request body pairing an auth_hash string with the product code to look up.
 */
package pt.dorririx.zsbmsmobile.api.models.storesofproduct

import com.google.gson.annotations.SerializedName

data class StoresOfProductRequest(

    @SerializedName("auth_hash")
    val authHash: String,

    @SerializedName("product")
    val product: ProductCode
)
