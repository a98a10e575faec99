package app.api

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * The legacy repositories' way into the API: the callback clients that [NetworkManager] builds and
 * the cookies that the shared HTTP client keeps between calls.
 */
object BillingApi {
    private val cookieJar = SessionCookieJar()

    /** Read on every access, so a client rebuilt for a new base URL is used at once. */
    val api: MobileApi
        get() = NetworkManager.apiService

    val service: MobileApi
        get() = NetworkManager.apiService

    val tokenApi: TokenApi
        get() = NetworkManager.productionService

    fun getCookieJar(): SessionCookieJar = cookieJar

    /** Drops the client state of the signed-in user: calls still running and pooled connections. */
    fun clear() {
        NetworkManager.httpClient.dispatcher.cancelAll()
        NetworkManager.httpClient.connectionPool.evictAll()
    }

    /** Cookies that the server set, per host, for as long as the process runs. */
    class SessionCookieJar : CookieJar {
        val store: MutableMap<String, List<Cookie>> = java.util.concurrent.ConcurrentHashMap()

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            store[url.host] = (store[url.host].orEmpty().filter { old -> cookies.none { it.name == old.name } } + cookies)
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> =
            store[url.host].orEmpty().filter { it.expiresAt > System.currentTimeMillis() && it.matches(url) }
    }
}
