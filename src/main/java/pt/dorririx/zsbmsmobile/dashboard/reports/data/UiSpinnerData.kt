/*
 * A spinner entry with a code and text, optionally holding nested child entries.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.data

data class UiSpinnerData(
    val code: Int, val description: String, val subItems: List<UiSpinnerData>? = null
)
