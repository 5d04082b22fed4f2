/*
 * Family list carried inside Response; family is nullable, so a reply without the key gives null
 * rather than an empty list.
 */
package pt.dorririx.zsbmsmobile.api.models.familias

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("family")
    val family: List<Family>?
)
