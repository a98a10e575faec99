package app.payment

import app.model.ExistingPaymentDetails
import app.ui2.ListenableViewModel
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import model.AccountDetails
import model.Bill
import model.BillHistoryItem
import model.WalletItem
import resources.AccountService
import resources.ApiService
import resources.PaymentService
import resources.ResourceProvider
import resources.WalletRepository

/**
 * The state of the older payment form (PaymentActivity): the account, the wallet and the chosen
 * method, the amount and the day to pay, and the payment that the review screen submits. The screen
 * fills it in createViewModel; the numbers are the binding ids the screen listens to (480 loading,
 * 922 the form's values).
 */
class WalletState : ListenableViewModel() {
    /** Where the submit of the form stands. */
    enum class PaymentSubmitState { NONE, SUBMITTING, SUBMITTED, FAILED }

    @JvmField var wallets: MutableList<WalletItem> = ArrayList()
    @JvmField var pendingItems: MutableList<WalletItem> = ArrayList()
    @JvmField var pending = false
    @JvmField var editing = false
    @JvmField var retryCount = 0
    /** Whether the wallet is being loaded. */
    @JvmField var loading = false
    @JvmField var submitState = PaymentSubmitState.NONE

    lateinit var accountService: AccountService
    lateinit var resourceProvider: ResourceProvider
    lateinit var paymentService: PaymentService
    lateinit var walletService: WalletRepository
    lateinit var apiService: ApiService

    @JvmField var accountDetails: AccountDetails? = null
    /** The payment as the confirmation screen shows it. */
    @JvmField var bill: Bill = Bill()
    @JvmField var selectedWallet: WalletItem? = null
    @JvmField var amountText: String? = null
    @JvmField var scheduledDate: Date? = null
    /** The most that may be paid; 0 for no limit but the account's. */
    @JvmField var maxAmount = 0.0
    /** The scheduled payment being edited. */
    @JvmField var existingPaymentDetails: ExistingPaymentDetails? = null

    val customerDetails: AccountDetails? get() = accountDetails

    /** Nothing is due: the form starts at zero. */
    fun isNew(): Boolean = getAmountDue() <= 0.0

    /** The account's total due, never below zero. */
    fun getAmountDue(): Double = Math.max(accountDetails?.balance?.totalDue ?: 0.0, 0.0)

    fun setAmount(amount: Double) {
        bill.detail.amount = amount
        amountText = NumberFormat.getCurrencyInstance(Locale.US).format(amount)
        notifyPropertyChanged(922)
    }

    fun setPayAmount(amount: Double) = setAmount(amount)

    fun setMaxAmount(amount: Double) {
        maxAmount = amount
    }

    /** A payment goes when a method that can pay is chosen and the amount is above zero and within the limits. */
    fun canSubmit(): Boolean {
        val amount = bill.detail.amount
        val limit = accountDetails?.billingInfo?.limit ?: 0.0
        return !loading && selectedWallet?.isExpired == false && amount > 0.0 && (limit <= 0.0 || amount <= limit) &&
            (maxAmount <= 0.0 || amount <= maxAmount)
    }

    fun selectWallet(item: WalletItem?) {
        selectedWallet = item
        bill.methodDescription = item?.profileDescription
        bill.detail.payType = if (item?.paymentCategory == 1) 3 else 11
        notifyPropertyChanged(922)
    }

    /** The wallet as loaded; with no method chosen yet, the default one (else the first that can pay) is. */
    fun setWalletItems(items: List<WalletItem>) {
        wallets = items.toMutableList()
        if (selectedWallet == null) selectWallet(items.firstOrNull { it.isDefault && !it.isExpired } ?: items.firstOrNull { !it.isExpired })
    }

    /** Opens the scheduled payment of a history item for editing: its amount, date and method. */
    fun loadBillHistory(item: BillHistoryItem?) {
        item ?: return
        existingPaymentDetails = ExistingPaymentDetails().apply {
            confirmationNumber = item.paymentId; amount = item.amountPaid.toDouble(); maskedAccountNumber = item.maskedWalletItemAccountNumber
        }
        selectWallet(WalletItem().apply { token = item.walletItemId; maskedNumber = item.maskedWalletItemAccountNumber })
        setAmount(item.amountPaid.toDouble())
        scheduledDate = item.date
        bill.paymentDate = item.date
    }

    /** The payment that the review screen submits. */
    val payment: app.model.Bill
        get() = app.model.Bill().apply {
            accountId = accountDetails?.accountNumber
            amount = bill.detail.amount
            paymentDate = scheduledDate
            detail.amount = bill.detail.amount
            detail.payType = bill.detail.payType
            walletItem = app.model.WalletItem().apply {
                walletItemId = selectedWallet?.token; maskedAccountNumber = selectedWallet?.maskedNumber
                categoryCode = selectedWallet?.paymentCategory ?: 0
            }
        }
}
