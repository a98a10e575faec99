/*
 * Holds the proxy-choice state for one address: the proxy list resolved once at construction, a
 * cursor into it, and routes recorded as failed.
 */
package net.soltezo

import java.net.Proxy
import okhttp3.Address
import okhttp3.Call
import net.soltezo.RouteDatabase
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

class RouteSelection(
    val routeAddress: Address,
    val routeDatabase: RouteDatabase,
    val call: Call,
    val eventListener: xa.m_2.a
) {
    var proxies: List<Proxy> = emptyList()
    var proxyIndex: Int = 0
    var selectedProxy: Any = emptyList<Any>()
    val failedRoutes: ArrayList<Any> = ArrayList()

    init {
        val url = routeAddress.url
        val uri = url.toUri()
        // Falls back to the single Proxy.NO_PROXY when the URI has no host or the address's
        // ProxySelector returns null or an empty list.
        val result = when {
            uri.host == null -> immutableListOf(Proxy.NO_PROXY)
            else -> {
                val selected = routeAddress.proxySelector.select(uri)
                if (selected.isNullOrEmpty()) immutableListOf(Proxy.NO_PROXY)
                else selected.toImmutableList()
            }
        }
        proxies = result
        proxyIndex = 0
    }

    fun hasNext(): Boolean {
        // True while an unvisited proxy remains or any failed route has been recorded.
        return proxyIndex < proxies.size || failedRoutes.isNotEmpty()
    }

    /**
     * Cursor over a route list, whose hasNext turns false once index reaches the list's size.
     */
    class RouteIterator(routes: ArrayList<Any>) {
        val routes = routes
        var index = 0

        fun hasNext(): Boolean {
            return index < routes.size
        }
    }
}
