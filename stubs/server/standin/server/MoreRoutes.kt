// Stand-in (not the product): the plain web pages of the More screens on the replacement server:
// the privacy policy and the terms of use that the terms screen shows in a WebView, at
// {server}/web/{host}/privacy and {server}/web/{host}/terms-of-use (EnvironmentConfig.webUrl).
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
    }

    private fun page(title: String, text: String): String =
        "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>$title</title></head>" +
            "<body><h1 id=\"title\">$title</h1><p>${text.replace("&", "&amp;").replace("<", "&lt;")}</p></body></html>"
}
