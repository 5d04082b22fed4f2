/*
 * Room's open helper for LocalDatabase. createOpenHelper wraps a RoomOpenHelper delegate at
 * version 4. The delegate creates user_accounts_table and records the identity hash. It runs
 * builder callbacks on create, open and destructive migration, and checks after migrations that
 * the table has the expected columns. The invalidation tracker watches that one table.
 * clearAllTables empties the table in a transaction, then checkpoints and compacts the file.
 * databaseDAO builds one DatabaseDAO_Impl lazily under a lock and hands the same instance back
 * afterwards.
 */
package pt.dorririx.zsbmsmobile.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database Room builds for LocalDatabase: the schema of UserAccount at version 4. Room finds
 * this class by name, LocalDatabase plus "_Impl".
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDatabase_Impl extends LocalDatabase {
  // Volatile so that a DAO published inside the synchronized block of databaseDAO is seen by
  // threads that read the field without taking the lock.
  private volatile DatabaseDAO _databaseDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper compares this version with the file's user_version. That comparison decides
    // whether the tables are created, the migrations run, or the file simply opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column order and types follow the UserAccount fields; the insert and update statements
        // of DatabaseDAO_Impl bind in the same order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_accounts_table` (`accountId` INTEGER PRIMARY KEY AUTOINCREMENT, `nif` TEXT NOT NULL, `nome` TEXT NOT NULL, `password` TEXT NOT NULL, `company` TEXT NOT NULL, `type` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `data` TEXT NOT NULL, `pin` TEXT, `currencySymbol` TEXT, `defaultAccount` INTEGER NOT NULL, `biometrics` INTEGER NOT NULL)");
        // room_master_table keeps the identity hash that RoomOpenHelper reads back on each open
        // and compares with the hashes passed to its constructor.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row, so writing the hash again overwrites it instead of
        // adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f4806c21403875e5641c9c8e3955f02c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on a destructive migration (fallbackToDestructiveMigration), before the tables are
        // created again.
        db.execSQL("DROP TABLE IF EXISTS `user_accounts_table`");
        // Read into a local before the null check so the loop works on the same list. The list is
        // null when the builder added no callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only for a newly created file. It lets builder callbacks act on the empty tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open connection for the base class, then sets up change tracking on it. This
        // happens before any builder onOpen callback runs, so queries from those callbacks are
        // already tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // After the migrations of DataBaseMigrations the table must match this shape. Defaults the
      // migrations added are not compared, since the entity declares none.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Sized for the twelve columns of the table.
        final HashMap<String, TableInfo.Column> _columnsUserAccountsTable = new HashMap<String, TableInfo.Column>(12);
        // The arguments are name, SQL type, notNull, position in the primary key (0 when not part
        // of it) and default value. accountId is position 1 with notNull false, matching the
        // INTEGER PRIMARY KEY column declared without NOT NULL.
        _columnsUserAccountsTable.put("accountId", new TableInfo.Column("accountId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccountsTable.put("nif", new TableInfo.Column("nif", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccountsTable.put("nome", new TableInfo.Column("nome", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccountsTable.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccountsTable.put("company", new TableInfo.Column("company", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccountsTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccountsTable.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccountsTable.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // pin and currencySymbol are the only columns with notNull false besides accountId,
        // matching the two TEXT columns without NOT NULL in createAllTables.
        _columnsUserAccountsTable.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccountsTable.put("currencySymbol", new TableInfo.Column("currencySymbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccountsTable.put("defaultAccount", new TableInfo.Column("defaultAccount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccountsTable.put("biometrics", new TableInfo.Column("biometrics", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected. An index that a migration leaves on the table
        // would make the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserAccountsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserAccountsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserAccountsTable = new TableInfo("user_accounts_table", _columnsUserAccountsTable, _foreignKeysUserAccountsTable, _indicesUserAccountsTable);
        // Reads the columns, foreign keys and indices the file actually has.
        final TableInfo _existingUserAccountsTable = TableInfo.read(db, "user_accounts_table");
        // On a mismatch the result carries both descriptions. RoomOpenHelper then throws
        // IllegalStateException with this text, so the app cannot open a table that a migration
        // left in the wrong shape.
        if (!_infoUserAccountsTable.equals(_existingUserAccountsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_accounts_table(pt.dorririx.zsbmsmobile.database.UserAccount).\n"
                  + " Expected:\n" + _infoUserAccountsTable + "\n"
                  + " Found:\n" + _existingUserAccountsTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
      // The identity hash (and the legacy one) is the one Room derives from this schema, so a
      // database written by Room at version 4 opens without an integrity error.
    }, "f4806c21403875e5641c9c8e3955f02c", "c23ea19e8cbcc81714b1c7af07f27db9");
    // Builds the platform helper with the configured file name and the callback above. A null
    // config.name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty and only
    // user_accounts_table is observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_accounts_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete and the VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a Room transaction. If it throws, endTransaction in the finally block
      // rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_accounts_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs once the transaction has ended. A full WAL checkpoint writes the changed pages back
      // into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the type converters that DatabaseDAO_Impl reports it needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DatabaseDAO.class, DatabaseDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: this database requires no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations: the three migrations are the hand-written ones in DataBaseMigrations.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // One DAO per database, created on first use.
  @Override
  public DatabaseDAO databaseDAO() {
    // Once the DAO exists, it is returned without taking the lock.
    if (_databaseDAO != null) {
      return _databaseDAO;
    } else {
      synchronized(this) {
        // Checked again under the lock. If two threads both saw null above, only the first builds
        // the instance and both return it.
        if(_databaseDAO == null) {
          _databaseDAO = new DatabaseDAO_Impl(this);
        }
        return _databaseDAO;
      }
    }
  }
}
