// Stand-in (not the product): first versions of the usage paths of the replacement API server
// (bill comparison, bill forecast, energy tips, home profile, single sign-on data, appointments).
// The usage feature deepens them here.
package standin.server

object UsageRoutes : RouteSet {

    override fun register(server: ReplacementServer) {
        UsageWidgetRoutes.register(server)
        server.post("auth/accounts/{accountId}/premises/{premiseId}/usage/compare_bills") { call ->
            // fuel_type GAS reads the gas meter's figures; compare_with YEAR_AGO the bill of a year before.
            val fuel = fuel(premiseAccount(call), call.body.str("fuel_type"))
            val key = if (call.body.str("compare_with") == "YEAR_AGO") "compareYearAgo" else "compare"
            Reply.ok(fuel?.obj(key) ?: throw ApiError(404, "FN-USAGE-NODATA", "No usage data"))
        }
        server.get("auth/accounts/{accountId}/premises/{premiseId}/usage/forecast_bill") { call ->
            // One forecast per meter: electric first, then gas.
            val usage = premiseAccount(call).obj("usage")
            val forecasts = listOfNotNull(usage?.obj("forecast"), usage?.obj("gas")?.obj("forecast"))
            if (forecasts.isEmpty()) throw ApiError(404, "FN-USAGE-NODATA", "No usage data")
            Reply.ok(forecasts)
        }
        server.get("auth/accounts/{accountId}/premises/{premiseId}/tips") { call ->
            Reply.ok(call.state.collection(premiseAccount(call), "tips"))
        }
        server.get("auth/accounts/{accountId}/premises/{premiseId}/home_profile") { call ->
            Reply.ok(call.state.section(premiseAccount(call), "homeProfile"))
        }
        server.put("auth/accounts/{accountId}/premises/{premiseId}/home_profile") { call ->
            val profile = call.state.section(premiseAccount(call), "homeProfile")
            val b = call.body
            b.str("heat_type")?.let { profile["heatType"] = it }
            b.str("dwelling_type")?.let { profile["dwellingType"] = it }
            b.num("square_feet")?.let { profile["squareFeet"] = it }
            b.num("adult_count")?.let { profile["numberOfAdults"] = it }
            b.num("child_count")?.let { profile["numberOfChildren"] = it }
            Reply.ok(true)
        }
        server.get("auth/accounts/{accountId}/premises/{premiseId}/ffssodata") { call -> Reply.ok(sso(call)) }
        server.get("auth/accounts/{accountId}/premises/{premiseId}/sso/intellisource") { call -> Reply.ok(sso(call)) }
        server.get("auth/accounts/{accountId}/premises/{premiseId}/service/appointments/query") { call ->
            Reply.ok(call.state.collection(premiseAccount(call), "appointments"))
        }
    }

    /** The account of the call, after checking that the premise is one of its premises. */
    fun premiseAccount(call: Call): Obj {
        val account = call.account()
        val premise = call.param("premiseId")
        if (account.obj("details")!!.objects("PremiseInfo").none { it.str("premiseNumber") == premise })
            throw ApiError(404, "FN-PREMISE-NOTFOUND", "Premise not found")
        return account
    }

    /** The usage section of a fuel: GAS is the gas meter's, any other the electric meter's; null with no data. */
    fun fuel(account: Obj, fuelType: String?): Obj? {
        val usage = account.obj("usage") ?: return null
        return if (fuelType == "GAS") usage.obj("gas") else usage.takeIf { it.containsKey("compare") || it.containsKey("forecast") }
    }

    private fun sso(call: Call): Obj {
        premiseAccount(call)
        val user = call.signedIn()
        val token = call.state.newCode()
        ssoTokens(call.state)[token] = call.param("accountId") + "/" + call.param("premiseId")
        return linkedMapOf("accessToken" to token, "authKey" to call.state.nextId("SSO-"), "clientId" to "usage-widget",
            "email" to user["email"], "userType" to user["customerType"], "username" to user["username"])
    }

    /** The single sign-on tokens issued, each with the account and premise ("account/premise") it opens. */
    @Suppress("UNCHECKED_CAST")
    fun ssoTokens(state: State): MutableMap<String, String> =
        state.root.getOrPut("ssoTokens") { linkedMapOf<String, String>() } as MutableMap<String, String>
}
