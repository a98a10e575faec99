package app.billing.autopay

import app.payment2.AutoPaySettings
import app.payment2.Card

/**
 * What the AutoPay screen shows. [dark] is true once the account is enrolled, [showFooter] while
 * an enrolled agreement has unsaved changes, [showBanner] when the bottom button may be pressed and
 * [autoPayEnabled] when the terms are accepted. [amount] and [walletState] are the amount and date
 * rules chosen so far.
 */
data class AutoPayViewState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val dark: Boolean = false,
    val showBanner: Boolean = false,
    val showFooter: Boolean = false,
    val autoPayEnabled: Boolean = false,
    val amount: AutoPaySettings.Amount = AutoPaySettings.Amount.TotalDue,
    val walletState: AutoPaySettings.PaymentDate = AutoPaySettings.PaymentDate.OnDueDate,
    val cards: List<Card> = emptyList(),
    val selectedCard: Card? = null,
)
