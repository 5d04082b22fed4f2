/*
 * Sends a login request with the default account's credentials and a chosen date, and hands the
 * result to LoginWithDateListener.
 */
package pt.dorririx.zsbmsmobile.dashboard

import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.requests.User
import pt.dorririx.zsbmsmobile.api.requests.UserRequest
import pt.dorririx.zsbmsmobile.database.UserAccount

internal fun loginWithDate(defaultAccount: UserAccount?, date: String, activity: MainActivity) {

    // A null account gives empty strings for all three fields, and the request is still sent.
    val nif = (defaultAccount?.nif ?: "")
    val nome = (defaultAccount?.nome ?: "")
    val password = (defaultAccount?.password ?: "")

    val user = User(nif, nome, password, data = date)
    val userRequest = UserRequest(user)

    ApiController.login(userRequest, listener = LoginWithDateListener(activity))
}
