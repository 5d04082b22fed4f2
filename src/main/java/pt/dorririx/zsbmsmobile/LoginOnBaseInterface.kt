/*
 * Callbacks for reporting whether a login succeeded or failed.
 */
package pt.dorririx.zsbmsmobile

interface LoginOnBaseInterface {
    fun onLoginOK()
    fun onLoginFailure()
}
