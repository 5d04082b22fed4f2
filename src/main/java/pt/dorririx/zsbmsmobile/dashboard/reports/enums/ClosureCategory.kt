/*
 * Two closure groupings, by day or by session, carried by DashboardCategory.Sessions.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.enums

enum class ClosureCategory {
    Day,
    Session
}
