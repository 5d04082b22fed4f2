/*
 * Wraps a fragment as a function that always returns that fragment.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

import androidx.fragment.app.Fragment

class FragmentSelfProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
