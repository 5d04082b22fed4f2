/*
 * Forwards a currency symbol to the activity's horizontal list adapter.
 */
package pt.dorririx.zsbmsmobile.dashboard

internal fun applyCurrencySymbol(activity: MainActivity, symbol: String) {
    activity.horizontalRecyclerAdapter.setCurrencySymbol(symbol)
}
