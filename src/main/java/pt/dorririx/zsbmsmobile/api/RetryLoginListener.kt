package pt.dorririx.zsbmsmobile.api

import pt.dorririx.zsbmsmobile.api.responses.LoginResponse

/**
 * After a re-login repeats the failed request; a failed re-login fails that request.
 */
class RetryLoginListener<R>(
    private val retry: () -> Unit,
    private val listener: RequestsListener<R>,
) : LoginListener {

    override fun onSuccess(response: LoginResponse) = retry()

    override fun onFailure(message: String) = listener.onFailure(message)
}
