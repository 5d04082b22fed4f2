package pt.dorririx.zsbmsmobile.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands every response to the request's callback, except a 401: the session has expired, so it
 * logs in again and repeats the request, at most MAX_RETRIES times. Failures go to the listener.
 */
class WrappCallback<T, R>(
    private val callback: (Response<T>) -> Unit,
    private val retry: () -> Unit,
    private val listener: RequestsListener<R>,
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.code() != 401) callback(response)
        else if (ApiController.RETRY_ATTEMPT < ApiController.MAX_RETRIES) ApiController.loginToRetry(retry, listener)
        else listener.onFailure(response.message())
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        listener.onFailure(t.message ?: "")
    }
}
