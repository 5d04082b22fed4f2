/*
 * Switches the dashboard to the first store in single-store mode. It does nothing if the reports
 * tabs fragment is attached or if the list is empty.
 */
package pt.dorririx.zsbmsmobile.dashboard

import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.dashboard.MainActivity.TogglePosition
import pt.dorririx.zsbmsmobile.dashboard.adapters.HorizontalRecyclerAdapter
import pt.dorririx.zsbmsmobile.dashboard.adapters.PagerType

internal fun selectFirstStore(activity: MainActivity, list: List<Store>) {

    // forEach is inline, so this return leaves selectFirstStore itself and skips any store change
    // while that fragment is present.
    activity.supportFragmentManager.fragments.forEach {
        if (it.tag == "ReportsTabsFragment") {
            return
        }
    }

    // An empty list returns early, and a first store that is already selected changes nothing,
    // which avoids a repeated toggle and data reload.
    if (activity.currentSelectedStore != list.firstOrNull() ?: return) {
        activity.currentSelectedStore = list.firstOrNull() ?: return
        activity.currentPagerType = PagerType.SingleStore
        activity.viewModel.setPagerType(PagerType.SingleStore)
        activity.toggleSegmentTo(TogglePosition.RIGHT) {
            activity.getData()
        }
        activity.binding.includedMain.pageIndicatorView.count = HorizontalRecyclerAdapter.NUMBER_OF_PAGES_SINGLE
    }

}
