/*
 * Wraps an owner-producing lambda as a function class; each call runs the lambda again.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
