// Stand-in (not the product): first versions of the usage paths of the replacement API server
// (bill comparison, bill forecast, energy tips, home profile, single sign-on data, appointments).
// The usage feature deepens them here.
package standin.server

object UsageRoutes : RouteSet {

    override fun register(server: ReplacementServer) {
        server.post("auth/accounts/{accountId}/premises/{premiseId}/usage/compare_bills") { call ->
            val usage = premiseAccount(call).obj("usage")?.obj("compare") ?: throw ApiError(404, "FN-USAGE-NODATA", "No usage data")
            Reply.ok(usage)
        }
        server.get("auth/accounts/{accountId}/premises/{premiseId}/usage/forecast_bill") { call ->
            val forecast = premiseAccount(call).obj("usage")?.obj("forecast") ?: throw ApiError(404, "FN-USAGE-NODATA", "No usage data")
            Reply.ok(listOf(forecast))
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

    private fun sso(call: Call): Obj {
        premiseAccount(call)
        val user = call.signedIn()
        return linkedMapOf("accessToken" to call.state.newCode(), "authKey" to call.state.nextId("SSO-"), "clientId" to "usage-widget",
            "email" to user["email"], "userType" to user["customerType"], "username" to user["username"])
    }
}
