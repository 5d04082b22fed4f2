/*
 * Declares the Room data-access methods for user_accounts_table. Rows are found either by
 * accountId or by the nif and nome pair. Room generates the SQL-backed methods, while
 * deleteAllAccounts and setDefaultAccount are default methods that chain those queries. The
 * default-account flag is changed by setDefaultAccount, which first clears it on every row and
 * then sets it on the rows matching nif and nome.
 */
package pt.dorririx.zsbmsmobile.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface DatabaseDAO {
    /**
     * Room matches the row by its primary key and returns how many rows were deleted.
     */
    @Delete
    fun deleteAccount(userAccount: UserAccount) : Int

    @Query("DELETE from user_accounts_table where accountId = :accountId")
    fun deleteAccountByID(accountId: Long) : Int

    fun deleteAllAccounts(rightNow: Boolean) {
        deleteAllFromUserAccounts()
    }

    @Query("DELETE from user_accounts_table")
    fun deleteAllFromUserAccounts()

    @Query("UPDATE user_accounts_table SET defaultAccount = 0")
    fun removeDefaultFlag()

    @Query("UPDATE user_accounts_table SET defaultAccount = 1 where nif = :nif and nome = :nome")
    fun setDefaultAccountInternal(nif: String, nome:String)

    /**
     * Returns the number of rows changed; 0 means no account has that nif and nome.
     */
    @Query("UPDATE user_accounts_table SET pin = :newPin where nif = :nif and nome = :nome")
    fun updateAccountPin(nif:String, nome:String, newPin: String) : Int

    /**
     * Returns null when no row matches the pair.
     */
    @Query("SELECT AccountId FROM user_accounts_table where nif = :nif and nome = :nome")
    fun getAccountId(nif: String, nome:String): Long?

    @Query("SELECT AccountId FROM user_accounts_table where defaultAccount = 1")
    fun getDefaultAccountId(): Long?

    @Query("SELECT pin FROM user_accounts_table where nif = :nif and nome = :nome")
    fun getPINforAccount(nif:String, nome:String): String?

    @Query("UPDATE user_accounts_table set currencySymbol = :newCurrency where nif = :nif and nome = :nome")
    fun updateCurrencyForAccount(nif: String, nome:String, newCurrency:String) : Int

    @Query("SELECT COUNT(*) FROM user_accounts_table")
    fun getNumberOfSavedAccounts(): Int

    @Insert
    fun saveNewAccount(userAccount: UserAccount) : Long // returns the inserted row id

    @Update
    fun updateAccount(userAccount: UserAccount): Int

    @Query("SELECT * FROM user_accounts_table where defaultAccount = 1")
    fun getDefaultAccount() : UserAccount? //default account

    @Query("SELECT * FROM user_accounts_table where nif = :nif and nome = :nome")
    fun getAccountWith(nif: String, nome: String) : UserAccount? //searches accounts with nif and nome

    @Query("SELECT * FROM user_accounts_table where accountId = :accountId")
    fun getAccountById(accountId: Int) : UserAccount?

    @Query("SELECT * FROM user_accounts_table")
    fun getAllAccounts(): List<UserAccount>

    /**
     * The flag must be cleared first; otherwise the previous default keeps it too. If nif and nome
     * match no row, no account is default afterwards.
     */
    fun setDefaultAccount(nif:String, nome:String) {
        removeDefaultFlag()
        setDefaultAccountInternal(nif, nome)
    }
}
