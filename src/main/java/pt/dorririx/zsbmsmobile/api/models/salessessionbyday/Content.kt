/*
 * Wraps the nullable salesday list, which is null when the JSON key is absent.
 */
package pt.dorririx.zsbmsmobile.api.models.salessessionbyday

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("salesday")
    val salesday: List<SalesDay>?
)
