/*
 * Hands out the activity's default ViewModelProvider factory, read when invoked rather than when
 * this object is built.
 */
package pt.dorririx.zsbmsmobile.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
