package app.billing.wallet

import app.ui2.ListenableViewModel
import model.PaymentType
import resources.WalletRepository

/**
 * State of the payment provider's add or edit form (IFrameActivity): whose wallet and which item
 * it opens, the kind of method (a [PaymentType] value), whether the method is saved to the wallet,
 * and the loading and error flags of the screen.
 */
class WalletState : ListenableViewModel() {
    @JvmField var isLoading: Boolean = false
    @JvmField var hasError: Boolean = false
    @JvmField var customerId: String? = null
    /** The item being edited; null when a method is added. */
    @JvmField var walletItemId: String? = null
    @JvmField var paymentType: String = PaymentType.TYPE_CARD.value
    @JvmField var saveToWallet: Boolean = false
    @JvmField var emptyWallet: Boolean = false
    @JvmField var isEditing: Boolean = false
    lateinit var repository: WalletRepository
}
