/*
 * Holds a product's numeric figures, which Gson fills from one JSON object by matching each key to
 * the name in a SerializedName annotation. Every property is a nullable Float that defaults to
 * null, so a key missing from the JSON leaves its property null. Callers must null-check each
 * value before use.
 */
package pt.dorririx.zsbmsmobile.api.models.detailsofproduct

import com.google.gson.annotations.SerializedName

/**
 * Gson maps by the annotation strings, so renaming a Kotlin property keeps its mapping. The pvp
 * keys run from 1 to 10, each with a matching siva key. Float holds about seven significant
 * digits, so larger or finer JSON numbers get rounded.
 */
data class DetailsOfProduct(
    @SerializedName("margembruta")
    val margembruta : Float?= null,

    @SerializedName("precocompra")
    val precocompra : Float?= null,

    @SerializedName("pvp1")
    val pvp1 : Float?= null,

    @SerializedName("pvp10")
    val pvp10 : Float?= null,

    @SerializedName("pvp10siva")
    val pvp10siva : Float?= null,

    @SerializedName("pvp1siva")
    val pvp1siva : Float?= null,

    @SerializedName("pvp2")
    val pvp2 : Float?= null,

    @SerializedName("pvp2siva")
    val pvp2siva : Float?= null,

    @SerializedName("pvp3")
    val pvp3 : Float?= null,

    @SerializedName("pvp3siva")
    val pvp3siva : Float?= null,

    @SerializedName("pvp4")
    val pvp4 : Float?= null,

    @SerializedName("pvp4siva")
    val pvp4siva : Float?= null,

    @SerializedName("pvp5")
    val pvp5 : Float?= null,

    @SerializedName("pvp5siva")
    val pvp5siva : Float?= null,

    @SerializedName("pvp6")
    val pvp6 : Float?= null,

    @SerializedName("pvp6siva")
    val pvp6siva : Float?= null,

    @SerializedName("pvp7")
    val pvp7 : Float?= null,

    @SerializedName("pvp7siva")
    val pvp7siva : Float?= null,

    @SerializedName("pvp8")
    val pvp8 : Float?= null,

    @SerializedName("pvp8siva")
    val pvp8siva : Float?= null,

    @SerializedName("pvp9")
    val pvp9 : Float?= null,

    @SerializedName("pvp9siva")
    val pvp9siva : Float?= null,

    @SerializedName("qtdStock")
    val qtdStock : Float?= null,

    @SerializedName("totalSales")
    val totalSales : Float?= null,

    @SerializedName("ultprecocompra")
    val ultprecocompra : Float?= null,

    @SerializedName("ultprecovenda")
    val ultprecovenda : Float?= null,


    )
