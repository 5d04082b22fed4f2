/*
 * An X509TrustManager whose client and server checks return without throwing for any chain or auth
 * type, and which reports no accepted issuers.
 */
package pt.dorririx.zsbmsmobile.api

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Trust manager that accepts every certificate chain.
 */
class TrustAllCerts : X509TrustManager {
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
