/*
 * Describes a user for the API; when not passed in, deviceId and data are computed by Utils at
 * each construction, and type defaults to 4.
 */
package pt.dorririx.zsbmsmobile.api.requests

import com.google.gson.annotations.SerializedName
import pt.dorririx.zsbmsmobile.utils.Utils

data class User(
    @SerializedName("nif")
    var nif: String = "",
    @SerializedName("nome")
    var nome: String = "",
    @SerializedName("password")
    var password: String = "",
    @SerializedName("type")
    var type: Int = 4,
    @SerializedName("deviceId")
    var deviceId: String = Utils.getDeviceID(),
    @SerializedName("data")
    var data: String = Utils.getDateString()
)
