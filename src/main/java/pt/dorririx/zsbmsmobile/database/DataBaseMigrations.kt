/*
 * Holds the Room migrations for user_accounts_table. Each one adds a single column, taking the
 * schema from version 1 to 4 while keeping existing rows.
 */
package pt.dorririx.zsbmsmobile.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Class with hard coded migrations for updating the database without deleting data.
 */
class DataBaseMigrations {
    companion object {
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE user_accounts_table ADD COLUMN currencySymbol TEXT")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // ALTER TABLE can only add a NOT NULL column that has a default, so existing rows
                // get an empty company.
                database.execSQL("ALTER TABLE user_accounts_table ADD COLUMN company TEXT NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Room stores the Boolean useBiometrics as an INTEGER, so existing accounts start
                // with 0, meaning false.
                database.execSQL("ALTER TABLE user_accounts_table ADD COLUMN biometrics INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
