// Stand-in (not the product): a plain sign-in service on the replacement server. The authorize page
// that the app opens takes a username and password and redirects back to the app's redirect URI
// with a code; the token endpoint answers the authorization_code grant (checking the PKCE
// code_verifier against the challenge it got) and the refresh_token grant with signed JWTs.
package standin.server

import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object SignInRoutes : RouteSet {

    private val secret = "replacement-server-signing-key".toByteArray()

    override fun register(server: ReplacementServer) {
        // The app builds "{secure}/{tenant}.onmicrosoft.com/oauth2/v2.0/authorize?p={policy}&..."
        // and, for other policies, puts the policy in the path.
        listOf("/{tenant}.onmicrosoft.com/oauth2/v2.0/authorize", "/{tenant}.onmicrosoft.com/{policy}/oauth2/v2.0/authorize").forEach {
            // Token pages (response_type=id_token: sign-up, password reset) are the web flows' pages.
            server.route("GET", it) { call -> if (WebFlowRoutes.handles(call.query)) WebFlowRoutes.page(call, call.query) else authorizePage(call, call.query, null) }
            server.route("POST", it) { call -> (call.query + call.form).let { f -> if (WebFlowRoutes.handles(f)) WebFlowRoutes.submit(call, f) else signIn(call) } }
        }
        server.route("POST", "/{tenant}.onmicrosoft.com/{policy}/oauth2/v2.0/token") { call -> token(call) }
    }

    private val authorizeFields = listOf("p", "client_id", "redirect_uri", "response_type", "scope", "code_challenge", "code_challenge_method", "nonce", "state", "prompt")

    private fun authorizePage(call: Call, fields: Map<String, String>, message: String?): Reply {
        // A response_type other than code gets a 400 page here even when client_id and
        // redirect_uri are present, whereas OAuth 2.0 sends that error back to the valid redirect
        // URI as error=unsupported_response_type.
        if (fields["response_type"] != "code" || fields["client_id"].isNullOrBlank() || fields["redirect_uri"].isNullOrBlank())
            return Reply.html(400, "<html><body><p>invalid_request</p></body></html>")
        if (fields["code_challenge"].isNullOrBlank())
            return Reply.html(400, "<html><body><p>invalid_request: code_challenge required</p></body></html>")
        val hidden = authorizeFields.mapNotNull { k -> fields[k]?.let { "<input type=\"hidden\" name=\"$k\" value=\"${esc(it)}\"/>" } }.joinToString("")
        val error = message?.let { "<p id=\"error\">${esc(it)}</p>" } ?: ""
        return Reply.html(200, """<html><head><title>Sign in</title></head><body>
            <form method="post" action="${esc(call.path)}">$hidden$error
            <input name="username" value="${esc(fields["login_hint"] ?: "")}"/><input name="password" type="password"/>
            <button type="submit">Sign in</button></form>
            <a id="find-email" href="${esc(fields["redirect_uri"]!! + (if (fields["redirect_uri"]!!.contains('?')) "&" else "?") + "redirect=find_email")}">Forgot your username?</a></body></html>""")
    }

    private fun signIn(call: Call): Reply {
        val fields = call.query + call.form
        val state = call.state
        val user = state.user(fields["username"])
        if (user == null || user.str("password") != fields["password"]) return authorizePage(call, fields, "The username or password is incorrect.")
        if (user.bool("locked") == true) return authorizePage(call, fields, "This account is locked.")
        val code = state.newCode()
        state.authorizationCodes[code] = State.AuthorizationCode(
            username = user.str("username")!!,
            clientId = fields["client_id"] ?: "",
            challenge = fields["code_challenge"] ?: "",
            method = fields["code_challenge_method"] ?: "plain",
            redirectUri = fields["redirect_uri"] ?: "",
            expiresAt = state.clock() + 5 * 60_000
        )
        val redirect = fields["redirect_uri"]!!
        val sep = if (redirect.contains('?')) "&" else "?"
        val stateParam = fields["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") } ?: ""
        return Reply.redirect("$redirect${sep}code=$code$stateParam")
    }

    private fun token(call: Call): Reply {
        val form = call.form
        val state = call.state
        return when (form["grant_type"]) {
            "authorization_code" -> {
                val grant = state.authorizationCodes.remove(form["code"] ?: "")
                    ?: return tokenError("invalid_grant", "The authorization code is invalid or was already used.")
                if (grant.expiresAt <= state.clock()) return tokenError("invalid_grant", "The authorization code has expired.")
                if (!form["client_id"].isNullOrEmpty() && form["client_id"] != grant.clientId)
                    return tokenError("invalid_grant", "The code was issued to another client.")
                val verifier = form["code_verifier"] ?: return tokenError("invalid_request", "code_verifier is required.")
                // The grant's stored redirectUri is never compared with a redirect_uri in the
                // token request here, unlike the OAuth 2.0 authorization code grant, where the
                // token request must carry the same redirect_uri whenever the authorization
                // request had one.
                val expected = if (grant.method.equals("S256", true)) s256(verifier) else verifier
                if (expected != grant.challenge) return tokenError("invalid_grant", "The code_verifier does not match the code_challenge.")
                issue(call, grant.username, grant.clientId)
            }
            "refresh_token" -> {
                val old = state.refreshTokens.remove(form["refresh_token"] ?: "")
                    ?: return tokenError("invalid_grant", "The refresh token is invalid.")
                if (old.expiresAt <= state.clock()) return tokenError("invalid_grant", "The refresh token has expired.")
                issue(call, old.username, form["client_id"] ?: "")
            }
            else -> tokenError("unsupported_grant_type", "grant_type must be authorization_code or refresh_token.")
        }
    }

    private fun issue(call: Call, username: String, clientId: String): Reply {
        val state = call.state
        val user = state.user(username)!!
        val now = state.clock()
        val access = jwt(call, user, clientId, now, state.accessTokenSeconds)
        val refresh = state.newCode() + state.newCode()
        state.accessTokens[access] = State.Grant(username, now + state.accessTokenSeconds * 1000)
        state.refreshTokens[refresh] = State.Grant(username, now + state.refreshTokenSeconds * 1000)
        return Reply.json(200, linkedMapOf(
            "access_token" to access,
            "id_token" to access,
            "token_type" to "Bearer",
            "expires_in" to state.accessTokenSeconds,
            "refresh_token" to refresh,
            "refresh_token_expires_in" to state.refreshTokenSeconds,
            "refresh_token_issued_at" to now / 1000,
            "refresh_token_status" to "approved",
            "scope" to (call.form["scope"] ?: "openid offline_access")
        ))
    }

    /** The claims the app reads from the token: profile claims and the status items. */
    private fun jwt(call: Call, user: Obj, clientId: String, now: Long, seconds: Long): String {
        val state = call.state
        val defaultAccount = user.str("defaultAccount") ?: user.list("accounts")?.firstOrNull()?.toString() ?: ""
        val details = state.account(defaultAccount)?.obj("details")
        val claims = linkedMapOf<String, Any?>(
            "jti" to state.newCode(),
            "iss" to call.server.url + "/" + (call.params["tenant"] ?: "tenant") + ".onmicrosoft.com/v2.0/",
            "aud" to clientId,
            "sub" to user.str("customerId"),
            "nbf" to now / 1000,
            "exp" to now / 1000 + seconds,
            "iat" to now / 1000,
            "client_id" to clientId,
            "id" to user.str("customerId"),
            "opco" to user.str("opco"),
            "type" to user.str("customerType"),
            "user" to user.str("username"),
            "email" to user.str("email"),
            "given_name" to user.str("firstName"),
            "family_name" to user.str("lastName"),
            "displayName" to listOfNotNull(user.str("firstName"), user.str("lastName")).joinToString(" "),
            "accountNumber" to defaultAccount,
            "customerType" to user.str("customerType"),
            "isAutoPayEnabled" to (details?.bool("isAutoPay") ?: false),
            "isEbillEnabled" to (details?.bool("isEBillEnrollment") ?: false),
            "isMfaEnabled" to (user.bool("mfaEnabled") ?: false),
            // Turned on since the last token was issued: reported once.
            "isMfaJustEnabled" to (user.remove("mfaJustEnabled") == true),
            "status" to listOf(
                linkedMapOf("name" to "primary", "value" to true),
                linkedMapOf("name" to "inactive", "value" to (user.bool("inactive") ?: false)),
                linkedMapOf("name" to "isLockedPassword", "value" to (user.bool("locked") ?: false)),
                linkedMapOf("name" to "tempPassword", "value" to (user.bool("tempPassword") ?: false), "reason" to (user.str("passwordStatus") ?: "")),
                linkedMapOf("name" to "accountNumber", "value" to defaultAccount),
                linkedMapOf("name" to "displayName", "value" to listOfNotNull(user.str("firstName"), user.str("lastName")).joinToString(" ")),
                linkedMapOf("name" to "isAutoPayEnabled", "value" to (details?.bool("isAutoPay") ?: false)),
                linkedMapOf("name" to "isEbillEnabled", "value" to (details?.bool("isEBillEnrollment") ?: false))
            )
        )
        val header = b64(Json.write(linkedMapOf("alg" to "HS256", "typ" to "JWT")).toByteArray())
        val payload = b64(Json.write(claims).toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        return "$header.$payload." + b64(mac.doFinal("$header.$payload".toByteArray()))
    }

    private fun tokenError(error: String, description: String): Reply =
        Reply.json(400, linkedMapOf("error" to error, "error_description" to description))

    fun s256(verifier: String): String = b64(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))

    private fun b64(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun esc(s: String): String = s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
}
