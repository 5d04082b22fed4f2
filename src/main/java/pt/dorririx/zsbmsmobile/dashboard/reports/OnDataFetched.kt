/*
 * Callback that receives either a dataset of type T or an error string.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

interface OnDataFetched <T> {
    fun onSuccess(dataset: T)
    fun onFailure(error: String)
}
