/*
 * Handles the result of a login made to change the date: success refreshes the drawer and reloads
 * data, and failure shows an error and marks the adapter as failed.
 */
package pt.dorririx.zsbmsmobile.dashboard

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.LoginListener
import pt.dorririx.zsbmsmobile.api.responses.LoginResponse
import pt.dorririx.zsbmsmobile.utils.SnackType
import pt.dorririx.zsbmsmobile.utils.snackThis

internal class LoginWithDateListener(private val activity: MainActivity) : LoginListener {

    override fun onSuccess(response: LoginResponse) {
        activity.snackThis(R.string.changed_date, SnackType.OK)
        activity.updateDrawerInfo()
        activity.getData()
        // Both outcomes end with dateUpdate(false), so the view model gets the same final call
        // whether the login worked or not.
        activity.viewModel.dateUpdate(false)
    }

    override fun onFailure(message: String) {
        activity.snackThis(R.string.error_date_not_changed, SnackType.ERROR)
        activity.updateDrawerInfo()
        activity.horizontalRecyclerAdapter.setErrorStatus()
        // The date stays the one of the last login, so the adapter goes back to it.
        activity.horizontalRecyclerAdapter.setAdapterDate(ApiController.currentDate)
        activity.viewModel.dateUpdate(false)
    }

}
