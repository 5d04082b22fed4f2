/*
 * Tells whether a pager covers all stores or a single store.
 */
package pt.dorririx.zsbmsmobile.dashboard.adapters

enum class PagerType {
    AllStores,
    SingleStore
}
