/*
 * Sends the wallet requests of the callback API: the provider form's encryption key, saving,
 * listing and deleting wallet items, and bank lookup by routing number. Each method builds a
 * string-keyed request body or arguments, queues the call, and hands the reply to a ReplyRelay for
 * the given callback, with a converting lambda where the callback expects a different type. Listed
 * items become PaymentMethod objects through paymentMethod, and deleteWalletItem reads back the
 * methodType that paymentMethod sets.
 */
package app.api

import app.settings.Opco
import com.draratix.mobile.service.entity.WalletListEntity
import java.time.YearMonth
import model.PaymentMethod
import resources.Callback
import resources.WalletRepository

/** The legacy wallet calls on the callback API: the list, deleting, and the payment provider's form. */
class WalletFormService : WalletRepository, resources.PreferencesService {

    override fun fetchEncryptionKey(customerId: String?, walletItemId: String?, paymentType: String?, saveToWallet: Boolean,
                                    emptyWallet: Boolean, callback: Callback<String>) {
        val body = mutableMapOf("payment_type" to paymentType.orEmpty(), "save_to_wallet" to saveToWallet.toString(),
            "empty_wallet" to emptyWallet.toString())
        // The customer and wallet item keys are added only when present; a null paymentType is
        // sent as an empty string.
        customerId?.let { body["customer_id"] = it }
        walletItemId?.let { body["wallet_item_id"] = it }
        NetworkManager.apiService.getEncryptionKey(body).enqueue(ReplyRelay<String>(callback))
    }

    override fun saveWalletItem(lastFour: String, categoryType: String, isEditing: Boolean) {
        val body = mapOf("masked_wallet_item_acc_num" to lastFour, "payment_category_type" to categoryType)
        // The caller waits for nothing: the form has already saved the method.
        val call = if (isEditing) NetworkManager.apiService.updateWallet(body) else NetworkManager.apiService.createWallet(body)
        call.enqueue(ReplyRelay<Any>(null))
    }

    override fun refresh(callback: Callback<List<PaymentMethod>>) {
        NetworkManager.apiService.getWalletList(mapOf("biller_id" to Opco.current.billerId))
            .enqueue(ReplyRelay<WalletListEntity>(callback) { list -> list.walletItems.map(::paymentMethod) })
    }

    override fun deleteWalletItem(item: PaymentMethod, callback: Callback<Boolean>) {
        val body = mapOf("wallet_item_id" to item.walletItemId.orEmpty(), "masked_wallet_item_acc_num" to item.number.orEmpty().takeLast(4),
            "payment_category_type" to if (item.methodType == 1) "check" else "credit")
        NetworkManager.apiService.deleteWallet(body).enqueue(ReplyRelay<Any>(callback) { true })
    }

    override fun lookupBank(routingNumber: String?, callback: Callback<model.BankValidation>) {
        // A null routing number is sent as an empty string, and the reply's bank name becomes the
        // validation result.
        NetworkManager.apiService.validateBank(Opco.current.value, routingNumber.orEmpty())
            .enqueue(ReplyRelay<com.draratix.mobile.service.entity.ValidateBankEntity>(callback) { model.BankValidation().apply { result = it.bankName } })
    }

    private fun paymentMethod(item: WalletListEntity.WalletItem): PaymentMethod = PaymentMethod().apply {
        // Exact, case-sensitive matches only: an ACH method or a checking or savings category
        // counts as a bank.
        val bank = item.paymentMethodType == "ACH" || item.paymentCategoryType in setOf("CHECKING", "SAVING", "SAVINGS")
        walletItemId = item.itemId
        number = item.maskedAccountNumber
        nickname = item.nickname
        methodType = if (bank) 1 else 2
        profileType = methodType
        network = item.paymentMethodType
        bankName = item.bankName
        // An empty expiration becomes null, so isExpired below stays false for it.
        expirationDate = item.expirationDate.takeIf { it.isNotEmpty() }
        isDefault = item.isDefault
        // Each known card network gets its own code, and any other value, bank types included,
        // gets 9.
        brand = when (item.paymentMethodType) { "AMEX" -> 5; "VISA" -> 6; "DISCOVER" -> 7; "MASTERCARD" -> 8; else -> 9 }
        // A card runs to the end of its expiration month (MM/YY).
        isExpired = expirationDate?.let { date ->
            runCatching { YearMonth.of(2000 + date.substringAfter('/').toInt(), date.substringBefore('/').toInt()) }.getOrNull()
                ?.isBefore(YearMonth.now())
        } ?: false
    }
}
