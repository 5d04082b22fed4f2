/*
 * Supplies creation extras for a lazily resolved ViewModelStoreOwner, preferring the caller's
 * producer when one is given.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The owner is resolved only when the caller's producer is absent or returns null; an owner
     * without a default factory yields CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: ownerDelegate.value.let {
        if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else
            CreationExtras.Empty
    }

}
