// Stand-in (not the product): first versions of the outage paths of the replacement API server
// (status, report signed in and as a guest, tracker, meter ping, precheck, guest query). The
// outage feature deepens them here.
package standin.server

import java.time.ZonedDateTime

object OutageRoutes : RouteSet {

    override fun register(server: ReplacementServer) {
        OutageMapRoutes.register(server)
        server.get("auth/accounts/{accountId}/outage") { call ->
            Reply.ok(statuses(call, call.param("accountId"), call.account()))
        }
        server.post("auth/accounts/{accountId}/outage") { call ->
            Reply.ok(report(call, call.param("accountId"), call.account()))
        }
        server.post("auth/accounts/{accountId}/outage/tracker") { call ->
            val status = statuses(call, call.param("accountId"), call.account()).first()
            Reply.ok(linkedMapOf("status" to status["status"], "estimatedRestorationTime" to status["ETR"]))
        }
        server.get("auth/accounts/{accountId}/premises/{premiseId}/outage/ping") { call ->
            Reply.ok(ping(call.account()))
        }
        server.post("anon/{opco}/outage") { call ->
            val (number, account) = guestAccount(call)
            Reply.ok(report(call, number, account))
        }
        server.post("anon/{opco}/outage/ping") { call -> Reply.ok(ping(guestAccount(call).second)) }
        server.post("anon/{opco}/outage/precheck") { call ->
            Reply.ok(linkedMapOf("meterPing" to (guestAccount(call).second.obj("details")!!.bool("isAMIAccount") ?: false)))
        }
        server.post("anon/{opco}/outage/query") { call ->
            val matches = matching(call)
            if (matches.isEmpty()) throw ApiError(404, "FN-ACCT-NOTFOUND", "No account matches")
            Reply.ok(matches.flatMap { (n, a) -> statuses(call, n, a) })
        }
    }

    /** The account's outage records; with none, one record that says the power is on. */
    fun statuses(call: Call, number: String, account: Obj): List<Obj> {
        val list = call.state.collection(account, "outages").filterIsInstance<Map<String, Any?>>().map { Json.copyObj(it as Obj) }
        if (list.isNotEmpty()) return list
        val d = account.obj("details")!!
        val premise = d.objects("PremiseInfo").firstOrNull()
        val address = premise?.obj("mainAddress")?.list("addressLine")?.firstOrNull()?.toString()
        return listOf(linkedMapOf("accountNumber" to number, "maskedAccountNumber" to "****" + number.takeLast(4),
            "contactHomeNumber" to d.obj("CustomerInfo")?.obj("PhoneInfo")?.str("primaryPhoneNumber"), "auid" to "AU-$number",
            "flagGasOnly" to (d.bool("isGasOnly") ?: false), "address" to address, "maskedAddress" to address,
            "premiseNumber" to premise?.str("premiseNumber"), "isPasswordProtected" to (d.bool("isPasswordProtected") ?: false),
            "outageReported" to null, "status" to "ACTIVE", "flagFinaled" to (d.bool("isFinaled") ?: false), "flagNoPay" to (d.bool("isCutOutNonPay") ?: false),
            "flagNonService" to false, "smartMeterStatus" to (d.bool("isAMIAccount") ?: false), "ETR" to null))
    }

    private fun report(call: Call, number: String, account: Obj): Obj {
        val b = call.body
        val issue = b.str("outage_issue") ?: throw ApiError(400, "TC-REQ-INVALID", "outage_issue is required")
        val records = call.state.collection(account, "outages")
        val current = statuses(call, number, account).first()
        if (current.str("status") == "REPORTED") throw ApiError(400, "FN-OUTAGE-REPORTED", "An outage is already reported for this account")
        val now = ZonedDateTime.now()
        current["status"] = "REPORTED"
        current["outageReported"] = now.toString()
        current["ETR"] = now.plusHours(4).toString()
        current["issue"] = issue
        current["phone"] = b.str("phone")
        current["comment"] = b.str("unusual_specify")
        records.clear()
        records.add(current)
        return linkedMapOf("confirmationNumber" to call.state.nextId("OUT-"))
    }

    private fun ping(account: Obj): Obj {
        val ami = account.obj("details")!!.bool("isAMIAccount") ?: false
        val out = account.objects("outages").any { it.str("status") == "REPORTED" }
        return linkedMapOf("meterInfo" to linkedMapOf("pingResult" to (ami && !out), "voltageResult" to (ami && !out), "preCheckSuccess" to ami, "voltageReads" to if (ami && !out) "120" else null))
    }

    /** The accounts a guest call names by account number, auid or phone. */
    fun matching(call: Call): List<Pair<String, Obj>> {
        val b = call.body
        val number = b.str("account_number") ?: b.str("accountNumber") ?: b.str("auid")?.removePrefix("AU-")
        val phone = b.str("phone")?.filter { it.isDigit() }
        val all = call.state.root.obj("accounts").orEmpty().mapNotNull { (n, a) -> (a as? Obj)?.let { n to it } }
        return all.filter { (n, a) ->
            (number != null && n == number) ||
                (phone != null && phone.isNotEmpty() && a.obj("details")?.obj("CustomerInfo")?.obj("PhoneInfo")?.str("primaryPhoneNumber") == phone)
        }
    }

    private fun guestAccount(call: Call): Pair<String, Obj> =
        matching(call).firstOrNull() ?: throw ApiError(404, "FN-ACCT-NOTFOUND", "No account matches")
}
