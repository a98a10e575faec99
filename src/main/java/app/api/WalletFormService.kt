package app.api

import resources.Callback
import resources.WalletRepository

/** The legacy wallet calls of the payment provider's form on the callback API. */
class WalletFormService : WalletRepository {

    override fun fetchEncryptionKey(customerId: String?, walletItemId: String?, paymentType: String?, saveToWallet: Boolean,
                                    emptyWallet: Boolean, callback: Callback<String>) {
        val body = mutableMapOf("payment_type" to paymentType.orEmpty(), "save_to_wallet" to saveToWallet.toString(),
            "empty_wallet" to emptyWallet.toString())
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
}
