/*
 * Shows the account's company in the drawer header, blank when missing.
 */
package pt.dorririx.zsbmsmobile.dashboard

import pt.dorririx.zsbmsmobile.database.UserAccount

internal fun MainActivity.updateDrawerCompanyName(account: UserAccount?) {
    binding.includeHeader.drawerCompanyName.text = account?.company?: ""
}
