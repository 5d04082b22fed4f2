/*
 * Three states of a data load: still loading, finished, or failed.
 */
package pt.dorririx.zsbmsmobile.dashboard.adapters

enum class HolderStatus {
    Loading,
    Done,
    Error
}
