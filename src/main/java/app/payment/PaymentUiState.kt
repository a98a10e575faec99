package app.payment

import app.billing.Balance
import app.payment2.Card
import app.payment2.PaymentAmount
import app.textfield.UiText
import java.time.LocalDate

/** What the payment screen shows: loading, the payment form, the finished payment, or a failure to load. */
sealed class PaymentUiState {
    data object Loading : PaymentUiState()

    data class Loaded(
        val amount: Double,
        /** The least and the most one payment may be. */
        val minAmount: Double,
        val maxAmount: Double,
        val balance: Balance,
        val credit: Double,
        val paymentDate: LocalDate,
        val minPaymentDate: LocalDate,
        val maxPaymentDate: LocalDate,
        val walletItems: List<Card>,
        val selectedCard: Card?,
        val fee: PaymentAmount?,
        val isEditMode: Boolean,
        val isLoading: Boolean,
        val isProcessing: Boolean,
        val message: UiText?,
        val showAnimation: Boolean,
        /** Called each time processing starts or ends. */
        val onProcessingChanged: () -> Unit,
    ) : PaymentUiState()

    data class Completed(val isAutopay: Boolean, val buttonEnabled: Boolean) : PaymentUiState()

    data class Error(val isAutopay: Boolean) : PaymentUiState()

    /** Which dynamic message a payment confirmation carries; Standard carries none. */
    enum class EligibilityState { Standard, AmiOnly, GasOnly, Block }
}
