package testsupport

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Plays the browser of the sign-in tab: opens the sign-in stand-in's page at the authorize URL,
 * submits its form with a user's credentials (and [more] fields of the page) and returns the redirect back to the app.
 */
object SignInBrowser {
    fun signIn(authorizeUrl: String, username: String, password: String, more: Map<String, String> = emptyMap()): String {
        val page = (URL(authorizeUrl).openConnection() as HttpURLConnection).run {
            check(responseCode == 200) { "sign-in page answered $responseCode" }
            inputStream.bufferedReader().readText()
        }
        val hidden = Regex("""<input type="hidden" name="([^"]+)" value="([^"]*)"/>""").findAll(page)
            .associate { it.groupValues[1] to unescape(it.groupValues[2]) }
        val form = (hidden + mapOf("username" to username, "password" to password) + more).entries
            .joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
        val post = URL(authorizeUrl.substringBefore('?')).openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        post.outputStream.use { it.write(form.toByteArray()) }
        check(post.responseCode == 302) { "sign-in answered ${post.responseCode}" }
        return post.getHeaderField("Location")
    }

    private fun unescape(text: String): String =
        text.replace("&quot;", "\"").replace("&lt;", "<").replace("&amp;", "&")
}
