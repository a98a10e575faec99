// Stand-in (not the product): first versions of the billing paths of the replacement API server
// (billing history, due date extension, paperless billing, budget billing). The billing feature
// deepens them here.
package standin.server

import java.time.LocalDate

object BillingRoutes : RouteSet {

    override fun register(server: ReplacementServer) {
        server.post("auth/accounts/{accountId}/billing/history") { call ->
            val account = call.account()
            val from = call.body.str("start_date")?.let { parseDate(it) }
            val to = call.body.str("end_date")?.let { parseDate(it) }
            val items = call.state.collection(account, "bills").filterIsInstance<Map<String, Any?>>()
                .plus(call.state.collection(account, "payments").filterIsInstance<Map<String, Any?>>().map { historyItem(it) })
                .filter { item -> val d = item.str("date")?.let { parseDate(it) }; d == null || ((from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) }
                .sortedByDescending { it.str("date") }
            Reply.ok(linkedMapOf("billing_and_payment_history" to items, "is_hide_bill" to false, "is_partial_result" to false))
        }

        server.get("auth/accounts/{accountId}/billing/duedate") { call ->
            val account = call.account()
            val d = account.obj("details")!!
            val stored = account.obj("dueDateExtension")
            if (stored != null) return@get Reply.ok(stored)
            val billing = d.obj("BillingInfo")
            Reply.ok(linkedMapOf(
                "isPaymentExtensionEligible" to (d.bool("isDueDateExtensionEligible") ?: false),
                "extendedDueDate" to billing?.str("dueByDate")?.let { LocalDate.parse(it).plusDays(10).toString() },
                "extensionDueAmt" to (billing?.num("netDueAmount") ?: 0.0),
                "errorCode" to "", "collectionArrangementStatus" to ""))
        }

        server.put("auth/accounts/{accountId}/billing/paperless") { call -> paperless(call, true) }
        server.delete("auth/accounts/{accountId}/billing/paperless") { call -> paperless(call, false) }

        server.get("auth/accounts/{accountId}/billing/budget") { call ->
            Reply.ok(call.state.section(call.account(), "budgetBilling"))
        }

        server.put("auth/accounts/{accountId}/billing/budget") { call ->
            val account = call.account()
            val budget = call.state.section(account, "budgetBilling")
            if (budget.bool("enrolled") == true) throw ApiError(400, "FN-BB-ENROLLED", "Already enrolled in budget billing")
            if (budget.bool("isBudgetBillEligible") != true) throw ApiError(400, "FN-BB-INELIGIBLE", "Not eligible for budget billing")
            budget["enrolled"] = true
            budget["programStatusCode"] = "0317"
            budget["programStartDate"] = LocalDate.now().toString()
            account.obj("details")!!["isBudgetBill"] = true
            Reply.ok(linkedMapOf("confirmationNumber" to call.state.nextId("BB-")))
        }

        server.post("auth/accounts/{accountId}/billing/budget/delete") { call ->
            val account = call.account()
            val budget = call.state.section(account, "budgetBilling")
            if (budget.bool("enrolled") != true) throw ApiError(400, "FN-BB-NOTENROLLED", "Not enrolled in budget billing")
            budget["enrolled"] = false
            budget["programStatusCode"] = "0000"
            budget["unenrollReason"] = call.body.str("reason")
            account.obj("details")!!["isBudgetBill"] = false
            Reply.ok(linkedMapOf("confirmationNumber" to call.state.nextId("BB-")))
        }
    }

    private fun paperless(call: Call, enroll: Boolean): Reply {
        val details = call.account().obj("details")!!
        if (enroll && details.bool("isEBillEligible") == false) throw ApiError(400, "FN-EBILL-INELIGIBLE", "Not eligible for paperless billing")
        details["isEBillEnrollment"] = enroll
        details["billRouteType"] = if (enroll) "EBILL" else "PAPER"
        if (enroll) call.body.str("email")?.let { details.obj("CustomerInfo")?.set("emailAddress", it) }
        return Reply.ok(linkedMapOf("confirmationNumber" to call.state.nextId("PL-")))
    }

    /** A scheduled or made payment as a billing history item. */
    fun historyItem(p: Map<String, Any?>): Obj = linkedMapOf(
        "date" to p["paymentDate"], "amount_paid" to p["amount"], "convenience_fee" to (p["fee"] ?: 0.0), "total_amount" to p["amount"],
        "description" to "Payment", "type" to "payment", "status" to p["status"], "payment_id" to p["paymentId"],
        "wallet_item_id" to p["walletItemId"], "masked_wallet_item_account_number" to p["maskedAccount"], "payment_type" to p["paymentMethod"],
        "channel_code" to "MOBILE", "confirmation_number" to p["confirmationNumber"],
        "flag_allow_edits" to (p["status"] == "SCHEDULED"), "flag_allow_deletes" to (p["status"] == "SCHEDULED"))

    fun parseDate(s: String): LocalDate? = try { LocalDate.parse(s.take(10)) } catch (e: Exception) { null }
}
