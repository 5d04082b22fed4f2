/*
 * Room database for the UserAccount table at schema version 4. Callers reach it through a
 * process-wide singleton: LocalDatabase(context) returns the cached instance, or builds it once
 * under a lock.
 */
package pt.dorririx.zsbmsmobile.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [UserAccount::class], version = 4, exportSchema = false)
abstract class LocalDatabase : RoomDatabase() {

    abstract fun databaseDAO(): DatabaseDAO

    companion object {
        @Volatile
        private var instance: LocalDatabase? = null
        private val LOCK = Any()
        private const val DATABASE_NAME = "local.db"


        /**
         * The volatile field lets most calls skip the lock. The second null check inside
         * synchronized stops two threads from both building a database.
         */
        operator fun invoke(context: Context) =
            instance ?: synchronized(LOCK) {
                instance ?: buildDatabase(context).also { instance = it }
            }

        private fun buildDatabase(context: Context): LocalDatabase {
            // Versions 1 to 3 upgrade by running the listed migrations in sequence. A version with
            // no migration path makes Room drop and recreate the tables, which loses saved
            // accounts.
            return Room.databaseBuilder(
                context,
                LocalDatabase::class.java,
                DATABASE_NAME
            )
                .addMigrations(
                    DataBaseMigrations.MIGRATION_1_2,
                    DataBaseMigrations.MIGRATION_2_3,
                    DataBaseMigrations.MIGRATION_3_4,
                )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
