/*
 * Passes each animated integer to smoothScrollBy on the horizontal list as a horizontal offset.
 */
package pt.dorririx.zsbmsmobile.dashboard

import android.animation.ValueAnimator

internal class PeekRecyclerViewListener(private val activity: MainActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.binding.includedMain.horizontalRecyclerView.smoothScrollBy(animation.animatedValue as Int, 0)
    }
}
