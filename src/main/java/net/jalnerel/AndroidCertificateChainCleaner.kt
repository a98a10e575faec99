/*
 * Cleans a server certificate chain by handing it to Android's X509TrustManagerExtensions, which
 * returns the chain it verified for the hostname. Two cleaners are equal when they wrap the same
 * trust manager instance.
 */
package net.jalnerel

import android.net.http.X509TrustManagerExtensions
import certs.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class AndroidCertificateChainCleaner(
    private val trustManager: X509TrustManager,
    private val trustManagerExtensions: X509TrustManagerExtensions
) : CertificateChainCleaner(0) {

    override fun cleanCertificateChain(hostname: String, chain: List<Certificate>): List<Certificate> {

        val certificates:Array<X509Certificate>? = (chain as List<X509Certificate>).toTypedArray<X509Certificate>()
        try {
            // The auth type is always passed as RSA, and the chain the extensions verified is
            // returned in place of the input.
            return this.trustManagerExtensions.checkServerTrusted(certificates,"RSA", hostname)
        } catch (e: CertificateException) {
            // Trust failures surface as SSLPeerUnverifiedException, keeping the original exception
            // as the cause.
            throw SSLPeerUnverifiedException(e.message).initCause(
                e
            ) as SSLPeerUnverifiedException
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is AndroidCertificateChainCleaner &&
                other.trustManager === this.trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(this.trustManager)
    }
}
