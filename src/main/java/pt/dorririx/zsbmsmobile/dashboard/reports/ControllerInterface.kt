package pt.dorririx.zsbmsmobile.dashboard.reports

import pt.dorririx.zsbmsmobile.api.Store

/**
 * Results return only through the listener, since the method returns nothing.
 */
interface ControllerInterface <T> {
    /**
     * Este interface força a implementação de uma função que
     * vai buscar um dataset para uma loja.
     */
    fun fetchDataForStore(store: Store, listener: OnDataFetched<T>)
}
