/*
 * Receives the result of an authentication attempt: the parsed LoginResponse on success, otherwise
 * a message string.
 */
package pt.dorririx.zsbmsmobile.api

import pt.dorririx.zsbmsmobile.api.responses.LoginResponse

interface LoginListener {
    fun onSuccess(response: LoginResponse)
    fun onFailure(message: String)
}
