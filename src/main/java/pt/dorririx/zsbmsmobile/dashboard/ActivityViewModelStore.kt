/*
 * Returns the activity's ViewModelStore on each invoke, so the store is read only when needed.
 */
package pt.dorririx.zsbmsmobile.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
