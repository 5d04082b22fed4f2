/*
 * Returns the ViewModelStore of a lazily resolved owner; reading the Lazy resolves the owner if
 * nothing has yet.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
