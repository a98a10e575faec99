// Stand-in (not the product): the billing paths of the replacement API server (billing history,
// the bill PDF, due date extension, paperless billing, budget billing).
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

        // The PDF of one issued bill, named by its date (yyyy-MM-dd) or its document id; the app
        // downloads it through the system's download manager with the bearer token attached.
        server.get("auth/accounts/{accountId}/billing/{billDate}/pdf") { call ->
            val account = call.account()
            val key = call.param("billDate")
            val bill = call.state.collection(account, "bills").filterIsInstance<Map<String, Any?>>()
                .firstOrNull { it.str("type") == "billing" && (it.str("documentID") == key || it.str("date")?.take(10) == key) }
                ?: throw ApiError(404, "FN-BILL-NOTFOUND", "No bill for $key")
            Reply(200, "application/pdf", billPdf(call.param("accountId"), bill))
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

    /**
     * A one-page PDF of [bill]: its account, date, document id and amount due, as plain text. The
     * file is all ASCII, so it travels in the reply's text body unchanged.
     */
    fun billPdf(accountNumber: String, bill: Map<String, Any?>): String {
        fun esc(t: String) = t.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
        val lines = listOf(
            "Bill for account $accountNumber",
            "Bill date: ${bill.str("date")?.take(10)}",
            "Document: ${bill.str("documentID") ?: ""}",
            "Amount due: ${String.format(java.util.Locale.US, "%.2f", bill.num("total_amount_due") ?: bill.num("total_amount") ?: 0.0)}"
        )
        val text = StringBuilder("BT /F1 14 Tf 72 720 Td 18 TL")
        lines.forEach { text.append(" (").append(esc(it)).append(") '") }
        text.append(" ET")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        )
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            val at = pdf.length
            pdf.append(i + 1).append(" 0 obj\n").append(body).append("\nendobj\n")
            at
        }
        val xref = pdf.length
        pdf.append("xref\n0 ").append(objects.size + 1).append("\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<< /Size ").append(objects.size + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n")
        return pdf.toString()
    }

    fun parseDate(s: String): LocalDate? = try { LocalDate.parse(s.take(10)) } catch (e: Exception) { null }
}
