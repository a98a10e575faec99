// Stand-in (not the product): the account paths of the replacement API server (auth/accounts, the
// account details with its query flags, default account, nickname, release of information,
// programs, encryption key and push registration).
package standin.server

object AccountRoutes : RouteSet {

    override fun register(server: ReplacementServer) {
        server.get("auth/accounts") { call ->
            val user = call.signedIn()
            Reply.ok(call.state.accountsOf(user).map { (number, account) -> summary(call, user, number, account) })
        }

        server.get("auth/accounts/{accountId}") { call ->
            Reply.ok(details(call, call.param("accountId"), call.account()))
        }

        server.put("auth/accounts/{accountId}/default") { call ->
            call.account()
            call.signedIn()["defaultAccount"] = call.param("accountId")
            Reply.ok(true)
        }

        server.post("auth/profile/update/account/nickname") { call ->
            val number = call.required("accountNumber")
            val details = call.account(number).obj("details")!!
            details["accountNickname"] = call.body.str("accountNickname")?.takeIf { it.isNotBlank() }
            Reply.ok(true)
        }

        server.put("auth/accounts/{accountId}/preferences/release") { call ->
            val value = call.body.str("release_info_value") ?: throw ApiError(400, "TC-REQ-INVALID", "release_info_value is required")
            call.account().obj("details")!!["releaseOfInformation"] = value
            Reply.ok(true)
        }

        server.get("auth/accounts/{accountId}/programs") { call ->
            val details = call.account().obj("details")!!
            Reply.ok(linkedMapOf("SERInfo" to details["SERInfo"]))
        }

        server.post("auth/encryptionkey") { call ->
            call.signedIn()
            Reply.ok(call.state.nextId("EK-") + "-" + call.state.newCode().take(16))
        }

        server.post("noti/registration") { call ->
            val user = call.signedIn()
            val token = call.body.str("token") ?: call.body.str("deviceToken") ?: call.body.str("fcmToken")
                ?: throw ApiError(400, "TC-REQ-INVALID", "token is required")
            user["pushToken"] = token
            Reply.ok(true)
        }
    }

    /** One account of the account list, in the list reply's vocabulary. */
    fun summary(call: Call, user: Obj, number: String, account: Obj): Obj {
        val d = account.obj("details")!!
        val premise = d.objects("PremiseInfo").firstOrNull()
        return linkedMapOf(
            "accountNumber" to number,
            "accountNickname" to d["accountNickname"],
            "status" to d["status"],
            "accountStatusCode" to d["accountStatusCode"],
            "address" to premise?.obj("mainAddress")?.str("addressGeneral"),
            "utilityCode" to d["utilityCode"],
            "accountType" to d["accountType"],
            "isInactive" to (d.str("status")?.equals("ACTIVE", true) == false),
            "isAMIAccount" to (d.bool("isAMIAccount") ?: false),
            "isDefaultProfile" to (user.str("defaultAccount") == number),
            "canView" to true,
            "canPay" to !(d.bool("isCashOnly") ?: false),
            "isPasswordProtected" to (d.bool("isPasswordProtected") ?: false),
            "isFinaled" to (d.bool("isFinaled") ?: false),
            "isCutOutNonPay" to (d.bool("isCutOutNonPay") ?: false),
            "isNonService" to (d.bool("isNonService") ?: false),
            "premises" to d.objects("PremiseInfo").map { it.str("premiseNumber") }
        )
    }

    /**
     * The account details reply: the stored details with what other calls changed (AutoPay, budget
     * billing, scheduled payments, default account), trimmed by the query flags "payments" and
     * "programs", plus the names the callback stack reads.
     */
    fun details(call: Call, number: String, account: Obj): Obj {
        val state = call.state
        val user = call.signedIn()
        val d = Json.copyObj(account.obj("details")!!)
        d["isDefaultProfile"] = user.str("defaultAccount") == number
        val autoPay = account.obj("autoPay")
        d["isAutoPay"] = autoPay != null && autoPay.str("status") == "ENROLLED"
        account.obj("budgetBilling")?.let { d["isBudgetBill"] = it.bool("enrolled") ?: false }
        val billing = d.obj("BillingInfo") ?: linkedMapOf<String, Any?>().also { d["BillingInfo"] = it }
        val scheduled = state.collection(account, "payments").filterIsInstance<Map<String, Any?>>()
            .filter { it.str("status") == "SCHEDULED" }
            .map { linkedMapOf("paymentAmount" to it["amount"], "paymentDate" to it["paymentDate"], "paymentMethod" to it["paymentMethod"], "status" to "SCHEDULED") }
        billing["payments"] = if (call.flag("payments") == false) emptyList<Any?>() else billing.list("payments").orEmpty() + scheduled
        if (call.flag("programs") == false) d["SERInfo"] = null
        if (call.flag("budgetBilling") == true) d["budgetBillingInfo"] = account.obj("budgetBilling")
        // The names of the callback stack's account details.
        val serviceType = d.str("serviceType") ?: ""
        d["companyCode"] = d["utilityCode"]
        d["nickname"] = d["accountNickname"]
        d["accountStatus"] = d["status"]
        d["ami"] = d.bool("isAMIAccount") ?: false
        d["autoPay"] = d["isAutoPay"]
        d["budgetBilling"] = d.bool("isBudgetBill") ?: false
        d["paperless"] = d.bool("isEBillEnrollment") ?: false
        d["ebillEnrolled"] = d["paperless"]
        d["cashOnly"] = d.bool("isCashOnly") ?: false
        d["defaultAccount"] = d["isDefaultProfile"]
        d["finalBilled"] = d.bool("isFinaled") ?: false
        d["lowIncome"] = d.bool("isLowIncome") ?: false
        d["netMetering"] = d.bool("isNetMetering") ?: false
        d["passwordProtected"] = d.bool("isPasswordProtected") ?: false
        d["residential"] = d.bool("isResidential") ?: false
        d["electricService"] = serviceType.contains("ELECTRIC", true)
        d["gasService"] = serviceType.contains("GAS", true)
        d["disconnectNotice"] = billing.bool("isDisconnectNotice") ?: false
        d["dueDateExtensionEligible"] = d.bool("isDueDateExtensionEligible") ?: false
        d["peakTimeSavings"] = d.bool("isPTSAccount") ?: false
        d["prepaid"] = !d.str("prepaid_status").isNullOrBlank()
        d["canReportOutage"] = !(d.bool("isFinaled") ?: false)
        d["stopServiceEligible"] = (d.bool("isResidential") ?: false) && !(d.bool("isFinaled") ?: false)
        d["moveServiceEligible"] = d["stopServiceEligible"]
        d["multiPremise"] = d.objects("PremiseInfo").size > 1
        for (premise in d.objects("PremiseInfo")) {
            val main = premise.obj("mainAddress") ?: continue
            val street = main.obj("streetDetail")
            val town = main.obj("townDetail")
            premise["status"] = d["status"]
            premise["name"] = main["addressGeneral"]
            main["line1"] = main.list("addressLine")?.getOrNull(0)
            main["line2"] = main.list("addressLine")?.getOrNull(1)
            main["street"] = linkedMapOf("streetName" to listOfNotNull(street?.str("number"), street?.str("name")).joinToString(" "), "streetType" to street?.str("suffix"))
            main["town"] = linkedMapOf("city" to town?.str("name"), "state" to town?.str("stateOrProvince"), "zipCode" to town?.str("code"))
        }
        return d
    }
}
