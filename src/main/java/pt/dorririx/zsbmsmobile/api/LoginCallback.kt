package pt.dorririx.zsbmsmobile.api

import com.google.gson.Gson
import pt.dorririx.zsbmsmobile.api.requests.UserRequest
import pt.dorririx.zsbmsmobile.api.responses.LoginResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A good answer (2xx with an auth hash) stores the session, then reaches onSuccess. Otherwise the
 * server's StatusMessage, or the transport error, goes to onFailure. A first attempt (a login the
 * user started, not a re-login) also resets the retry count.
 */
class LoginCallback(
    private val firstAttemp: Boolean,
    private val user: UserRequest?,
    private val listener: LoginListener,
) : Callback<LoginResponse> {

    override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
        val body = response.body()
            ?: runCatching { Gson().fromJson(response.errorBody()?.charStream(), LoginResponse::class.java) }.getOrNull()
        if (response.isSuccessful && !body?.response?.content?.authHash.isNullOrEmpty()) {
            if (firstAttemp) ApiController.RETRY_ATTEMPT = 0
            ApiController.saveLoginData(user, response)
            listener.onSuccess(body!!)
        } else {
            listener.onFailure(body?.response?.statusMessage ?: "")
        }
    }

    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
        listener.onFailure(t.message ?: "")
    }
}
