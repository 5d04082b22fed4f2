/*
 * Gson model for one entry of the Content salesday list. Each JSON key named in a SerializedName
 * annotation maps to the property of the same name. Most amounts are Float, and caixa, dataclose
 * and numordem are the only nullable properties. The empty class body adds no behaviour.
 */
package pt.dorririx.zsbmsmobile.api.models.salessessionbyday

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without calling its Kotlin constructor, because the class has no
 * no-argument constructor. A key missing from the JSON therefore leaves even a non-null property
 * null. The errors field has Expose with both flags false, but Gson applies that only when built
 * with excludeFieldsWithoutExposeAnnotation. Otherwise it reads the errors key by field name.
 */
data class SalesDay(
    @SerializedName("data")
    val `data`: String,
    @SerializedName("aberto")
    val aberto: Int,
    @SerializedName("ad")
    val ad: Float,
    @SerializedName("adi")
    val adi: Float,
    @SerializedName("caixa")
    val caixa: Int?,
    @SerializedName("cartoes")
    val cartoes: Float,
    @SerializedName("cc")
    val cc: Float,
    @SerializedName("chq")
    val chq: Float,
    @SerializedName("ci")
    val ci: Float,
    @SerializedName("closecx")
    val closecx: String,
    @SerializedName("comissaomb")
    val comissaomb: Float,
    @SerializedName("crd")
    val crd: Float,
    @SerializedName("dataclose")
    val dataclose: String?,
    @SerializedName("dataopen")
    val dataopen: String,
    @SerializedName("deb")
    val deb: Float,
    @SerializedName("enc")
    val enc: Float,
    @SerializedName("entradascx")
    val entradascx: Float,
    @Expose(serialize = false, deserialize = false)
    val errors: List<Any>,
    @SerializedName("etk")
    val etk: Float,
    @SerializedName("fs")
    val fs: Float,
    @SerializedName("ft")
    val ft: Float,
    @SerializedName("lastupdate")
    val lastupdate: String,
    @SerializedName("loja")
    val loja: Int,
    @SerializedName("meowallet")
    val meowallet: Float,

    @SerializedName("movimento")
    val movimento: Float,
    @SerializedName("nc")
    val nc: Float,
    @SerializedName("num")
    val num: Float,
    @SerializedName("numordem")
    val numordem: Int?,
    @SerializedName("opencx")
    val opencx: String,
    @SerializedName("rc")
    val rc: Float,
    @SerializedName("saidascx")
    val saidascx: Float,
    @SerializedName("seamless")
    val seamless: Float,
    @SerializedName("sync")
    val sync: Float,
    @SerializedName("tk")
    val tk: Float,
    @SerializedName("vd")
    val vd: Float
) {
}
