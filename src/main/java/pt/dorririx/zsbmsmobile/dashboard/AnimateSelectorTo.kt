/*
 * Slides the toggle selector by animating the store segment's horizontal weight inside its
 * ConstraintLayout over 300 ms.
 */
package pt.dorririx.zsbmsmobile.dashboard

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import pt.dorririx.zsbmsmobile.dashboard.MainActivity.TogglePosition

internal fun animateSelectorTo(position: TogglePosition, activity: MainActivity) {

    // LEFT and NONE both move from the selected weight to the unselected one, and RIGHT animates
    // the reverse.
    val (startWeight, endWeight) = when (position) {
        TogglePosition.LEFT, TogglePosition.NONE -> activity.selectorWeightSelected to activity.selectorWeightUnselected
        TogglePosition.RIGHT -> activity.selectorWeightUnselected to activity.selectorWeightSelected
    }

    val params = activity.binding.includedMain.segmentByStore.layoutParams as ConstraintLayout.LayoutParams

    val animator = ValueAnimator.ofFloat(startWeight, endWeight).apply {
        duration = 300
        addUpdateListener { anim ->
            params.horizontalWeight = anim.animatedValue as Float
            // Assigning layoutParams again on each frame makes the view request a layout, so each
            // new weight takes effect.
            activity.binding.includedMain.segmentByStore.layoutParams = params
        }
    }

    animator.start()

}
