/*
 * Sets the app's language from the stored preference before the framework's onCreate runs, then
 * starts Koin. The Koin module holds three singletons: the DAO built from LocalDatabase, a
 * RemoteRepository and a ConnectionChecker. Classes such as PinActivity get them with inject().
 */
package pt.dorririx.zsbmsmobile

import android.content.Context
import androidx.multidex.MultiDexApplication
import java.util.Locale
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module
import pt.dorririx.zsbmsmobile.api.ConnectionChecker
import pt.dorririx.zsbmsmobile.dashboard.repository.RemoteRepository
import pt.dorririx.zsbmsmobile.database.DatabaseDAO
import pt.dorririx.zsbmsmobile.database.LocalDatabase
import pt.dorririx.zsbmsmobile.utils.LocaleUtils
import pt.dorririx.zsbmsmobile.utils.Utils

class ZSApplication : MultiDexApplication() {

    override fun onCreate() {

        val context: Context = baseContext

        // must set the language first and then the other stuff
        val prefered = Utils.getPreferedLanguage(context)
        // An empty preference leaves the device's default locale.
        if (prefered.isNotEmpty()) {
            val currentLocale = Locale(prefered)
            LocaleUtils.setLocale(currentLocale)
        }

        super.onCreate()

        insertKoin()
    }

    private fun insertKoin() {
        val viewModule = module {
            // A single DAO instance is shared by every class that injects it.
            single<DatabaseDAO> { LocalDatabase(applicationContext).databaseDAO() }
            single { RemoteRepository() }
            single { ConnectionChecker(applicationContext) }
        }
        startKoin {
            // Level.NONE turns Koin's own logging off.
            androidLogger(Level.NONE)
            // Koin Android logger
            androidContext(this@ZSApplication)
            //inject Android context
            modules(listOf(viewModule))
            // use modules
        }
    }

}
