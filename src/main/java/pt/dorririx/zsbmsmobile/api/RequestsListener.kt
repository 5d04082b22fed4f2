package pt.dorririx.zsbmsmobile.api

/**
 * Generic result callback. T is the response type the finished call delivers; it may arrive null.
 */
interface RequestsListener<T> {
    fun onSuccess(response: T?)
    fun onFailure(error: String)
}
