/*
 * Adds JSON content headers and a user-agent built from the brand, app version and device to every
 * outgoing request. Requests to the configured API host whose path contains /auth/, /noti/ or
 * /service/residential/stop also get a bearer token from the session cache. If such a request gets
 * a 401 and the cached token has since changed to a non-null value, the response is closed and the
 * request is resent once with the newer token.
 */
package auth

import android.os.Build
import app.config.BrandSource
import app.network2.NetworkManager
import okhttp3.HttpUrl.Companion.toHttpUrl
import app.settings3.SessionCache
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(
    private val networkManager: NetworkManager,
    private val userManager: SessionCache
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Matching is a case-sensitive substring test on the encoded path, so a path like
        // /v1/auth/login matches.
        val shouldIntercept: Boolean =
            request.url.encodedPath.contains("/auth/", false) ||
                    request.url.encodedPath.contains("/noti/", false) ||
                    request.url.encodedPath.contains("/service/residential/stop", false)

        val requestBuilder = request.newBuilder()
        requestBuilder.addHeader("Content-Type", "application/json; odata=verbose; charset=utf-8")
        requestBuilder.addHeader("Accept", "application/json; odata=verbose; charset=utf-8")
        requestBuilder.addHeader(
            "user-agent",
            "${BrandSource.brandName} Mobile App/25.3.2.${BrandSource.appVersion} (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
        )

        val url = request.url.host
        // Only requests to the API's own host get the bearer token and the retry below.
        val baseUrl = networkManager.baseUrl.value.toHttpUrl().host

        // The host comparison ignores case; requests to other hosts keep only the common headers
        // and get no 401 handling.
        if (!url.equals(baseUrl, true)) {
            return chain.proceed(requestBuilder.build())
        }

        if (shouldIntercept) {
            requestBuilder.addHeader("Authorization", "Bearer ${userManager.getToken()}")
        }
        // This snapshot of the token is compared after a 401 to see whether another thread
        // refreshed it in the meantime.
        val token = userManager.getToken()

        val response = chain.proceed(requestBuilder.build())
        if (response.code == 401 && shouldIntercept) {
            synchronized(networkManager.networkInterface) {
                // The token did not change since the request was sent, so retrying is pointless
                if (token == userManager.getToken() || userManager.getToken() == null) {
                    return response
                }
                // close the response before sending next request
                response.close()
                // header() replaces the earlier Authorization value rather than adding a second
                // one.
                requestBuilder.header("Authorization", "Bearer ${userManager.getToken()}")
                requestBuilder.tag(AutoPayCallback.Action::class.java, AutoPayCallback.Action.RETRY)
                return chain.proceed(requestBuilder.build())
            }
        }
        return response
    }
}
