/*
 * Models a network call as one of three states: loading with a string-resource message, failure
 * with its throwable, or success carrying data.
 */
package pt.dorririx.zsbmsmobile.dashboard.repository

import androidx.annotation.StringRes

sealed class NetworkResource<T> {

    data class Loading<T>(
        @StringRes val loadingMessage: Int
    ) : NetworkResource<T>()

    data class Failure<T>(
        val throwable: Throwable
    ) : NetworkResource<T>()

    data class Success<T>(val data: T) : NetworkResource<T>()
}
