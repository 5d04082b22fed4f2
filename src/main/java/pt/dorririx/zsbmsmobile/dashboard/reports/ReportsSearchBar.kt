package pt.dorririx.zsbmsmobile.dashboard.reports

import kotlinx.coroutines.delay

import pt.dorririx.zsbmsmobile.utils.hideKeyboard

// Waits five seconds, then hides the soft keyboard if the fragment is still attached.
internal suspend fun hideKeyboardAfterDelay(
    fragment: ReportsPageFragment
) {
    // If the calling coroutine is cancelled during the delay, the keyboard stays shown.
    delay(5000L)
    fragment.activity?.hideKeyboard()
}
