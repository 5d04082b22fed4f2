/*
 * One row of the category list; only selected can change.
 */
package pt.dorririx.zsbmsmobile.dashboard.popups

data class ListCategoryItem(
    val code: Int,
    val name: Int,
    val icon: Int,
    var selected: Boolean = false,
)
