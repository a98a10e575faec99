// Stand-in (not the product): first versions of the wallet paths of the replacement API server
// (wallet list, add, change, delete, bank routing number lookup). The provider's add-card page is
// not rebuilt: a plain stand-in page serves it (PaymentProviderRoutes, registered from here).
package standin.server

object WalletRoutes : RouteSet {

    override fun register(server: ReplacementServer) {
        server.post("auth/wallet/query") { call ->
            // Members without a value are left out, as the app reads them as absent.
            Reply.ok(linkedMapOf("WalletItems" to items(call).map { item -> item.filterValues { it != null } }, "authSessionToken" to call.state.nextId("WS-")))
        }
        server.post("auth/wallet") { call ->
            val b = call.body
            // The app reports a method that the provider page has saved: the item is already there.
            if (b.str("masked_wallet_item_acc_num") != null) return@post Reply.ok(linkedMapOf("walletItemID" to find(call).also { it["reported"] = true }["walletItemID"]))
            val number = b.str("account_number") ?: b.str("accountNumber") ?: b.str("card_number")
                ?: throw ApiError(400, "TC-REQ-INVALID", "account_number is required")
            val list = items(call)
            val item = linkedMapOf<String, Any?>(
                "walletItemID" to call.state.nextId("W-"), "maskedWalletItemAccountNumber" to number.takeLast(4),
                "nickName" to (b.str("nickname") ?: b.str("nickName")), "paymentCategoryType" to (b.str("payment_category_type") ?: b.str("paymentCategoryType") ?: "CHECKING"),
                "paymentMethodType" to (b.str("payment_method_type") ?: b.str("paymentMethodType") ?: "ACH"), "bankName" to b.str("bank_name"),
                "expirationDate" to b.str("expiration_date"), "isDefault" to (list.isEmpty() || b.bool("default") == true))
            if (item["isDefault"] == true) list.forEach { it["isDefault"] = false }
            list.add(item)
            Reply.ok(linkedMapOf("walletItemID" to item["walletItemID"]))
        }
        server.put("auth/wallet") { call ->
            val item = find(call)
            call.body.str("nickname")?.let { item["nickName"] = it }
            if (call.body.bool("default") == true || call.body.bool("isDefault") == true) { items(call).forEach { it["isDefault"] = false }; item["isDefault"] = true }
            Reply.ok(true)
        }
        server.post("auth/wallet/delete") { call ->
            val item = find(call)
            val list = items(call)
            list.remove(item)
            if (item["isDefault"] == true) list.firstOrNull()?.set("isDefault", true)
            Reply.ok(true)
        }
        server.get("anon/{opco}/bank/{routingNumber}") { call ->
            val name = call.state.root.obj("banks")?.str(call.param("routingNumber"))
                ?: throw ApiError(404, "FN-BANK-INVALID", "Unknown routing number")
            Reply.ok(linkedMapOf("BankName" to name))
        }
        PaymentProviderRoutes.register(server)
    }

    /** The signed-in customer's wallet items. */
    @Suppress("UNCHECKED_CAST")
    fun items(call: Call): MutableList<Obj> {
        val wallets = call.state.root.getOrPut("wallets") { linkedMapOf<String, Any?>() } as Obj
        return wallets.getOrPut(call.signedIn().str("customerId")!!) { ArrayList<Any?>() } as MutableList<Obj>
    }

    /** A wallet item of the signed-in customer, or a one-time method the provider page made for them. */
    fun itemOrTemporary(call: Call, id: String): Obj? = items(call).firstOrNull { it.str("walletItemID") == id }
        ?: PaymentProviderRoutes.temporaryItems(call.state).obj(id)?.takeIf { it.str("customerId") == call.signedIn().str("customerId") }

    private fun find(call: Call): Obj {
        val id = call.body.str("wallet_item_id") ?: call.body.str("walletItemId") ?: call.body.str("walletItemID")
            ?: return findMasked(call, call.body.str("masked_wallet_item_acc_num")
                ?: throw ApiError(400, "TC-REQ-INVALID", "wallet_item_id is required"))
        return items(call).firstOrNull { it.str("walletItemID") == id } ?: throw ApiError(404, "FN-WALLET-NOTFOUND", "Payment method not found")
    }

    /** The newest item whose masked number ends like [masked] and whose kind (check or credit) matches. */
    private fun findMasked(call: Call, masked: String): Obj {
        val check = call.body.str("payment_category_type")?.equals("check", true)
        return items(call).lastOrNull { item ->
            item.str("maskedWalletItemAccountNumber") == masked.takeLast(4) &&
                (check == null || (item.str("paymentCategoryType") in setOf("CHECKING", "SAVING", "SAVINGS")) == check)
        } ?: throw ApiError(404, "FN-WALLET-NOTFOUND", "Payment method not found")
    }
}
