/*
 * Fetches T for a store and warehouse, reporting through OnDataFetched.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

import pt.dorririx.zsbmsmobile.api.Store

interface StocksControllerInterface<T> {
    fun fetchDataForStore(store: Store, armazem: Int, listener: OnDataFetched<T>)
}
