/*
 * Families request body: auth_hash plus a FamilyReq that selects the loja, with both fields
 * nullable.
 */
package pt.dorririx.zsbmsmobile.api.models.familias

import com.google.gson.annotations.SerializedName

data class FamiliasRequest(
    @SerializedName("auth_hash")
    val authHash: String?,
    @SerializedName("family")
    val family: FamilyReq?
)
