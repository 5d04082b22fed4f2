/*
 * Stores and reads user accounts in the Room table user_accounts_table, turning UserAccount
 * objects into positional SQL bindings and cursor rows back into UserAccount objects. The
 * constructor builds one insertion adapter, one deletion adapter, one update adapter and six
 * shared statements, all tied to the same RoomDatabase. Each write method borrows its statement,
 * binds arguments in the order of the SQL placeholders, runs it inside a transaction on that
 * database and releases it. Each read opens a cursor through DBUtil inside a transaction and maps
 * columns by name. setDefaultAccount and deleteAllAccounts instead run DatabaseDAO.DefaultImpls
 * code inside one outer transaction.
 */
package pt.dorririx.zsbmsmobile.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseDAO_Impl implements DatabaseDAO {
  // The single database that every adapter and statement below is built on; all beginTransaction,
  // setTransactionSuccessful and endTransaction calls in this class go to it.
  private final RoomDatabase __db;

  // Writes a whole UserAccount with INSERT OR REPLACE, so an insert that hits a constraint
  // conflict replaces the conflicting row instead of failing.
  private final EntityInsertionAdapter<UserAccount> __insertionAdapterOfUserAccount;

  // Deletes by the accountId of a UserAccount object; the other fields of the passed object play
  // no part in matching.
  private final EntityDeletionOrUpdateAdapter<UserAccount> __deletionAdapterOfUserAccount;

  // Rewrites every column of the row whose accountId matches the entity's accountId.
  private final EntityDeletionOrUpdateAdapter<UserAccount> __updateAdapterOfUserAccount;

  // Each shared statement is compiled on first acquire and handed back with release; every acquire
  // below is paired with a release in a finally block so the statement can be reused by the next
  // call.
  private final SharedSQLiteStatement __preparedStmtOfRemoveDefaultFlag;

  private final SharedSQLiteStatement __preparedStmtOfSetDefaultAccountInternal;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAccountPin;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCurrencyForAccount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAccountByID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromUserAccounts;

  // Only builds the adapters and statements; no SQL runs here, because each createQuery is used
  // when its statement is first acquired.
  public DatabaseDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserAccount = new EntityInsertionAdapter<UserAccount>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user_accounts_table` (`accountId`,`nif`,`nome`,`password`,`company`,`type`,`deviceId`,`data`,`pin`,`currencySymbol`,`defaultAccount`,`biometrics`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 12 follow the column order of the INSERT list, so adding or moving a
      // column means changing both the query string and these indexes together.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserAccount entity) {
        // accountId is nullable, so a missing id is bound as SQL NULL rather than a number.
        if (entity.getAccountId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getAccountId());
        }
        // These six string columns and the two integer columns at 6 and 11 are bound with no null
        // check, so the entity must supply values for them.
        statement.bindString(2, entity.getNif());
        statement.bindString(3, entity.getNome());
        statement.bindString(4, entity.getPassword());
        statement.bindString(5, entity.getCompany());
        statement.bindLong(6, entity.getType());
        statement.bindString(7, entity.getDeviceId());
        statement.bindString(8, entity.getData());
        // pin and currencySymbol are the two nullable text columns; a null value is stored as SQL
        // NULL and read back as null by the query methods.
        if (entity.getPin() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPin());
        }
        if (entity.getCurrencySymbol() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCurrencySymbol());
        }
        statement.bindLong(11, entity.getDefaultAccount());
        // The boolean is stored as an integer, true as 1 and false as 0; the readers treat any
        // non-zero value as true.
        final int _tmp = entity.getUseBiometrics() ? 1 : 0;
        statement.bindLong(12, _tmp);
      }
    };
    this.__deletionAdapterOfUserAccount = new EntityDeletionOrUpdateAdapter<UserAccount>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matching is on accountId alone; with a null id the bound NULL makes the condition never
        // true, so nothing is deleted and handle returns 0.
        return "DELETE FROM `user_accounts_table` WHERE `accountId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserAccount entity) {
        if (entity.getAccountId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getAccountId());
        }
      }
    };
    this.__updateAdapterOfUserAccount = new EntityDeletionOrUpdateAdapter<UserAccount>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Thirteen placeholders: twelve for the SET list in insert order, then one more for the
        // WHERE clause. OR REPLACE means a new value that clashes with a constraint removes the
        // clashing row instead of aborting.
        return "UPDATE OR REPLACE `user_accounts_table` SET `accountId` = ?,`nif` = ?,`nome` = ?,`password` = ?,`company` = ?,`type` = ?,`deviceId` = ?,`data` = ?,`pin` = ?,`currencySymbol` = ?,`defaultAccount` = ?,`biometrics` = ? WHERE `accountId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserAccount entity) {
        // Positions 1 to 12 are bound exactly as in the insertion adapter, so the SET list writes
        // back every field of the entity.
        if (entity.getAccountId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getAccountId());
        }
        statement.bindString(2, entity.getNif());
        statement.bindString(3, entity.getNome());
        statement.bindString(4, entity.getPassword());
        statement.bindString(5, entity.getCompany());
        statement.bindLong(6, entity.getType());
        statement.bindString(7, entity.getDeviceId());
        statement.bindString(8, entity.getData());
        if (entity.getPin() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPin());
        }
        if (entity.getCurrencySymbol() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCurrencySymbol());
        }
        statement.bindLong(11, entity.getDefaultAccount());
        final int _tmp = entity.getUseBiometrics() ? 1 : 0;
        statement.bindLong(12, _tmp);
        // The same accountId is bound again at 13 for the WHERE clause; an account with id 5 binds
        // 5 at both 1 and 13, so the key stays unchanged while the other columns are overwritten.
        if (entity.getAccountId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getAccountId());
        }
      }
    };
    this.__preparedStmtOfRemoveDefaultFlag = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears the flag only on rows that currently hold 1; rows with any other value are left
        // as they are.
        final String _query = "UPDATE user_accounts_table SET defaultAccount = 0 WHERE defaultAccount = 1";
        return _query;
      }
    };
    this.__preparedStmtOfSetDefaultAccountInternal = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets the flag on rows matching both nif and nome without clearing it anywhere else, so
        // run alone it can leave two rows flagged; running the statement above first leaves only
        // the matched rows flagged.
        final String _query = "UPDATE user_accounts_table SET defaultAccount = 1 WHERE nif = ? AND nome = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAccountPin = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The row is located by the nif and nome pair rather than by accountId; if several rows
        // share that pair, all of them receive the new pin.
        final String _query = "UPDATE user_accounts_table SET pin = ? WHERE nif = ? AND nome = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCurrencyForAccount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same nif plus nome lookup as the pin update, so duplicate pairs are all changed
        // together.
        final String _query = "UPDATE user_accounts_table SET currencySymbol = ? WHERE nif = ? AND nome = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAccountByID = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unlike the deletion adapter, this takes a raw id value, so callers need no UserAccount
        // object to remove a row.
        final String _query = "DELETE FROM user_accounts_table WHERE accountId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFromUserAccounts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause: every row of the table is removed.
        final String _query = "DELETE FROM user_accounts_table";
        return _query;
      }
    };
  }

  @Override
  public long saveNewAccount(final UserAccount newAccount) {
    // Room rejects this blocking call while a suspending transaction is active on this thread,
    // before any SQL runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row; if the insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
      final long _result = __insertionAdapterOfUserAccount.insertAndReturnId(newAccount);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAccount(final UserAccount account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted; for example 0 when no row has the given
      // accountId or when that id is null.
      final int _total = __deletionAdapterOfUserAccount.handle(account);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAccount(final UserAccount account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows the update changed, 0 when the accountId is null or
      // matches no row.
      final int _total = __updateAdapterOfUserAccount.handle(account);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setDefaultAccount(final String nif, final String nome) {
    // The DefaultImpls code runs inside this transaction, so if it throws,
    // setTransactionSuccessful is skipped and all of its changes roll back together.
    __db.beginTransaction();
    try {
      DatabaseDAO.DefaultImpls.setDefaultAccount(DatabaseDAO_Impl.this, nif, nome);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAccounts(final boolean rightNow) {
    __db.beginTransaction();
    try {
      // rightNow is passed through unchanged; as with setDefaultAccount, any exception rolls back
      // the whole call.
      DatabaseDAO.DefaultImpls.deleteAllAccounts(DatabaseDAO_Impl.this, rightNow);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeDefaultFlag() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in the outer finally, so
    // it is handed back even when beginTransaction or the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDefaultFlag.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows is not returned; callers only learn that the statement ran.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveDefaultFlag.release(_stmt);
    }
  }

  @Override
  public void setDefaultAccountInternal(final String nif, final String nome) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDefaultAccountInternal.acquire();
    int _argIndex = 1;
    // nif goes to placeholder 1 and nome to 2, matching the order in which the WHERE clause names
    // them.
    _stmt.bindString(_argIndex, nif);
    _argIndex = 2;
    _stmt.bindString(_argIndex, nome);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetDefaultAccountInternal.release(_stmt);
    }
  }

  @Override
  public int updateAccountPin(final String nif, final String nome, final String pin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAccountPin.acquire();
    int _argIndex = 1;
    // pin is bound first because the SET placeholder comes before the WHERE placeholders; swapping
    // the indexes would write the nif into the pin column.
    _stmt.bindString(_argIndex, pin);
    _argIndex = 2;
    _stmt.bindString(_argIndex, nif);
    _argIndex = 3;
    _stmt.bindString(_argIndex, nome);
    try {
      __db.beginTransaction();
      try {
        // Returns how many rows took the new pin, for example 0 when no account has that nif and
        // nome, or 2 when two rows share the pair.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAccountPin.release(_stmt);
    }
  }

  @Override
  public int updateCurrencyForAccount(final String nif, final String nome,
      final String currencySymbol) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurrencyForAccount.acquire();
    int _argIndex = 1;
    // The currency symbol fills the SET placeholder at 1, then nif and nome fill the WHERE
    // placeholders at 2 and 3.
    _stmt.bindString(_argIndex, currencySymbol);
    _argIndex = 2;
    _stmt.bindString(_argIndex, nif);
    _argIndex = 3;
    _stmt.bindString(_argIndex, nome);
    try {
      __db.beginTransaction();
      try {
        // The returned count works as the pin update's does: 0 means no account matched the pair.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateCurrencyForAccount.release(_stmt);
    }
  }

  @Override
  public int deleteAccountByID(final long accountID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccountByID.acquire();
    int _argIndex = 1;
    // The id is bound as a long, so any value is accepted; an id that matches nothing gives a
    // result of 0.
    _stmt.bindLong(_argIndex, accountID);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAccountByID.release(_stmt);
    }
  }

  @Override
  public void deleteAllFromUserAccounts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromUserAccounts.acquire();
    try {
      __db.beginTransaction();
      try {
        // Every row is removed with no count reported; an empty table is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllFromUserAccounts.release(_stmt);
    }
  }

  @Override
  public List<UserAccount> getAllAccounts() {
    // Reads also run inside a transaction, and the cursor and query are released in the inner
    // finally before the transaction ends.
    final String _sql = "SELECT * FROM user_accounts_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The two false/null arguments ask DBUtil for a plain cursor with no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are found by name once before the loop; if a column is missing,
        // getColumnIndexOrThrow throws instead of reading the wrong column.
        final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
        final int _cursorIndexOfNif = CursorUtil.getColumnIndexOrThrow(_cursor, "nif");
        final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
        final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
        final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
        final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
        final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
        final int _cursorIndexOfUseBiometrics = CursorUtil.getColumnIndexOrThrow(_cursor, "biometrics");
        // Sized from the row count up front; an empty table gives an empty list, never null.
        final List<UserAccount> _result = new ArrayList<UserAccount>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final UserAccount _item;
          final Long _tmpAccountId;
          // Only accountId, pin and currencySymbol are checked for NULL; the other columns are
          // read directly, matching the non-null fields bound on insert.
          if (_cursor.isNull(_cursorIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
          }
          final String _tmpNif;
          _tmpNif = _cursor.getString(_cursorIndexOfNif);
          final String _tmpNome;
          _tmpNome = _cursor.getString(_cursorIndexOfNome);
          final String _tmpPassword;
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
          final String _tmpCompany;
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpDeviceId;
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
          final String _tmpData;
          _tmpData = _cursor.getString(_cursorIndexOfData);
          final String _tmpPin;
          if (_cursor.isNull(_cursorIndexOfPin)) {
            _tmpPin = null;
          } else {
            _tmpPin = _cursor.getString(_cursorIndexOfPin);
          }
          final String _tmpCurrencySymbol;
          if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
            _tmpCurrencySymbol = null;
          } else {
            _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
          }
          final int _tmpDefaultAccount;
          _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
          final boolean _tmpUseBiometrics;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfUseBiometrics);
          // Any non-zero stored value reads as true: 1 gives true, 0 gives false.
          _tmpUseBiometrics = _tmp != 0;
          // Constructor arguments follow the same twelve-column order used by the insert binding,
          // so the two must change together.
          _item = new UserAccount(_tmpAccountId,_tmpNif,_tmpNome,_tmpPassword,_tmpCompany,_tmpType,_tmpDeviceId,_tmpData,_tmpPin,_tmpCurrencySymbol,_tmpDefaultAccount,_tmpUseBiometrics);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserAccount getAccountById(final int accountId) {
    // LIMIT 1 stops after the first match, and moveToFirst below reads only that row.
    final String _sql = "SELECT * FROM user_accounts_table WHERE accountId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to a long for binding, so ids above the int range cannot be requested
    // through this method.
    _statement.bindLong(_argIndex, accountId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
        final int _cursorIndexOfNif = CursorUtil.getColumnIndexOrThrow(_cursor, "nif");
        final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
        final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
        final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
        final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
        final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
        final int _cursorIndexOfUseBiometrics = CursorUtil.getColumnIndexOrThrow(_cursor, "biometrics");
        final UserAccount _result;
        // An empty cursor means no row has that id, and the method returns null instead of
        // throwing.
        if(_cursor.moveToFirst()) {
          final Long _tmpAccountId;
          if (_cursor.isNull(_cursorIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
          }
          final String _tmpNif;
          _tmpNif = _cursor.getString(_cursorIndexOfNif);
          final String _tmpNome;
          _tmpNome = _cursor.getString(_cursorIndexOfNome);
          final String _tmpPassword;
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
          final String _tmpCompany;
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpDeviceId;
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
          final String _tmpData;
          _tmpData = _cursor.getString(_cursorIndexOfData);
          final String _tmpPin;
          if (_cursor.isNull(_cursorIndexOfPin)) {
            _tmpPin = null;
          } else {
            _tmpPin = _cursor.getString(_cursorIndexOfPin);
          }
          final String _tmpCurrencySymbol;
          if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
            _tmpCurrencySymbol = null;
          } else {
            _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
          }
          final int _tmpDefaultAccount;
          _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
          final boolean _tmpUseBiometrics;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfUseBiometrics);
          _tmpUseBiometrics = _tmp != 0;
          _result = new UserAccount(_tmpAccountId,_tmpNif,_tmpNome,_tmpPassword,_tmpCompany,_tmpType,_tmpDeviceId,_tmpData,_tmpPin,_tmpCurrencySymbol,_tmpDefaultAccount,_tmpUseBiometrics);
        } else {
          _result = null;
        }
        // The transaction is marked successful even when nothing was found, so a null result is a
        // normal outcome, not a failure.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserAccount getDefaultAccount() {
    // There is no LIMIT here; if several rows carry the flag, only the first row the cursor
    // returns is mapped and the rest are ignored.
    final String _sql = "SELECT * FROM user_accounts_table WHERE defaultAccount = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
        final int _cursorIndexOfNif = CursorUtil.getColumnIndexOrThrow(_cursor, "nif");
        final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
        final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
        final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
        final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
        final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
        final int _cursorIndexOfUseBiometrics = CursorUtil.getColumnIndexOrThrow(_cursor, "biometrics");
        final UserAccount _result;
        // With no flagged row the result is null, so callers must handle having no default
        // account.
        if(_cursor.moveToFirst()) {
          final Long _tmpAccountId;
          if (_cursor.isNull(_cursorIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
          }
          final String _tmpNif;
          _tmpNif = _cursor.getString(_cursorIndexOfNif);
          final String _tmpNome;
          _tmpNome = _cursor.getString(_cursorIndexOfNome);
          final String _tmpPassword;
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
          final String _tmpCompany;
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpDeviceId;
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
          final String _tmpData;
          _tmpData = _cursor.getString(_cursorIndexOfData);
          final String _tmpPin;
          if (_cursor.isNull(_cursorIndexOfPin)) {
            _tmpPin = null;
          } else {
            _tmpPin = _cursor.getString(_cursorIndexOfPin);
          }
          final String _tmpCurrencySymbol;
          if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
            _tmpCurrencySymbol = null;
          } else {
            _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
          }
          final int _tmpDefaultAccount;
          _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
          final boolean _tmpUseBiometrics;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfUseBiometrics);
          _tmpUseBiometrics = _tmp != 0;
          _result = new UserAccount(_tmpAccountId,_tmpNif,_tmpNome,_tmpPassword,_tmpCompany,_tmpType,_tmpDeviceId,_tmpData,_tmpPin,_tmpCurrencySymbol,_tmpDefaultAccount,_tmpUseBiometrics);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long getDefaultAccountId() {
    // Only the id column is selected, so it is read by position 0 instead of by name.
    final String _sql = "SELECT accountId FROM user_accounts_table WHERE defaultAccount = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Long _result;
        // Null comes back in two cases: no row is flagged, or the flagged row has a NULL
        // accountId.
        if (_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getLong(0);
          }
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getPINforAccount(final String nif, final String nome) {
    // Only the first matching row's pin is used; if several rows share the nif and nome pair,
    // which pin is returned depends on the order the cursor yields.
    final String _sql = "SELECT pin FROM user_accounts_table WHERE nif = ? AND nome = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, nif);
    _argIndex = 2;
    _statement.bindString(_argIndex, nome);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final String _result;
        if (_cursor.moveToFirst()) {
          // No isNull check here, so a stored NULL pin and an account that does not exist can both
          // reach the caller as null.
          _result = _cursor.getString(0);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getNumberOfSavedAccounts() {
    // COUNT(*) always yields exactly one row, so the 0 fallback covers only an empty cursor; an
    // empty table returns 0 through getInt.
    final String _sql = "SELECT COUNT(*) FROM user_accounts_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long getAccountId(final String nif, final String nome) {
    // Looks up the id by the same nif and nome pair used by the pin and currency updates.
    final String _sql = "SELECT accountId FROM user_accounts_table WHERE nif = ? AND nome = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, nif);
    _argIndex = 2;
    _statement.bindString(_argIndex, nome);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Long _result;
        // Returns null both when no account matches and when the matching row has a NULL
        // accountId, so callers cannot tell the two apart.
        if (_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getLong(0);
          }
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserAccount getAccountWith(final String nif, final String nome) {
    // LIMIT 1 keeps only the first row matching both nif and nome; with duplicate pairs, later
    // rows are never seen.
    final String _sql = "SELECT * FROM user_accounts_table WHERE nif = ? AND nome = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, nif);
    _argIndex = 2;
    _statement.bindString(_argIndex, nome);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
        final int _cursorIndexOfNif = CursorUtil.getColumnIndexOrThrow(_cursor, "nif");
        final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
        final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
        final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
        final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
        final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
        final int _cursorIndexOfUseBiometrics = CursorUtil.getColumnIndexOrThrow(_cursor, "biometrics");
        final UserAccount _result;
        // Fields are mapped exactly as in getAllAccounts; no match gives null.
        if(_cursor.moveToFirst()) {
          final Long _tmpAccountId;
          if (_cursor.isNull(_cursorIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
          }
          final String _tmpNif;
          _tmpNif = _cursor.getString(_cursorIndexOfNif);
          final String _tmpNome;
          _tmpNome = _cursor.getString(_cursorIndexOfNome);
          final String _tmpPassword;
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
          final String _tmpCompany;
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpDeviceId;
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
          final String _tmpData;
          _tmpData = _cursor.getString(_cursorIndexOfData);
          final String _tmpPin;
          if (_cursor.isNull(_cursorIndexOfPin)) {
            _tmpPin = null;
          } else {
            _tmpPin = _cursor.getString(_cursorIndexOfPin);
          }
          final String _tmpCurrencySymbol;
          if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
            _tmpCurrencySymbol = null;
          } else {
            _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
          }
          final int _tmpDefaultAccount;
          _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
          final boolean _tmpUseBiometrics;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfUseBiometrics);
          _tmpUseBiometrics = _tmp != 0;
          _result = new UserAccount(_tmpAccountId,_tmpNif,_tmpNome,_tmpPassword,_tmpCompany,_tmpType,_tmpDeviceId,_tmpData,_tmpPin,_tmpCurrencySymbol,_tmpDefaultAccount,_tmpUseBiometrics);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // The empty list means this class relies on no type converters, since every column maps directly
  // to a String, int, Long or the 0/1 biometrics flag.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
