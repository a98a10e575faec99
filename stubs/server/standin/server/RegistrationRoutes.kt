// Stand-in (not the product): first versions of the registration, username recovery, MFA PIN and
// guest account lookup paths of the replacement API server. The registration feature deepens them
// here.
package standin.server

object RegistrationRoutes : RouteSet {

    override fun register(server: ReplacementServer) {
        server.get("anon/{opco}/registration/questions") { call ->
            Reply.ok(call.state.root.obj("registration")?.list("questions").orEmpty())
        }
        server.post("anon/{opco}/registration/validate") { call ->
            val matches = customers(call)
            if (matches.isEmpty()) {
                val phone = digits(call.body.str("phone") ?: call.body.str("phoneNumber"))
                if (phone != null && call.state.users().none { it.str("phone") == phone }) throw ApiError(404, "NO-PHONE-NUMBER-FOUND", "No account has this phone number")
                throw ApiError(404, "NO-ACCOUNTS-FOUND", "No account matches the information given")
            }
            // Customers that already have an online profile can't register again.
            val open = matches.filter { it.str("username") == null }
            if (open.isEmpty()) throw ApiError(400, "FN-PROF-EXISTS", "An online profile already exists for this account")
            // The legacy forms' phone check (it sends no ZIP field) must name one customer: when several share the phone
            // and tax id, the account number is asked for.
            if (open.size > 1 && !call.body.containsKey("zip_code") && call.body.str("account_num").isNullOrBlank())
                throw ApiError(400, "FN-ACCT-MULTIPLE", "Several customers match; the account number is needed")
            // An account picked from the list comes back by its auid: the reply then holds that account only.
            val picked = call.body.str("auid")?.removePrefix("AU-")
            val accounts = open.flatMap { c -> accountsOf(call, c).filter { picked == null || it.first == picked }.map { (n, d) -> c to (n to d) } }
            Reply.ok(linkedMapOf(
                "accounts" to accounts.map { (c, a) -> val (n, d) = a
                    linkedMapOf("customerID" to c["customerId"], "accountNumber" to "****" + n.takeLast(4),
                        "fullAccountNumber" to n, "street" to address(d), "unit" to null, "auid" to "AU-$n") },
                "type" to accounts.map { (c, _) -> (c.str("customerType") ?: "RESIDENTIAL").lowercase() }, "ebill" to false,
                "multipleCustomers" to (open.size > 1), "customerName" to listOfNotNull(open.first().str("firstName"), open.first().str("lastName")).joinToString(" ")))
        }
        server.post("anon/{opco}/registration") { call ->
            // The legacy native forms send no credentials: the account, its identifier and two security questions.
            if (call.body.str("username") == null && call.body.str("question1") != null) return@post legacy(call)
            val username = call.required("username")
            val password = call.required("password")
            val number = call.body.str("account_number") ?: call.body.str("accountNumber") ?: throw ApiError(400, "TC-REQ-INVALID", "account_number is required")
            if (call.state.user(username) != null) throw ApiError(400, "FN-USERNAME-TAKEN", "That username is taken")
            if (password.length < 8) throw ApiError(400, "FN-PWD-STRENGTH", "The password is too short")
            val customer = call.state.userOwning(number) ?: throw ApiError(404, "FN-ACCT-NOTFOUND", "Account not found")
            if (customer.str("username") != null) throw ApiError(400, "FN-PROF-EXISTS", "An online profile already exists for this account")
            val guid = call.state.newCode()
            pending(call.state).add(linkedMapOf("guid" to guid, "username" to username, "password" to password, "customerId" to customer["customerId"],
                "email" to (call.body.str("email") ?: customer["email"]), "questions" to call.body["questions"]))
            Reply.ok(linkedMapOf("guid" to guid))
        }
        server.post("anon/{opco}/registration/confirmation") { call -> confirm(call) }
        server.put("anon/{opco}/registration/confirmation") { call -> confirm(call) }

        server.post("anon/{opco}/mfa/pin") { call ->
            val customer = customers(call).firstOrNull() ?: throw ApiError(404, "FN-ACCT-NOTFOUND", "No account matches")
            val pin = (100000 + (Math.random() * 900000).toInt()).toString()
            customer["pin"] = pin
            customer.remove("pinValidated")
            // The code goes out by text message to the customer's phone (kept in the outbox).
            WebFlowRoutes.outbox(call.state).add(linkedMapOf("to" to customer["phone"], "pin" to pin, "flowType" to call.body["flowType"]))
            Reply.ok(true)
        }
        server.post("anon/{opco}/mfa/pin/validate") { call ->
            val pin = call.required("pin")
            val phone = digits(call.body.str("phone"))
            val customer = call.state.users().firstOrNull { it.str("pin") == pin && (phone == null || it.str("phone") == phone) }
                ?: throw ApiError(400, "FN-MFA-PIN-INVALID", "The code is incorrect")
            customer.remove("pin")
            customer["pinValidated"] = true
            val accounts = accountsOf(call, customer)
            Reply.ok(linkedMapOf("accounts" to accounts.map { (n, d) -> linkedMapOf("account_number" to n, "street" to address(d), "unit" to null) },
                "usernames" to listOfNotNull(customer.str("username")?.let { linkedMapOf("email" to customer["email"]) }), "isMultiple" to (accounts.size > 1)))
        }
        server.post("anon/{opco}/recover/username") { call ->
            // A body with only the username asks for the registration e-mail again (the legacy confirmation screen).
            call.body.str("username")?.takeIf { call.body.size == 1 }?.let { return@post resend(call, it) }
            val customers = customers(call).filter { it.str("username") != null }
            if (customers.isEmpty()) throw ApiError(404, "FN-PROF-NOTFOUND", "No online profile matches")
            // After a validated PIN the reply is the username itself; otherwise the masked list.
            if (call.body.containsKey("pin") || customers.first().bool("pinValidated") == true) return@post Reply.ok(customers.first().str("username"))
            Reply.ok(customers.mapIndexed { i, c -> linkedMapOf("id" to (i + 1).toString(), "usernameType" to 1, "username" to mask(c.str("username")!!), "displayName" to c.str("firstName")) })
        }
        server.post("anon/{opco}/account/lookup") { call ->
            val customers = customers(call)
            if (customers.isEmpty()) throw ApiError(404, "FN-ACCT-NOTFOUND", "No account matches")
            Reply.ok(customers.flatMap { c -> accountsOf(call, c).map { (n, d) ->
                val street = d.objects("PremiseInfo").firstOrNull()?.obj("mainAddress")?.obj("streetDetail")
                linkedMapOf("AccountDetails" to linkedMapOf("AccountNumber" to n, "CustomerID" to c["customerId"],
                    "PastDueAmount" to d.obj("BillingInfo")?.num("pastDueAmount"), "StreetNumber" to street?.str("number"),
                    "StreetAddress" to address(d)?.removePrefix("${street?.str("number")} "), "ApartmentUnitNumber" to null, "flagSmallCommAcctRep" to false), "flagSmallCommAcctRep" to false)
            } })
        }
        server.post("anon/{opco}/account/details") { call ->
            val (number, account) = OutageRoutes.matching(call).firstOrNull() ?: throw ApiError(404, "FN-ACCT-NOTFOUND", "No account matches")
            val d = account.obj("details")!!
            val billing = d.obj("BillingInfo")
            val town = d.objects("PremiseInfo").firstOrNull()?.obj("mainAddress")?.obj("townDetail")
            val info = d.obj("CustomerInfo")
            Reply.ok(linkedMapOf("CustomerInfo" to linkedMapOf("number" to info?.get("number"), "name" to info?.get("name"), "firstName" to info?.get("firstName"),
                    "lastName" to info?.get("lastName"), "nameCompressed" to info?.get("nameCompressed"), "emailAddress" to info?.get("emailAddress"),
                    "customerType" to d["accountType"], "PhoneInfo" to linkedMapOf("primaryPhoneNumber" to info?.obj("PhoneInfo")?.str("primaryPhoneNumber"))),
                "addressLine" to address(d), "street" to address(d), "city" to town?.get("name"), "state" to town?.get("stateOrProvince"), "zipCode" to town?.get("code"),
                "buildingNumber" to "", "premiseNumber" to d["premiseNumber"], "isResidential" to d["isResidential"], "isPasswordProtected" to d["isPasswordProtected"],
                "isGasOnly" to d["isGasOnly"], "status" to d["status"], "isFinaled" to d["isFinaled"], "serviceType" to d["serviceType"],
                "isSupplier" to (d.bool("isSupplier") ?: false), "hasElectricSupplier" to false, "hasGasSupplier" to false, "isCashOnly" to d["isCashOnly"],
                "isAutoPay" to (account.obj("autoPay") != null), "isAutoPayEligible" to d["isAutoPayEligible"], "isEBillEligible" to d["isEBillEligible"],
                "isEBillEnrollment" to d["isEBillEnrollment"], "isBudgetBill" to d["isBudgetBill"], "isBudgetBillEligible" to d["isBudgetBillEligible"],
                "isNetMetering" to d["isNetMetering"], "accountNumber" to number,
                "BillingInfo" to linkedMapOf("convenienceFee" to (billing?.num("convenienceFee") ?: 0.0), "pastDueAmount" to (billing?.num("pastDueAmount") ?: 0.0),
                    "currentDueAmount" to (billing?.num("currentDueAmount") ?: 0.0), "dueByDate" to billing?.get("dueByDate"),
                    "remainingBalanceDue" to (billing?.num("remainingBalanceDue") ?: 0.0), "payments" to emptyList<String>())))
        }
    }

    /** The legacy forms' profile request: the account's identifier (tax id's last four) must match; it waits for its confirmation link. */
    private fun legacy(call: Call): Reply {
        val number = call.body.str("account_num") ?: throw ApiError(400, "TC-REQ-INVALID", "account_num is required")
        val customer = call.state.userOwning(number)?.takeIf { it.str("taxIdLast4") == call.body.str("identifier")?.takeLast(4) }
            ?: throw ApiError(404, "FN-ACCT-NOTFOUND", "Account not found")
        if (customer.str("username") != null) throw ApiError(400, "FN-PROF-EXISTS", "An online profile already exists for this account")
        val guid = call.state.newCode()
        pending(call.state).add(linkedMapOf("guid" to guid, "customerId" to customer["customerId"], "email" to customer["email"], "phone" to call.body["phone"],
            "questions" to listOf(linkedMapOf("question" to call.body["question1"], "answer" to call.body["answer1"]),
                linkedMapOf("question" to call.body["question2"], "answer" to call.body["answer2"]))))
        return Reply.ok(linkedMapOf("guid" to guid))
    }

    /** Sends the e-mail again: the confirmation link of a waiting profile request, or the username of a profile. */
    private fun resend(call: Call, username: String): Reply {
        val request = pending(call.state).filterIsInstance<Map<String, Any?>>().firstOrNull { it.str("username").equals(username, true) }
        val email = request?.str("email") ?: call.state.user(username)?.str("email") ?: throw ApiError(404, "FN-PROF-NOTFOUND", "No online profile matches")
        WebFlowRoutes.outbox(call.state).add(linkedMapOf("to" to email, "username" to username, "guid" to request?.get("guid")))
        return Reply.ok(username)
    }

    private fun confirm(call: Call): Reply {
        val guid = call.body.str("guid") ?: call.body.str("code") ?: throw ApiError(400, "TC-REQ-INVALID", "guid is required")
        val registration = pending(call.state).filterIsInstance<Map<String, Any?>>().firstOrNull { it.str("guid") == guid }
            ?: throw ApiError(404, "FN-REG-NOTFOUND", "The confirmation link is invalid or was already used")
        pending(call.state).remove(registration)
        val customer = call.state.users().first { it.str("customerId") == registration.str("customerId") }
        customer["username"] = registration["username"]
        customer["password"] = registration["password"]
        customer["email"] = registration["email"]
        registration["questions"]?.let { customer["securityQuestions"] = it }
        return Reply.ok(true)
    }

    /** The profile requests that wait for their confirmation link. */
    @Suppress("UNCHECKED_CAST")
    fun pending(state: State): MutableList<Any?> {
        val registration = state.root.getOrPut("registration") { linkedMapOf<String, Any?>() } as Obj
        return registration.getOrPut("pending") { ArrayList<Any?>() } as MutableList<Any?>
    }

    /** The customers a guest call names: phone, account number or ZIP, each with the tax id's last four (or an account number) when given. Blank fields count as absent. */
    fun customers(call: Call): List<Obj> {
        val b = call.body
        fun field(vararg keys: String) = keys.firstNotNullOfOrNull { b.str(it)?.trim()?.takeIf { v -> v.isNotEmpty() } }
        val phone = digits(field("phone", "phoneNumber"))
        val number = field("auid")?.removePrefix("AU-") ?: field("account_number", "accountNumber", "AccountNumber", "account_num")
        val id = field("identifier", "ssn")
        val zip = field("zip", "zipCode", "zip_code")
        return call.state.users().filter { c ->
            val byPhone = phone != null && c.str("phone") == phone
            val byAccount = number != null && c.list("accounts")?.contains(number) == true
            // The identifier is the tax id (its last four count) or, when longer, an account number.
            val idOk = id == null || c.str("taxIdLast4") == id.takeLast(4) || c.list("accounts")?.contains(id) == true
            val zipOk = zip == null || accountsOf(call, c).any { (_, d) -> d.str("zipCode") == zip }
            // Given both, the phone and the account number must name the same customer.
            (if (phone != null && number != null) byPhone && byAccount else byPhone || byAccount) && idOk && zipOk
        }
    }

    private fun digits(text: String?): String? = text?.filter { it.isDigit() }?.takeIf { it.isNotEmpty() }

    private fun accountsOf(call: Call, customer: Obj): List<Pair<String, Obj>> =
        call.state.accountsOf(customer).map { (n, a) -> n to a.obj("details")!! }

    private fun address(d: Map<String, Any?>): String? = d.objects("PremiseInfo").firstOrNull()?.obj("mainAddress")?.list("addressLine")?.firstOrNull()?.toString()

    private fun mask(s: String): String = if (s.length <= 3) "***" else s.take(2) + "*".repeat(s.length - 3) + s.last()
}
