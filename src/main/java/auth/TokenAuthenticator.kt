package auth

import app.network2.NetworkManager
import app.settings3.SessionCache
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val networkManager: NetworkManager,
    private val userManager: SessionCache
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val request: Request = response.request
        // Custom header counting retries; a non-numeric value throws NumberFormatException.
        val retryCount: Int = request.header("RetryCount")
            ?.toInt() ?: 0

        val shouldIntercept: Boolean =
            request.url.encodedPath.contains("/auth/", false) ||
                    request.url.encodedPath.contains("/noti/", false) ||
                    request.url.encodedPath.contains("/service/residential/stop", false)

        if (!shouldIntercept) {
            return null
        }

        // Counts 0 and 1 lead to a retry, so a request is resent at most twice.
        if (retryCount > 1) {
            // exhausting the retry
            return null
        } else {
            val newRetryCount: Int = retryCount + 1

            // Serialises the token check and refresh across concurrent 401 responses.
            synchronized(this) {
                // A token that changed since the request was sent was already refreshed, so the
                // request is resent with it; otherwise the token is refreshed first. Without an
                // Authorization header, the stored token is used, so it is refreshed.
                val passedToken = request.header("Authorization")
                    ?.let { it.removePrefix("Bearer ") }
                    ?: userManager.getToken()
                if (passedToken != userManager.getToken() || networkManager.refreshAuthToken()) {
                    val newRequest = request
                        .newBuilder()
                        .header("Authorization", "Bearer ${userManager.getToken()}")
                        .header("RetryCount", newRetryCount.toString())
                        .build()
                    return newRequest
                } else {
                    return null
                }
            }
        }
    }
}
