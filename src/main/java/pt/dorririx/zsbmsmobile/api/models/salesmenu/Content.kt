/*
 * Holds the store object nested inside the sales menu reply content.
 */
package pt.dorririx.zsbmsmobile.api.models.salesmenu

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("store")
    val store: StoreM
)
