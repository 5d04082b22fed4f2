/*
 * Holds one page's index, view, center X and distance to settling.
 */
package pt.dorririx.zsbmsmobile.utils

import android.view.View

data class VisiblePageState(
    var index: Int,
    var view: View,
    var viewCenterX: Int,
    var distanceToSettledPixels: Int,
    var distanceToSettled: Float
)
