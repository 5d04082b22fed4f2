/*
 * Deletes all stored accounts, then on the UI scope reports RESULT_OK and closes the activity.
 */
package pt.dorririx.zsbmsmobile.dashboard

import android.app.Activity
import kotlinx.coroutines.launch

internal fun clearAccountsAndFinish(activity: MainActivity) {
    activity.databaseDao.deleteAllAccounts(true)
    activity.coroutineUIScope.launch {
        activity.setResult(Activity.RESULT_OK)
        activity.supportFinishAfterTransition()
    }
}
