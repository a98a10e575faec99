/*
 * Maps the transports of the active network to a ConnectivityType using ConnectivityManager.
 */
package com.zalbetia.dxa.core.networking

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zalbetia.dxa.common.enums.ConnectivityType

class NetworkStack {
    fun getConnectionType(context: Context): ConnectivityType {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val result: ConnectivityType = run {
            // No active network or no capabilities yields NONE.
            cm.getNetworkCapabilities(cm.activeNetwork)?.run {
                when {
                    // Checks run in this order, so a network with both Wi-Fi and cellular
                    // transports reports WIFI; any other transport falls through to NONE.
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityType.WIFI
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityType.MOBILE
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectivityType.ETHERNET
                    hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> ConnectivityType.BLUETOOTH
                    else -> ConnectivityType.NONE
                }
            } ?: ConnectivityType.NONE
        }
        return result
    }
}
