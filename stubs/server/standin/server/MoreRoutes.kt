// Stand-in (not the product): the plain web pages of the More screens on the replacement server:
// the privacy policy and the terms of use that the terms screen shows in a WebView, at
// {server}/web/{host}/privacy and {server}/web/{host}/terms-of-use (EnvironmentConfig.webUrl), and
// the secure e-mail form of the contact screen, {server}/web/{host}/CustomerServices/contact-us/
// secure-email: a sent message is kept in the state ("secureMessages") and confirmed with its
// reference.
// Registered from AlertRoutes.
package standin.server

object MoreRoutes : RouteSet {

    override fun register(server: ReplacementServer) {
        server.route("GET", "/web/{host}/privacy") { call ->
            Reply.html(200, page("Privacy policy", "How ${call.param("host")} collects, uses and protects your information."))
        }
        server.route("GET", "/web/{host}/terms-of-use") { call ->
            Reply.html(200, page("Terms of use", "The terms that apply when you use ${call.param("host")} and its mobile app."))
        }
        server.route("GET", "/web/{host}/CustomerServices/contact-us/secure-email") { _ ->
            Reply.html(200, page("Secure e-mail", "Write to customer service. We answer within two business days.",
                "<form method=\"post\"><input name=\"email\" type=\"email\" placeholder=\"E-mail\">" +
                    "<input name=\"subject\" placeholder=\"Subject\"><textarea name=\"message\"></textarea>" +
                    "<button id=\"send\" type=\"submit\">Send</button></form>"))
        }
        server.route("POST", "/web/{host}/CustomerServices/contact-us/secure-email") { call ->
            val email = call.form["email"].orEmpty().trim()
            val message = call.form["message"].orEmpty().trim()
            if (!email.contains('@') || message.isEmpty()) {
                return@route Reply.html(400, page("Secure e-mail", "Enter your e-mail address and a message."))
            }
            val reference = call.state.nextId("MSG-")
            val messages = call.state.collection(call.state.root, "secureMessages")
            messages.add(linkedMapOf("reference" to reference, "email" to email, "subject" to call.form["subject"].orEmpty(), "message" to message))
            Reply.html(200, page("Message sent", "Thank you. Your reference is $reference."))
        }
    }

    private fun page(title: String, text: String, form: String = ""): String =
        "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>$title</title></head>" +
            "<body><h1 id=\"title\">$title</h1><p>${text.replace("&", "&amp;").replace("<", "&lt;")}</p>$form</body></html>"
}
