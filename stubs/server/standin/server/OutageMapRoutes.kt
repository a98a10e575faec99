// Stand-in (not the product): plain pages in place of the third-party outage and streetlight maps
// that OutageMapActivity and the Compose map screen show in a WebView. The feature flags name
// {server}/pages/outage-map and {server}/pages/streetlight-map (seed.json, config.features). The
// page lists the outages reported in the server's state, by town; it draws no map.
// Registered from OutageRoutes.
package standin.server

object OutageMapRoutes : RouteSet {

    override fun register(server: ReplacementServer) {
        server.route("GET", "/pages/outage-map") { call -> Reply.html(200, page(call.state, "Outage map", streetlights = false)) }
        server.route("GET", "/pages/streetlight-map") { call -> Reply.html(200, page(call.state, "Streetlight map", streetlights = true)) }
    }

    /** Reported outages per town ("Chicago, IL" to 2), in the order first met. */
    fun reportedByTown(state: State): Map<String, Int> {
        val counts = linkedMapOf<String, Int>()
        for ((_, a) in state.root.obj("accounts").orEmpty()) {
            val account = a as? Obj ?: continue
            if (account.objects("outages").none { it.str("status") == "REPORTED" }) continue
            val town = account.obj("details")?.objects("PremiseInfo")?.firstOrNull()?.obj("mainAddress")?.obj("townDetail")
            val name = listOfNotNull(town?.str("name"), town?.str("stateOrProvince")).joinToString(", ").ifEmpty { "Unknown area" }
            counts[name] = (counts[name] ?: 0) + 1
        }
        return counts
    }

    private fun page(state: State, title: String, streetlights: Boolean): String {
        val rows = if (streetlights) "<p id=\"summary\">No streetlight outages reported.</p>" else {
            val counts = reportedByTown(state)
            if (counts.isEmpty()) "<p id=\"summary\">No outages reported.</p>"
            else "<p id=\"summary\">${counts.values.sum()} outage(s) reported.</p><ul>" +
                counts.entries.joinToString("") { "<li>${escape(it.key)}: ${it.value}</li>" } + "</ul>"
        }
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>$title</title></head>" +
            "<body><h1>$title</h1>$rows</body></html>"
    }

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
}
