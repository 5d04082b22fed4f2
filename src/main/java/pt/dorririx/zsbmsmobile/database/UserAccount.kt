/*
 * Room entity for a saved login account, stored as one row per account in user_accounts_table and
 * also passed between Android components as a Parcelable. The secondary constructor reads the
 * fields in the same order that writeToParcel writes them, and CREATOR rebuilds instances through
 * that constructor. Any change to the field list must be made in both places and, for the
 * database, paired with a new migration.
 */
package pt.dorririx.zsbmsmobile.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import pt.dorririx.zsbmsmobile.utils.Utils

/**
 * Kotlin evaluates the defaults for deviceId and data each time an account is built without them,
 * so they hold the values from creation time.
 */
@Entity(tableName = "user_accounts_table")
data class UserAccount(

    @PrimaryKey(autoGenerate = true) val accountId: Long? = null,
    var nif: String,
    var nome: String,
    var password: String,
    var company: String = "",
    val type: Int = 4,
    val deviceId: String = Utils.getDeviceID(),
    var data: String = Utils.getDateString(),
    var pin: String? = null,
    val currencySymbol: String? = DefaultCurrencySymbol,
    val defaultAccount: Int = 0,
    @ColumnInfo(name = "biometrics") var useBiometrics: Boolean = false
) : Parcelable {
    /**
     * Every read must follow writeToParcel's order. Strings read with !! throw if null was written
     * at that position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue writes a type tag before the value, so a null accountId survives the round
        // trip through readValue.
        parcel.writeValue(accountId)
        parcel.writeString(nif)
        parcel.writeString(nome)
        parcel.writeString(password)
        parcel.writeString(company)
        parcel.writeInt(type)
        parcel.writeString(deviceId)
        parcel.writeString(data)
        parcel.writeString(pin)
        parcel.writeString(currencySymbol)
        parcel.writeInt(defaultAccount)
        // Writes the Boolean as a byte, 1 for true; the constructor treats any nonzero byte as
        // true.
        parcel.writeByte(if (useBiometrics) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR makes Kotlin expose it as the static CREATOR field that
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<UserAccount> {
        override fun createFromParcel(parcel: Parcel): UserAccount {
            return UserAccount(parcel)
        }

        override fun newArray(size: Int): Array<UserAccount?> {
            return arrayOfNulls(size)
        }
    }

}
