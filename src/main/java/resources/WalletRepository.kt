package resources

import model.PaymentMethod

/** The legacy wallet calls around the payment provider's form. */
interface WalletRepository {
    /**
     * Asks for the key that opens the provider's form on [customerId]'s wallet: for [walletItemId]
     * when an item is edited, for a new method of [paymentType] otherwise.
     */
    fun fetchEncryptionKey(customerId: String?, walletItemId: String?, paymentType: String?, saveToWallet: Boolean,
                           emptyWallet: Boolean, callback: Callback<String>)

    /**
     * Reports the method that the provider's form saved (or changed, when [isEditing]): its last
     * four digits and its kind, "check" or "credit".
     */
    fun saveWalletItem(lastFour: String, categoryType: String, isEditing: Boolean)

    /** Loads the customer's wallet: the saved payment methods. */
    fun refresh(callback: Callback<List<PaymentMethod>>)

    /** Deletes [item] from the wallet; the callback gets whether it was deleted. */
    fun deleteWalletItem(item: PaymentMethod, callback: Callback<Boolean>)
}
