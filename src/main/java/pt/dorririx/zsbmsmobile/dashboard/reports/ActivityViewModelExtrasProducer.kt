/*
 * Supplies ViewModel creation extras: the caller's producer wins when it returns non-null,
 * otherwise the host activity's default extras apply.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
