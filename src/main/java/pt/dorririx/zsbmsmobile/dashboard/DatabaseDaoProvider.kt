/*
 * Resolves the DatabaseDAO from the Koin scope tied to the given component on each invoke, passing
 * the optional qualifier and lazily built parameters through.
 */
package pt.dorririx.zsbmsmobile.dashboard

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pt.dorririx.zsbmsmobile.database.DatabaseDAO

internal class DatabaseDaoProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> DatabaseDAO {
    /**
     * getKoinScope is marked as internal Koin API, so this opt-in is needed to call it.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): DatabaseDAO {
        return callbacks.getKoinScope().get(DatabaseDAO::class, qualifier, parameters)
    }
}
