/*
 * One product match from a search, which Gson reads from the reply and which can be handed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor go through the nine
 * fields in the same order, so adding or moving a field means changing both at once.
 */
package pt.dorririx.zsbmsmobile.api.models.productsearch

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductSearchValue(
        @SerializedName("codbarras") val codbarras: String?,
        @SerializedName("codbarras2") val codbarras2: String?,
        @SerializedName("codbarras_uid") val codbarrasUid: String?,
        @SerializedName("codigo") val codigo: Int,
        @SerializedName("descricao_caracteristica") val descricaoCaracteristica: String,
        @SerializedName("descricao_completa") val descricaoCompleta: String,
        @SerializedName("descricao_produto") val descricaoProduto: String,
        @SerializedName("referencia") val referencia: String?,
        @SerializedName("uid_caracteristica") val uidCaracteristica: Int
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The three description
     * strings fall back to an empty string if read as null, while the barcode fields and
     * referencia stay nullable.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(codbarras)
        parcel.writeString(codbarras2)
        parcel.writeString(codbarrasUid)
        parcel.writeInt(codigo)
        parcel.writeString(descricaoCaracteristica)
        parcel.writeString(descricaoCompleta)
        parcel.writeString(descricaoProduto)
        parcel.writeString(referencia)
        parcel.writeInt(uidCaracteristica)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductSearchValue> {
        override fun createFromParcel(parcel: Parcel): ProductSearchValue {
            return ProductSearchValue(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the platform to fill with created
         * items.
         */
        override fun newArray(size: Int): Array<ProductSearchValue?> {
            return arrayOfNulls(size)
        }
    }
}
