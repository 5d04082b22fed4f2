/*
 * Contract for handing a replacement list of session data, possibly null.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.adapter

import pt.dorririx.zsbmsmobile.dashboard.reports.data.UISessionData

interface Swapable {
    fun swapData(data: List<UISessionData>?)
}
