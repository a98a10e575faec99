// Stand-in (not the product): the payment paths of the replacement API server (payments list,
// scheduled payments with their fee, change and cancel, fee quote, payment arrangement, AutoPay
// enroll, change and unenroll).
package standin.server

import java.time.LocalDate

object PaymentRoutes : RouteSet {

    override fun register(server: ReplacementServer) {
        server.get("auth/accounts/{accountId}/payments") { call ->
            val account = call.account()
            val d = account.obj("details")!!
            val payments = call.state.collection(account, "payments").filterIsInstance<Map<String, Any?>>()
                .map { linkedMapOf("paymentAmount" to it["amount"], "paymentDate" to it["paymentDate"], "paymentMethod" to it["paymentMethod"], "status" to it["status"]) }
            Reply.ok(linkedMapOf("isEBillEligible" to (d.bool("isEBillEligible") ?: false), "BillingInfo" to linkedMapOf("payments" to payments)))
        }

        server.post("auth/accounts/{accountId}/payments/schedule") { call ->
            val account = call.account()
            val amount = amountOf(call.body) ?: throw ApiError(400, "FN-PAY-AMOUNT", "Payment amount is required")
            val walletItemId = walletItemOf(call.body) ?: throw ApiError(400, "FN-PAY-WALLET", "Payment method is required")
            val item = WalletRoutes.itemOrTemporary(call, walletItemId)
                ?: throw ApiError(404, "FN-WALLET-NOTFOUND", "Payment method not found")
            checkAmount(account, amount, item)
            val payment = linkedMapOf<String, Any?>(
                "paymentId" to call.state.nextId("PAY-"), "amount" to amount,
                "paymentDate" to (dateOf(call.body) ?: LocalDate.now().toString()),
                "walletItemId" to walletItemId, "maskedAccount" to item["maskedWalletItemAccountNumber"],
                "paymentMethod" to item["paymentMethodType"], "fee" to feeFor(account, item), "status" to "SCHEDULED",
                "confirmationNumber" to call.state.nextId("CNF-"), "email" to (call.body["email_id"] ?: call.body["email"]),
                "phone" to (call.body["mobile_phone_number"] ?: call.body["phone"]))
            call.state.collection(account, "payments").add(payment)
            Reply.ok(linkedMapOf("confirmationNumber" to payment["confirmationNumber"], "paymentId" to payment["paymentId"]))
        }

        server.put("auth/accounts/{accountId}/payments/schedule/{paymentId}") { call -> updatePayment(call) }
        // The app cancels a scheduled payment by posting to its path with the amount it was made for.
        server.post("auth/accounts/{accountId}/payments/schedule/{paymentId}") { call -> cancelPayment(call) }

        server.post("auth/accounts/{accountId}/payments/fee") { call ->
            val account = call.account()
            val amount = amountOf(call.body) ?: throw ApiError(400, "FN-PAY-AMOUNT", "Payment amount is required")
            val method = call.body.str("payment_method") ?: call.body.str("paymentMethod") ?: call.body.str("payment_type")
                ?: walletItemOf(call.body)?.let { id -> WalletRoutes.itemOrTemporary(call, id)?.str("paymentMethodType") } ?: "ACH"
            val card = method.uppercase() !in setOf("ACH", "BANK", "CHECKING", "SAVINGS", "CHQ", "CHECK") && call.body.str("payment_category_type")?.equals("Check", true) != true
            val fee = if (card) (account.obj("details")!!.obj("BillingInfo")?.num("convenienceFee") ?: 0.0) else 0.0
            Reply.ok(linkedMapOf("paymentAmount" to amount, "convenienceFee" to fee, "convenienceFeeCategoryCode" to if (card) "CONVENIENCE" else "NONE",
                "convenienceFeePercent" to 0.0, "totalAmount" to amount + fee, "paymentMethod" to method))
        }

        server.post("auth/accounts/{accountId}/payments/arrangement") { call ->
            val account = call.account()
            val stored = account.obj("arrangements") ?: throw ApiError(400, "FN-PA-INELIGIBLE", "No payment arrangement available")
            Reply.ok(stored)
        }

        server.get("auth/accounts/{accountId}/payments/recurring") { call ->
            val autoPay = call.account().obj("autoPay") ?: throw ApiError(404, "FN-AUTOPAY-NOTENROLLED", "Not enrolled in AutoPay")
            Reply.ok(autoPay)
        }
        server.post("auth/accounts/{accountId}/payments/recurring") { call ->
            val account = call.account()
            if (account.obj("autoPay")?.str("status") == "ENROLLED") throw ApiError(400, "FN-AUTOPAY-ENROLLED", "Already enrolled in AutoPay")
            if (account.obj("details")!!.bool("isAutoPayEligible") == false) throw ApiError(400, "FN-AUTOPAY-INELIGIBLE", "Not eligible for AutoPay")
            account["autoPay"] = autoPayFrom(call, linkedMapOf("status" to "ENROLLED", "date_setup" to LocalDate.now().toString()))
            account.obj("details")!!["isAutoPay"] = true
            Reply.ok(transaction(call, account.obj("autoPay")!!))
        }
        server.put("auth/accounts/{accountId}/payments/recurring") { call ->
            val account = call.account()
            val current = account.obj("autoPay")?.takeIf { it.str("status") == "ENROLLED" }
                ?: throw ApiError(400, "FN-AUTOPAY-NOTENROLLED", "Not enrolled in AutoPay")
            account["autoPay"] = autoPayFrom(call, current)
            Reply.ok(transaction(call, account.obj("autoPay")!!))
        }
        server.post("auth/accounts/{accountId}/payments/recurring/delete") { call ->
            val account = call.account()
            val current = account.obj("autoPay")?.takeIf { it.str("status") == "ENROLLED" }
                ?: throw ApiError(400, "FN-AUTOPAY-NOTENROLLED", "Not enrolled in AutoPay")
            account["autoPay"] = null
            account.obj("details")!!["isAutoPay"] = false
            account["autoPayHistory"] = current.also { it["status"] = "UNENROLLED"; it["reason"] = call.body.str("reason") }
            Reply.ok(transaction(call, current))
        }
    }

    private fun updatePayment(call: Call): Reply {
        val account = call.account()
        val payment = scheduled(call, account)
        val item = walletItemOf(call.body)?.let { id -> WalletRoutes.itemOrTemporary(call, id) ?: throw ApiError(404, "FN-WALLET-NOTFOUND", "Payment method not found") }
            ?: WalletRoutes.itemOrTemporary(call, payment.str("walletItemId") ?: "")
        val amount = amountOf(call.body) ?: payment.num("amount")!!
        if (item != null) checkAmount(account, amount, item)
        payment["amount"] = amount
        dateOf(call.body)?.let { payment["paymentDate"] = it }
        if (item != null) {
            payment["walletItemId"] = item["walletItemID"]; payment["maskedAccount"] = item["maskedWalletItemAccountNumber"]
            payment["paymentMethod"] = item["paymentMethodType"]; payment["fee"] = feeFor(account, item)
        }
        return Reply.ok(linkedMapOf("confirmationNumber" to payment["confirmationNumber"], "paymentId" to payment["paymentId"]))
    }

    private fun cancelPayment(call: Call): Reply {
        val payment = scheduled(call, call.account())
        amountOf(call.body)?.let { if (Math.abs(it - payment.num("amount")!!) > 0.005) throw ApiError(400, "FN-PAY-AMOUNT", "The amount does not match the scheduled payment") }
        payment["status"] = "CANCELLED"
        return Reply.ok(linkedMapOf("confirmationNumber" to payment["confirmationNumber"], "paymentId" to payment["paymentId"]))
    }

    @Suppress("UNCHECKED_CAST")
    private fun scheduled(call: Call, account: Obj): Obj = call.state.collection(account, "payments").filterIsInstance<MutableMap<String, Any?>>()
        .firstOrNull { it.str("paymentId") == call.param("paymentId") || it.str("confirmationNumber") == call.param("paymentId") }
        ?.takeIf { it.str("status") == "SCHEDULED" }
        ?: throw ApiError(404, "FN-PAY-NOTFOUND", "Scheduled payment not found")

    private fun autoPayFrom(call: Call, base: Obj): Obj {
        val b = call.body
        val bank = b.obj("bank_details")
        // A bank account must name a bank that its routing number finds; a wallet item must be the customer's.
        (bank?.str("routing_number") ?: b.str("routing_number"))?.let { routing ->
            call.state.root.obj("banks")?.str(routing) ?: throw ApiError(400, "FN-BANK-INVALID", "Unknown routing number")
        }
        if (bank != null && (bank.str("bank_account_number") ?: "").length < 4) throw ApiError(400, "FN-BANK-ACCOUNT", "Bank account number is required")
        b.str("wallet_item_id")?.takeIf { it.isNotEmpty() }?.let { id ->
            val item = WalletRoutes.items(call).firstOrNull { it.str("walletItemID") == id } ?: throw ApiError(404, "FN-WALLET-NOTFOUND", "Payment method not found")
            base["masked_account_number"] = item["maskedWalletItemAccountNumber"]
        }
        if (bank == null && b.str("wallet_item_id").isNullOrEmpty() && base.str("wallet_item_id").isNullOrEmpty() && base.str("routing_number").isNullOrEmpty())
            throw ApiError(400, "TC-REQ-INVALID", "A payment method is required")
        val result = Json.copyObj(base)
        listOf("wallet_item_id", "amount_type", "amount_threshold", "payment_date_type", "payment_days_before_due", "effective_period").forEach { k -> b[k]?.let { result[k] = it } }
        listOf("name_on_account", "bank_account_type", "routing_number").forEach { k -> (bank?.get(k) ?: b[k])?.let { result[k] = it } }
        result.str("routing_number")?.let { result["bank_name"] = call.state.root.obj("banks")?.str(it) }
        (bank?.str("bank_account_number") ?: b.str("bank_account_number"))?.let {
            result["bank_account_number"] = "****" + it.takeLast(4); result["masked_account_number"] = it.takeLast(4)
        }
        result["confirmation_number"] = call.state.nextId("AP-")
        return result
    }

    private fun transaction(call: Call, autoPay: Obj): Obj =
        linkedMapOf("confirmationNumber" to autoPay["confirmation_number"], "header" to "AutoPay", "message" to (autoPay.str("status") ?: ""))

    fun wallet(call: Call): MutableList<Obj> = WalletRoutes.items(call)

    private fun feeFor(account: Obj, item: Map<String, Any?>): Double =
        if (item.str("paymentCategoryType") in setOf("CHECKING", "SAVING", "SAVINGS")) 0.0 else account.obj("details")!!.obj("BillingInfo")?.num("convenienceFee") ?: 0.0

    private fun checkAmount(account: Obj, amount: Double, item: Map<String, Any?>) {
        val billing = account.obj("details")!!.obj("BillingInfo")
        val min = billing?.num("minimumPaymentAmount") ?: 5.0
        val max = if (item.str("paymentCategoryType") in setOf("CHECKING", "SAVING", "SAVINGS")) billing?.num("maximumPaymentAmountACH") ?: 100000.0
            else billing?.num("maximumPaymentAmount") ?: 5000.0
        if (amount < min || amount > max) throw ApiError(400, "FN-PAY-AMOUNT", "The payment amount must be between $min and $max")
    }

    fun amountOf(b: Map<String, Any?>): Double? = b.num("payment_amount") ?: b.num("paymentAmount") ?: b.num("amount")
    fun dateOf(b: Map<String, Any?>): String? = (b.str("payment_date") ?: b.str("paymentDate") ?: b.str("date"))?.take(10)
    fun walletItemOf(b: Map<String, Any?>): String? = b.str("wallet_item_id") ?: b.str("walletItemId") ?: b.str("walletItemID")
}
