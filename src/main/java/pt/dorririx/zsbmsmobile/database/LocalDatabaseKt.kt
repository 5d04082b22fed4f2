/*
 * Defines the currency symbol that UserAccount uses when none is given.
 */
@file:JvmName("LocalDatabaseKt")

package pt.dorririx.zsbmsmobile.database

const val DefaultCurrencySymbol = "€"
