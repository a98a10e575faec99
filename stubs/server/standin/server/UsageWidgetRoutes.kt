// Stand-in (not the product): a plain page in place of the usage vendor's hosted widgets that
// OpowerWidgetActivity shows in a WebView. The app first asks the API for single sign-on data
// (…/premises/{p}/ffssodata, UsageRoutes), then loads {server}/web/{host}/usage-widget/{widget}
// ?token={accessToken}. The page shows the premise's usage figures from the server's state: the
// bill comparison and the forecast of each fuel. An unknown token gets a 401 page.
// Registered from UsageRoutes.
package standin.server

object UsageWidgetRoutes : RouteSet {

    override fun register(server: ReplacementServer) {
        server.route("GET", "/web/{host}/usage-widget/{widget}") { call ->
            val owner = call.query["token"]?.let { UsageRoutes.ssoTokens(call.state)[it] }
                ?: return@route Reply.html(401, "<html><body><p id=\"error\">Session expired.</p></body></html>")
            val account = call.state.account(owner.substringBefore('/'))!!
            val sections = listOf("ELEC" to "Electric", "GAS" to "Gas").mapNotNull { (fuel, name) ->
                val usage = UsageRoutes.fuel(account, fuel) ?: return@mapNotNull null
                val bill = usage.obj("compare")?.obj("currentBill")
                val forecast = usage.obj("forecast")
                "<section id=\"${fuel.lowercase()}\"><h2>$name</h2>" +
                    (bill?.let { "<p>Last bill: ${it.str("usage")} units, $${it.str("charges")}</p>" } ?: "") +
                    (forecast?.let { "<p>Projected: ${it.str("projectedUsage")} units, $${it.str("projectedCost")}</p>" } ?: "") +
                    "</section>"
            }
            val title = call.param("widget")
            Reply.html(200, "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>$title</title></head><body>" +
                "<h1>$title</h1>" + sections.joinToString("").ifEmpty { "<p id=\"empty\">No usage data.</p>" } + "</body></html>")
        }
    }
}
