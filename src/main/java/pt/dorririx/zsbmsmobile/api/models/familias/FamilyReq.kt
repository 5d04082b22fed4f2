/*
 * Filter sent as "family" inside FamiliasRequest, carrying only the nullable loja.
 */
package pt.dorririx.zsbmsmobile.api.models.familias

import com.google.gson.annotations.SerializedName

data class FamilyReq(
    @SerializedName("loja")
    val loja: Int?
)
