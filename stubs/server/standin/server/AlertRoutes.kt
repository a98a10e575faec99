// Stand-in (not the product): first versions of the alert preference paths of the replacement
// API server (push preferences, preferences update, alert language). The alerts feature deepens
// them here.
package standin.server

object AlertRoutes : RouteSet {

    override fun register(server: ReplacementServer) {
        MoreRoutes.register(server)
        server.get("auth/accounts/{accountId}/alerts/preferences/push") { call ->
            val alerts = call.state.section(call.account(), "alerts")
            Reply.ok(linkedMapOf("alertPreferences" to alerts.list("alertPreferences").orEmpty()))
        }
        server.put("auth/accounts/{accountId}/alerts/preferences") { call ->
            val alerts = call.state.section(call.account(), "alerts")
            val prefs = call.body.objects("alertPreferences")
            if (prefs.any { it.str("programName").isNullOrBlank() }) throw ApiError(400, "TC-REQ-INVALID", "programName is required")
            val current = alerts.list("alertPreferences") ?: ArrayList<Any?>().also { alerts["alertPreferences"] = it }
            for (p in prefs) {
                val existing = current.filterIsInstance<MutableMap<String, Any?>>().firstOrNull { it.str("programName") == p.str("programName") && it.str("type") == (p.str("type") ?: "push") }
                if (existing != null) existing.putAll(p) else current.add(Json.copyObj(p))
            }
            Reply.ok(linkedMapOf("alertPreferences" to current))
        }
        server.get("auth/accounts/{accountId}/alerts/accounts") { call ->
            Reply.ok(linkedMapOf("language" to (call.state.section(call.account(), "alerts").str("language") ?: "English")))
        }
        server.put("auth/accounts/{accountId}/alerts/accounts") { call ->
            val language = call.body.str("language") ?: throw ApiError(400, "TC-REQ-INVALID", "language is required")
            call.state.section(call.account(), "alerts")["language"] = language
            Reply.ok(true)
        }
    }
}
