/*
 * Wraps a User under the user key, defaulting to a fresh User().
 */
package pt.dorririx.zsbmsmobile.api.requests

import com.google.gson.annotations.SerializedName

data class UserRequest(
    @SerializedName("user")
    var user : User = User()
)
