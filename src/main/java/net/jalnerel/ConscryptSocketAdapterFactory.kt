/*
 * Recognizes Conscrypt sockets from Google Play services by class-name prefix and builds a
 * ConscryptSocketAdapter around their OpenSSLSocketImpl superclass.
 */
package net.jalnerel

import javax.net.ssl.SSLSocket

class ConscryptSocketAdapterFactory : SocketAdapterFactory {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return sslSocket.javaClass.name.startsWith(
            "com.google.android.gms.org.conscrypt.",
            false
        )
    }

    @Throws(NoSuchMethodException::class)
    override fun buildSocketAdapter(sslSocket: SSLSocket): SocketAdapter {
        val sslSocketClass = sslSocket.javaClass

        // Walk up the socket's class hierarchy until OpenSSLSocketImpl is found
        var clazz: Class<*>? = sslSocketClass
        // A socket class itself named OpenSSLSocketImpl ends the walk at once; the match is by
        // simple name, so the package does not matter.
        while (clazz!!.simpleName != "OpenSSLSocketImpl") {
            clazz = clazz.superclass
            if (clazz == null) {
                throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $sslSocketClass")
            }
        }
        return ConscryptSocketAdapter(clazz!!)
    }
}
