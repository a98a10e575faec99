// Stand-in (not the product): a plain page in place of the payment provider's hosted add/edit
// payment-method form (the billing service that IFrameActivity shows in a WebView). The real
// provider is never called. The app first asks the API for an encryption key (auth/encryptionkey,
// replaced here so the key remembers whose form it opens), then loads
// {server}/web/{provider host}/xotp/pm/{brand}?authToken={key}. The form posts to .../pm-save.do
// (or .../pm-update.do when a wallet item is edited); that page stores or changes the item in the
// customer's wallet and carries the result as the script variable `pmDetails`, which the app reads.
package standin.server

import java.time.YearMonth

object PaymentProviderRoutes : RouteSet {

    /** The provider's path under its host: /xotp/pm/{brand}. */
    private const val PAGE = "/web/{host}/xotp/pm/{brand}"

    private val bankTypes = setOf("ACH", "BANK", "CHECK", "CHQ", "CHECKING", "SAVINGS", "SAV", "1")

    /** Card kinds the form offers, with the wallet's payment method type of each. */
    private val cardTypes = linkedMapOf(
        "VISA" to "VISA", "VISA_DEBIT" to "VISA", "VISA_COMMERCIAL" to "VISA", "MC" to "MASTERCARD",
        "MC_DEBIT" to "MASTERCARD", "MC_COMMERCIAL" to "MASTERCARD", "AMEX" to "AMEX", "DISC" to "DISCOVER")

    override fun register(server: ReplacementServer) {
        server.post("auth/encryptionkey") { call ->
            val user = call.signedIn()
            val b = call.body
            val walletItemId = b.str("wallet_item_id")?.takeIf { it.isNotBlank() }
            if (walletItemId != null && WalletRoutes.items(call).none { it.str("walletItemID") == walletItemId })
                throw ApiError(404, "FN-WALLET-NOTFOUND", "Payment method not found")
            val key = call.state.nextId("EK-") + "-" + call.state.newCode().take(16)
            sessions(call.state)[key] = linkedMapOf(
                "customerId" to user.str("customerId"), "walletItemId" to walletItemId,
                "paymentType" to (b.str("payment_type") ?: ""), "saveToWallet" to (b.bool("save_to_wallet") ?: true),
                "emptyWallet" to (b.bool("empty_wallet") ?: false))
            Reply.ok(key)
        }
        server.route("GET", PAGE) { call -> form(call, call.query["authToken"], null) }
        // The terms pages that the payment and AutoPay screens open, on the company's site.
        server.route("GET", "/web/{host}/pages/payment-terms") { _ -> Reply.html(200, page("Payment terms", TERMS)) }
        server.route("GET", "/web/{host}/pages/autopay-terms") { _ -> Reply.html(200, page("AutoPay terms", AUTOPAY_TERMS)) }
        server.route("POST", "$PAGE/pm-save.do") { call -> save(call, editing = false) }
        server.route("POST", "$PAGE/pm-update.do") { call -> save(call, editing = true) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun sessions(state: State): Obj = state.root.getOrPut("providerSessions") { linkedMapOf<String, Any?>() } as Obj

    private fun session(call: Call, key: String?): Obj? = key?.let { sessions(call.state).obj(it) }

    private fun isBank(session: Obj): Boolean = session.str("paymentType")!!.uppercase() in bankTypes

    @Suppress("UNCHECKED_CAST")
    private fun walletOf(state: State, customerId: String): MutableList<Obj> {
        val wallets = state.root.getOrPut("wallets") { linkedMapOf<String, Any?>() } as Obj
        return wallets.getOrPut(customerId) { ArrayList<Any?>() } as MutableList<Obj>
    }

    private fun form(call: Call, key: String?, message: String?): Reply {
        val session = session(call, key) ?: return Reply.html(403, page("Session expired", "<p id=\"error\">This form has expired. Close it and try again.</p>"))
        val editing = session.str("walletItemId")
        val item = editing?.let { id -> walletOf(call.state, session.str("customerId")!!).firstOrNull { it.str("walletItemID") == id } }
        val bank = isBank(session)
        val fields = StringBuilder()
        if (bank) {
            fields.append(select("Type", listOf("CHQ" to "Checking", "SAV" to "Savings"), if (item?.str("paymentCategoryType") == "SAVING") "SAV" else "CHQ"))
            fields.append(input("routingNumber", "Routing number", "", "number"))
            fields.append(input("accountNumber", "Account number", "", "number"))
        } else {
            fields.append(select("Type", cardTypes.keys.map { it to it }, item?.str("paymentMethodType")?.let { t -> cardTypes.entries.firstOrNull { it.value == t }?.key } ?: "VISA"))
            fields.append(input("cardNumber", "Card number", "", "number"))
            fields.append(input("expiration", "Expiration (MM/YY)", item?.str("expirationDate") ?: "", "text"))
        }
        fields.append(input("nickname", "Nickname", item?.str("nickName") ?: "", "text"))
        if (session.bool("saveToWallet") == true)
            fields.append("<label><input type=\"checkbox\" name=\"default\" value=\"true\"${if (item?.bool("isDefault") == true || session.bool("emptyWallet") == true) " checked" else ""}/>Default payment method</label>")
        val action = call.path.trimEnd('/') + if (editing != null) "/pm-update.do" else "/pm-save.do"
        val error = message?.let { "<p id=\"error\">${esc(it)}</p>" } ?: ""
        return Reply.html(200, page(if (editing != null) "Edit payment method" else "Add payment method",
            "<form method=\"post\" action=\"${esc(action)}\"><input type=\"hidden\" name=\"authToken\" value=\"${esc(key!!)}\"/>$error$fields" +
                "<button type=\"submit\">Save</button></form>"))
    }

    private fun save(call: Call, editing: Boolean): Reply {
        val key = call.form["authToken"]
        val session = session(call, key) ?: return Reply.html(403, page("Session expired", "<p id=\"error\">This form has expired. Close it and try again.</p>"))
        val f = call.form
        val bank = isBank(session)
        val retry = { message: String -> form(Call(call.server, "GET", call.path.substringBeforeLast('/'), call.params, mapOf("authToken" to key!!), emptyMap(), ""), key, message) }
        val type = (f["Type"] ?: "").uppercase()
        val number = (if (bank) f["accountNumber"] else f["cardNumber"]).orEmpty().filter(Char::isDigit)
        var bankName: String? = null
        if (bank) {
            if (type !in setOf("CHQ", "SAV")) return retry("Choose checking or savings.")
            val routing = f["routingNumber"].orEmpty()
            if (!editing || routing.isNotEmpty() || number.isNotEmpty()) {
                bankName = call.state.root.obj("banks")?.str(routing) ?: return retry("The routing number is not valid.")
                if (number.length !in 4..17) return retry("Enter the account number.")
            }
        } else {
            if (type !in cardTypes) return retry("Choose the card type.")
            if (!editing || number.isNotEmpty()) if (number.length !in 13..19) return retry("Enter the card number.")
            val expiration = f["expiration"].orEmpty()
            val month = try { YearMonth.of(2000 + expiration.substringAfter('/').toInt(), expiration.substringBefore('/').toInt()) } catch (e: Exception) { null }
            if (month == null || month.isBefore(YearMonth.now())) return retry("Enter a valid expiration date.")
        }
        sessions(call.state).remove(key)
        val customerId = session.str("customerId")!!
        val wallet = walletOf(call.state, customerId)
        val makeDefault = f["default"] == "true" || wallet.isEmpty()
        val item: Obj = if (editing) {
            wallet.firstOrNull { it.str("walletItemID") == session.str("walletItemId") } ?: return retry("This payment method no longer exists.")
        } else linkedMapOf("walletItemID" to call.state.nextId(if (session.bool("saveToWallet") == true) "W-" else "TMP-"), "isDefault" to false)
        if (number.isNotEmpty()) item["maskedWalletItemAccountNumber"] = number.takeLast(4)
        item["nickName"] = f["nickname"]?.takeIf { it.isNotBlank() } ?: item["nickName"]
        item["paymentCategoryType"] = if (bank) (if (type == "SAV") "SAVING" else "CHECKING") else (if (type.endsWith("DEBIT")) "DEBIT" else "CREDIT")
        item["paymentMethodType"] = if (bank) "ACH" else cardTypes[type]
        if (bankName != null) item["bankName"] = bankName
        if (!bank) item["expirationDate"] = f["expiration"]
        if (session.bool("saveToWallet") == true) {
            if (makeDefault) { wallet.forEach { it["isDefault"] = false }; item["isDefault"] = true }
            if (!editing) wallet.add(item)
        } else {
            item["customerId"] = customerId
            temporaryItems(call.state)[item.str("walletItemID")!!] = item
        }
        val details = linkedMapOf<String, Any?>(
            "Token" to item["walletItemID"], "MaskedAccountNumber" to "****" + item.str("maskedWalletItemAccountNumber"),
            "Default" to (item.bool("isDefault") == true).toString(), "Type" to type,
            "ProfileDescription" to (item.str("nickName") ?: ""))
        return Reply.html(200, page("Payment method saved",
            "<script>var pmDetails = ${Json.write(details)};</script><p id=\"done\">Your payment method was saved.</p>"))
    }

    private const val TERMS = "<p>Payments made by 5 p.m. are posted the same business day. A scheduled payment can be changed or cancelled until the day before it is made.</p>"
    private const val AUTOPAY_TERMS = "<p>AutoPay pays each new bill from the payment method you chose, on the date you chose, up to the amount you set. You can change or stop AutoPay at any time before a payment is made.</p>"

    /** One-time payment methods (not saved to the wallet), by token; a payment may name one. */
    @Suppress("UNCHECKED_CAST")
    fun temporaryItems(state: State): Obj = state.root.getOrPut("temporaryWalletItems") { linkedMapOf<String, Any?>() } as Obj

    private fun page(title: String, body: String) =
        "<html><head><title>${esc(title)}</title><meta name=\"viewport\" content=\"width=device-width\"/></head><body><h1>${esc(title)}</h1>$body</body></html>"

    private fun input(name: String, label: String, value: String, type: String) =
        "<label>${esc(label)}<input name=\"$name\" type=\"$type\" value=\"${esc(value)}\"/></label>"

    private fun select(name: String, options: List<Pair<String, String>>, selected: String) =
        "<select name=\"$name\">" + options.joinToString("") { (v, l) -> "<option value=\"$v\"${if (v == selected) " selected" else ""}>${esc(l)}</option>" } + "</select>"

    private fun esc(s: String): String = s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
}
