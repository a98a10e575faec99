/*
 * Adapts an SSLSocket to ALPN through the platform APIs added in Android 10. It accepts only
 * sockets that SSLSockets recognizes, writes the requested protocols into the socket's parameters
 * and reads back the negotiated one.
 */
package net.jalnerel

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import apicompat.Alpn
import httpcore.Protocol
import java.io.IOException
import javax.net.ssl.SSLSocket
import tlsplatform.Helper

@SuppressLint("NewApi")
class Android10SocketAdapter : SocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket) = SSLSockets.isSupportedSocket(sslSocket)

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // An empty negotiated protocol is reported as null, so callers see a single value for
        // none.
        return sslSocket.applicationProtocol.takeIf { !it.isNullOrEmpty() }
    }

    override val isSupported: Boolean
        get() = Helper.isAvailable && Build.VERSION.SDK_INT >= 29

    @SuppressLint("NewApi")
    @Throws(IOException::class)
    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        try {
            Alpn.enableSessionTickets(sslSocket)
            // The parameters are a copy, so they must be written back below for the protocols to
            // apply.
            val sslParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols = Helper.toProtocolStrings(protocols)
                .toTypedArray<String>()
            sslSocket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            throw IOException("Android internal error", iae)
        }
    }
}
