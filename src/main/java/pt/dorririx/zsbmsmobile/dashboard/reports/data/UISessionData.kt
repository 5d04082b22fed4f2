/*
 * Carries one session's values as display strings, where only startBalance and endBalance may be
 * null.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.data

public data class UISessionData(
    val sessionNumber: String,
    val openDate: String,
    val closeDate: String,
    val openedBy: String,
    val closedBy: String,
    val cashIn: String,
    val cashOut: String,
    val startBalance: String?,
    val endBalance: String?,
    val movements: String
)
