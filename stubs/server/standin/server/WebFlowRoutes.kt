// Stand-in (not the product): the plain web pages of the sign-in service that the app opens in a
// WebView and that end in a token redirect (response_type=id_token): the sign-up page of the
// registration web step, the password reset page and the profile-edit (change password) page. A page posts its form back to itself; on
// success it redirects to the redirect URI with "#id_token=...", which the app's WebView client
// matches. Also the registration token service (GenerateRegistrationJWT) that the web step calls
// first; its token names the customer the sign-up page registers.
package standin.server

import java.net.URLEncoder
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object WebFlowRoutes : RouteSet {

    private val secret = "replacement-server-web-flows".toByteArray()

    override fun register(server: ReplacementServer) {
        server.route("POST", "/GenerateRegistrationJWT") { call -> registrationToken(call) }
    }

    /** Whether an authorize request is one of these pages (the sign-in routes hand it over). */
    fun handles(fields: Map<String, String>): Boolean = fields["response_type"] == "id_token" &&
        (policy(fields).endsWith("SignUp") || policy(fields).endsWith("PasswordReset") || policy(fields).endsWith("ProfileEdit"))

    fun page(call: Call, fields: Map<String, String>): Reply = when {
        policy(fields).endsWith("SignUp") -> signUpPage(call, fields, null)
        policy(fields).endsWith("ProfileEdit") -> changePage(call, fields, null)
        else -> resetPage(call, fields, null)
    }

    fun submit(call: Call, fields: Map<String, String>): Reply = when {
        policy(fields).endsWith("SignUp") -> signUp(call, fields)
        policy(fields).endsWith("ProfileEdit") -> change(call, fields)
        else -> reset(call, fields)
    }

    private fun policy(fields: Map<String, String>): String = fields["p"] ?: fields["policy"] ?: ""

    // ---- registration token -------------------------------------------------------------------

    /** Signs the customer details of the web step into a short-lived token; unknown customers get an error. */
    private fun registrationToken(call: Call): Reply {
        val customerNumber = call.body.str("customerNumber") ?: call.body.str("CUSTOMER_NUMBER") ?: call.query["code"]
        val customer = call.state.users().firstOrNull { it.str("customerId") == customerNumber }
            ?: throw ApiError(404, "FN-ACCT-NOTFOUND", "No customer $customerNumber")
        val token = sign(linkedMapOf("customerNumber" to customer["customerId"], "profileType" to call.body["profileType"],
            "customerName" to call.body["customerName"], "ebillEligible" to call.body["ebillEligible"],
            "exp" to call.state.clock() / 1000 + 30 * 60))
        return Reply.json(200, token)
    }

    // ---- sign-up page (registration web step) --------------------------------------------------

    private fun signUpPage(call: Call, fields: Map<String, String>, message: String?): Reply {
        val claims = verify(fields["id_token_hint"]) ?: return Reply.html(400, "<html><body><p id=\"error\">invalid_request: id_token_hint</p></body></html>")
        if (claims.num("exp")?.let { it * 1000 < call.state.clock() } == true) return errorRedirect(fields, "expired_token")
        return Reply.html(200, """<html><head><title>Create your profile</title></head><body>
            <form method="post" action="${esc(call.path)}">${hidden(fields)}${message?.let { "<p id=\"error\">${esc(it)}</p>" } ?: ""}
            <p>${esc(claims.str("customerName") ?: "")}</p>
            <input name="email"/><input name="username"/><input name="password" type="password"/>
            <button type="submit">Create profile</button></form></body></html>""")
    }

    /**
     * Creates the online profile request of the token's customer: it stays pending until the
     * confirmation link (registration/confirmation with its guid) is followed; the link is kept in
     * the server's outbox.
     */
    private fun signUp(call: Call, fields: Map<String, String>): Reply {
        val claims = verify(fields["id_token_hint"]) ?: return errorRedirect(fields, "invalid_request")
        val customer = call.state.users().firstOrNull { it.str("customerId") == claims.str("customerNumber") }
            ?: return errorRedirect(fields, "invalid_request")
        val username = fields["username"].orEmpty().trim()
        val password = fields["password"].orEmpty()
        val email = fields["email"].orEmpty().trim()
        if (customer.str("username") != null) return signUpPage(call, fields, "An online profile already exists for this account.")
        if (username.isEmpty() || call.state.user(username) != null) return signUpPage(call, fields, "That username is taken.")
        if (password.length < 8) return signUpPage(call, fields, "The password is too short.")
        if (!email.contains('@')) return signUpPage(call, fields, "Enter an email address.")
        // The latest profile request of the legacy forms (security questions, no username yet) is completed by the page.
        @Suppress("UNCHECKED_CAST")
        val waiting = RegistrationRoutes.pending(call.state).filterIsInstance<MutableMap<String, Any?>>()
            .lastOrNull { it.str("customerId") == customer.str("customerId") && it.str("username") == null }
        val guid = waiting?.str("guid") ?: call.state.newCode()
        if (waiting != null) waiting.putAll(linkedMapOf("username" to username, "password" to password, "email" to email))
        else RegistrationRoutes.pending(call.state).add(linkedMapOf("guid" to guid, "username" to username, "password" to password,
            "customerId" to customer["customerId"], "email" to email, "questions" to null))
        outbox(call.state).add(linkedMapOf("to" to email, "guid" to guid, "link" to call.server.url + "/account-ready?guid=$guid"))
        return tokenRedirect(call, fields, linkedMapOf("sub" to customer["customerId"], "email" to email, "newUser" to true))
    }

    // ---- password reset page ---------------------------------------------------------------------

    private fun resetPage(call: Call, fields: Map<String, String>, message: String?): Reply =
        Reply.html(200, """<html><head><title>Reset your password</title></head><body>
            <form method="post" action="${esc(call.path)}">${hidden(fields)}${message?.let { "<p id=\"error\">${esc(it)}</p>" } ?: ""}
            <input name="username"/><input name="email"/><input name="password" type="password"/>
            <button type="submit">Reset password</button></form>
            <a id="find-account" href="/find-account">Forgot your username?</a></body></html>""")

    /** Sets a new password for the user whose username and email both match. */
    private fun reset(call: Call, fields: Map<String, String>): Reply {
        val user = call.state.user(fields["username"])
        if (user == null || !user.str("email").equals(fields["email"]?.trim(), true)) return resetPage(call, fields, "We could not find that profile.")
        val password = fields["password"].orEmpty()
        if (password.length < 8) return resetPage(call, fields, "The password is too short.")
        user["password"] = password
        user.remove("tempPassword")
        return tokenRedirect(call, fields, linkedMapOf("sub" to user["customerId"], "user" to user["username"], "passwordReset" to true))
    }

    // ---- profile edit page (change password) -----------------------------------------------------

    private fun changePage(call: Call, fields: Map<String, String>, message: String?): Reply =
        Reply.html(200, """<html><head><title>Change your password</title></head><body>
            <form method="post" action="${esc(call.path)}">${hidden(fields)}${message?.let { "<p id=\"error\">${esc(it)}</p>" } ?: ""}
            <input name="username"/><input name="password" type="password"/><input name="newPassword" type="password"/>
            <button type="submit">Change password</button></form></body></html>""")

    /** Sets a new password for the user whose current password is given. */
    private fun change(call: Call, fields: Map<String, String>): Reply {
        val user = call.state.user(fields["username"])
        if (user == null || user.str("password") != fields["password"]) return changePage(call, fields, "The username or password is incorrect.")
        val password = fields["newPassword"].orEmpty()
        if (password.length < 8 || password == fields["password"]) return changePage(call, fields, "Choose a new password of at least 8 characters.")
        user["password"] = password
        return tokenRedirect(call, fields, linkedMapOf("sub" to user["customerId"], "user" to user["username"], "passwordChanged" to true))
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The confirmation messages the server "sent", newest last. */
    @Suppress("UNCHECKED_CAST")
    fun outbox(state: State): MutableList<Any?> = synchronized(state) { state.root.getOrPut("outbox") { ArrayList<Any?>() } as MutableList<Any?> }

    private val pageFields = listOf("p", "client_id", "redirect_uri", "response_type", "scope", "nonce", "state", "prompt", "id_token_hint", "login_hint")

    private fun hidden(fields: Map<String, String>): String =
        pageFields.mapNotNull { k -> fields[k]?.let { "<input type=\"hidden\" name=\"$k\" value=\"${esc(it)}\"/>" } }.joinToString("")

    private fun tokenRedirect(call: Call, fields: Map<String, String>, claims: Map<String, Any?>): Reply {
        // An id token's times (seconds): issued and valid from now, for an hour.
        val now = call.state.clock() / 1000
        val token = sign(claims + ("nonce" to fields["nonce"]) + ("iat" to now) + ("nbf" to now) + ("exp" to now + 3600))
        val state = fields["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") } ?: ""
        return Reply.redirect(fields["redirect_uri"].orEmpty() + "#id_token=" + token + state)
    }

    private fun errorRedirect(fields: Map<String, String>, error: String): Reply =
        Reply.redirect(fields["redirect_uri"].orEmpty() + "#error=" + error)

    private fun sign(claims: Map<String, Any?>): String {
        val header = b64(Json.write(linkedMapOf("alg" to "HS256", "typ" to "JWT")).toByteArray())
        val payload = b64(Json.write(claims).toByteArray())
        return "$header.$payload." + b64(mac("$header.$payload"))
    }

    private fun verify(token: String?): Obj? {
        val parts = token?.split('.') ?: return null
        if (parts.size != 3 || b64(mac(parts[0] + "." + parts[1])) != parts[2]) return null
        return Json.obj(String(Base64.getUrlDecoder().decode(parts[1])))
    }

    private fun mac(text: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(text.toByteArray())

    private fun b64(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun esc(s: String): String = s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
}
