package app.payment

import androidx.databinding.Observable
import app.model.PaymentEntry
import app.model.ScheduledPayment
import app.ui2.ListenableViewModel
import com.draratix.mobile.R
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import model.AccountDetails
import model.BillHistoryItem
import model.WalletItem
import resources.AccountService
import resources.ApiService
import resources.PaymentService
import resources.ResourceProvider
import resources.WalletRepository

/**
 * The state of the legacy payment form (NewPaymentActivity): the account's balance and why a payment
 * is due, the amount and date entered, the wallet and the chosen method, the contact for the
 * confirmation, and the errors of each field. The screen fills it in createViewModel; the numbers
 * are the binding ids that the screen and its binding listen to.
 */
class PaymentPresenter : ListenableViewModel() {
    /** Why the account has to pay now; the screen's rules depend on this order. */
    enum class PaymentReason { NONE, PAST_DUE, CATCH_UP_ON_AGREEMENT, AVOID_SHUTOFF, RESTORE_SERVICE }

    lateinit var accountService: AccountService
    lateinit var resourceProvider: ResourceProvider
    lateinit var walletService: WalletRepository
    lateinit var paymentService: PaymentService
    lateinit var apiService: ApiService
    lateinit var accountDetails: AccountDetails
    lateinit var balance: AccountDetails.Balance
    lateinit var errorMessages: MutableList<String?>
    var paymentReason = PaymentReason.NONE

    /** The payment as it stood when the form opened (a scheduled one when editing), and the one entered. */
    lateinit var initialPayment: ScheduledPayment
    lateinit var pendingPayment: PaymentEntry
    val enteredPayment: PaymentEntry get() = pendingPayment

    var walletItems: MutableList<WalletItem>? = null
    var selectedWalletItem: WalletItem? = null
    /** The method of the scheduled payment being edited. */
    var originalWalletItem: WalletItem? = null

    var email: String? = null
    var phoneNumber: String? = null
    var emailError: String? = null
    var phoneNumberError: String? = null
    var amountError: String? = null
    var dateError: String? = null
    var amountText: String? = null
    /** The amount the form suggests paying. */
    var suggested = 0.0

    var skipAmountCheck = false
    /** Whether the form's details are shown (ClickHandler2's toggle, binding id 331). */
    var expanded = false
    var isProcessing = false
    var isPaymentSubmitted = false
    var isInputValid = true
    var isDateSelected = false
    /** Whether the wallet is being loaded. */
    var mPortingNumberLoading = false

    /** The day the payment is made on. */
    var paymentDate: Date?
        get() = pendingPayment.date
        set(value) {
            pendingPayment.date = value
            isDateSelected = value != null
            notifyPropertyChanged(922)
        }

    fun addCallback(callback: Observable.OnPropertyChangedCallback) = addOnPropertyChangedCallback(callback)

    fun removeCallback(callback: Observable.OnPropertyChangedCallback?) {
        callback?.let { removeOnPropertyChangedCallback(it) }
    }

    /** Whether a scheduled payment is edited rather than a new one made. */
    fun isScheduledPayment(): Boolean = initialPayment.paymentId != null

    fun isPastDue(): Boolean = balance.pastDueAmount > 0.0

    fun paymentAmount(): Double = pendingPayment.amount

    /** What the form offers to pay: the total due, never below zero. */
    fun defaultAmount(): Double = Math.max(balance.totalDue, 0.0)

    /** An amount may be paid when it is above zero and within the account's payment limit (none when 0). */
    fun isAmountAllowed(amount: Double): Boolean {
        val limit = accountDetails.billingInfo?.limit ?: 0.0
        return amount > 0.0 && (limit <= 0.0 || amount <= limit)
    }

    fun setAmount(amount: Double) {
        pendingPayment.amount = amount
        amountText = NumberFormat.getCurrencyInstance(Locale.US).format(amount)
        notifyPropertyChanged(625)
        notifyPropertyChanged(922)
    }

    /** What the amount sheet opens on (NavigationClickListener kind 7): the account, the method's kind and the amount entered. */
    val accountDetail: AccountDetails get() = accountDetails

    fun isBankAccount(): Boolean = selectedWalletItem?.paymentCategory == 1

    fun userInputAmount(): String? = amountText

    /** The amount the sheet hands back as US currency text ("$1,050.00"): it is the payment's amount, checked as the form checks it. */
    fun onInputChanged(text: String) {
        setAmount(NumberFormat.getCurrencyInstance(Locale.US).parse(text)?.toDouble() ?: 0.0)
        validateAmount()
    }

    /** The date picker (ClickActionListener kind 4) opens on the payment's day; the API gives no cutoff hour nor a last day. */
    val selectedDate: Date? get() = paymentDate

    fun isAfterCutoff(): Boolean = false

    fun getMaxDate(): Calendar? = null

    /** The day picked (month zero-based): the payment is made on it. */
    fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        paymentDate = Calendar.getInstance().apply { clear(); set(year, month, dayOfMonth) }.time
        validateDate()
    }

    fun setSuggestedAmount(amount: Double) {
        suggested = amount
    }

    /** An amount over the account's payment limit is refused, as is an amount over the total due unless allowed. */
    fun validateAmount() {
        val amount = paymentAmount()
        amountError = when {
            amount > 0.0 && !isAmountAllowed(amount) -> resourceProvider.getString(R.string.payment_amount_over_limit)
            !skipAmountCheck && balance.totalDue > 0.0 && amount > balance.totalDue -> resourceProvider.getString(R.string.payment_amount_over_balance)
            else -> null
        }
        errorMessages.add(amountError)
        notifyPropertyChanged(310)
    }

    /** A payment can't be dated before today. */
    fun validateDate() {
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        dateError = if (paymentDate?.before(today.time) == true) resourceProvider.getString(R.string.payment_date_past) else null
        errorMessages.add(dateError)
        notifyPropertyChanged(310)
    }

    /** The wallet as loaded; with no method chosen yet, the default one (else the first that can pay) is. */
    fun updateWalletItems(items: List<WalletItem>) {
        walletItems = items.toMutableList()
        if (selectedWalletItem == null) selectWalletItem(items.firstOrNull { it.isDefault && !it.isExpired } ?: items.firstOrNull { !it.isExpired })
    }

    fun selectWalletItem(item: WalletItem?) {
        selectedWalletItem = item
        notifyPropertyChanged(922)
    }

    /** Opens the scheduled payment of a history item for editing: its amount, date and method. */
    fun loadPayment(item: BillHistoryItem?) {
        item ?: return
        initialPayment.paymentId = item.paymentId
        initialPayment.amount = item.amountPaid.toDouble()
        initialPayment.date = item.date
        val method = WalletItem().apply { token = item.walletItemId; maskedNumber = item.maskedWalletItemAccountNumber }
        originalWalletItem = method
        selectWalletItem(method)
        setAmount(initialPayment.amount)
        paymentDate = item.date
    }
}
