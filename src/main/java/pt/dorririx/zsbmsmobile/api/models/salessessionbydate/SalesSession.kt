/*
 * Gson model of one sales session record. Every field is read as a String, and only dataclose is
 * declared nullable in Kotlin.
 */
package pt.dorririx.zsbmsmobile.api.models.salessessionbydate

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection without Kotlin's null checks, so a key missing from the JSON
 * still leaves null in a non-nullable field.
 */
data class SalesSession(
    @SerializedName("loja")
    val loja: String,
    @SerializedName("data")
    val data: String,
    @SerializedName("caixa")
    val caixa: String,
    @SerializedName("dataopen")
    val dataopen: String,
    @SerializedName("numero")
    val numero: String,
    @SerializedName("dataclose")
    val dataclose: String?,
    @SerializedName("opencx")
    val opencx: String,
    @SerializedName("closecx")
    val closecx: String,
    @SerializedName("saldoinicial")
    val saldoinicial: String,
    @SerializedName("entradascx")
    val entradascx: String,
    @SerializedName("saidascx")
    val saidascx: String,
    @SerializedName("movimento")
    val movimento: String,
    @SerializedName("saldofinal")
    val saldofinal: String
)
