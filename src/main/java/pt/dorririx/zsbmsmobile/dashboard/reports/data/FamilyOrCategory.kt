/*
 * Data class holding a boolean flag, defaulting true, and two nullable codes.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.data

data class FamilyOrCategory(
    var isFamily: Boolean = true,
    var mainCode: Int? = null,
    var subCode: Int? = null
)
