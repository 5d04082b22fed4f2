package pt.dorririx.zsbmsmobile.utils

/**
 * Closed set of scroll phases sent to pager listeners: idle, dragging or settling.
 */
sealed class RVPageScrollState {
    object Idle : RVPageScrollState()
    object Dragging : RVPageScrollState()
    object Settling : RVPageScrollState()
}
