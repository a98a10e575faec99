/*
 * Drives the payment screen. On creation it loads the selected account, then the wallet silently,
 * then in edit mode the stored history item, and it fills the amount, date and card from them.
 * Every input lives in its own MutableStateFlow, and publish folds them with the account's billing
 * into one PaymentUiState. That state stays Loading until the account arrives, turns to Error when
 * loading fails, and stops changing once it is Completed. Fee quotes run again when the card or
 * amount changes and before each submit, and a request counter keeps only the newest quote.
 */
package app.payment

import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account3.GetSelectedAccountUseCase
import app.billing.Balance
import app.billing.data.BillingHistoryDao
import app.di.AppConfig
import app.domain.usecase.UseCase
import app.domain.usecase.UseCase.UseCaseResult
import app.feature.toErrorMessage
import app.payment.PaymentUiState.EligibilityState
import app.payment2.Card
import app.payment2.Payment
import app.payment2.PaymentAmount
import app.payment2.PaymentState
import app.payment3.CreatePaymentUseCase
import app.payment3.DeletePaymentUseCase
import app.payment3.GetPaymentFeeUseCase
import app.payment3.UpdatePaymentUseCase
import app.settings3.FeaturesManager
import app.settings3.SessionCache
import app.settings3.TypedPreferences
import app.textfield.UiText
import billing.AccountDetailsOptions
import billing.model.BillingHistoryModel
import com.draratix.mobile.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import wallet.GetWalletListUseCase
import java.time.LocalDate
import java.time.LocalTime
import java.util.EnumSet

/**
 * Pays the selected account's bill, or changes or cancels one scheduled payment ([editItemId] names
 * the billing history item stored for editing). It loads the account, the wallet and the item,
 * quotes the fee for the chosen method and submits through the payment use cases.
 */
class PaymentViewModel(
    val sessionCache: SessionCache,
    private val featuresManager: FeaturesManager,
    private val typedPreferences: TypedPreferences,
    private val getWalletListUseCase: GetWalletListUseCase,
    private val getSelectedAccountUseCase: GetSelectedAccountUseCase,
    private val getPaymentFeeUseCase: GetPaymentFeeUseCase,
    internal val createPaymentUseCase: CreatePaymentUseCase,
    internal val updatePaymentUseCase: UpdatePaymentUseCase,
    internal val deletePaymentUseCase: DeletePaymentUseCase,
    private val billingHistoryDao: BillingHistoryDao,
    private val editItemId: String?,
    private val navigateUp: () -> Unit,
    private val updateRootScreens: () -> Unit,
) : ViewModel() {

    /** Made by the app's component: the history item to edit (or null for a new payment) and the two ways out. */
    interface ServiceScreenFactory {
        fun create(accountNumber: String?, navigateSuccess: () -> Unit, navigateFailure: () -> Unit): PaymentViewModel
    }

    /** Why a typed amount is refused: empty, not a number, or above what may be paid. */
    enum class ValidationState { NONE, EMPTY, INVALID, OVER_LIMIT }

    /**
     * A null or empty item id means a new payment.
     */
    val isEditMode: Boolean = !editItemId.isNullOrEmpty()

    val accountsListStore = MutableStateFlow<AccountDetailsOptions?>(null)
    val billingHistoryItem = MutableStateFlow<BillingHistoryModel?>(null)
    val walletItems = MutableStateFlow<List<Card>>(emptyList())
    val selectedCard = MutableStateFlow<Card?>(null)
    val paymentDate = MutableStateFlow(LocalDate.now())
    val amount = MutableStateFlow(0.0)
    val fee = MutableStateFlow<PaymentAmount?>(null)
    val secondaryEmail = MutableStateFlow("")
    val secondaryPhone = MutableStateFlow("")
    val eligibilityState = MutableStateFlow(EligibilityState.Standard)
    val isLoading = MutableStateFlow(true)
    val isSubmitting = MutableStateFlow(false)
    val isPaymentComplete = MutableStateFlow(false)
    val successMessage = MutableStateFlow("")
    val errorMessage = MutableStateFlow<ErrorMessageState?>(null)
    private val showAnimation = MutableStateFlow(false)
    private val loadFailed = MutableStateFlow(false)

    /** Counts the submits retried after the wallet session expired; [shouldRefetch] asks for a fresh wallet. */
    var retryCount = 0
    var shouldRefetch = false
    private var feeRequest = 0

    /** Short messages the screen shows once each. */
    val events = Channel<UiText>(Channel.BUFFERED)

    private val _uiState = MutableStateFlow<PaymentUiState>(PaymentUiState.Loading)
    val uiState: StateFlow<PaymentUiState> = _uiState

    init {
        // Loading starts first. The collector below then republishes the state on every later
        // change.
        viewModelScope.launch { load() }
        // Whatever the loading, submitting and cancelling steps change is shown at once.
        viewModelScope.launch {
            // A StateFlow emits its current value when collected, so publish also runs once per
            // flow at start. Setting an equal value again emits nothing, and flows not listed
            // here, such as the account and loadFailed, need an explicit publish after they
            // change.
            merge(isLoading, isSubmitting, errorMessage, amount, paymentDate, selectedCard, fee, walletItems, showAnimation).collect { publish() }
        }
    }

    private suspend fun load() {
        isLoading.value = true
        publish()
        // Only the Summary and Payments sections are asked for. Any result other than Success
        // counts as a failed load.
        val account = when (val result = getSelectedAccountUseCase(GetSelectedAccountUseCase.Params(
            EnumSet.of(AccountDetailsOptions.AccountDetailsSection.Summary, AccountDetailsOptions.AccountDetailsSection.Payments)))) {
            is UseCaseResult.Success -> result.value
            else -> null
        }
        if (account == null) {
            // loadFailed is read only by publish, which then shows the Error state.
            loadFailed.value = true
            isLoading.value = false
            publish()
            return
        }
        accountsListStore.value = account
        // The wallet is loaded before the edit item so that the item's method can be matched to a
        // loaded card. Silent means the loading flag is not touched and no error message is shown.
        refreshWallet(isSilent = true)
        if (isEditMode) {
            // Waits for the DAO's first emission. editItemId is non-empty here, because edit mode
            // requires it.
            val item = billingHistoryDao.getHistoryByItemId(editItemId!!).first()
            billingHistoryItem.value = item
            if (item != null) {
                amount.value = item.amountPaid
                paymentDate.value = item.date
                // When the item's method is not in the wallet, the selection that refreshWallet
                // made stays.
                walletItems.value.firstOrNull { it.id == item.walletItemId }?.let { selectedCard.value = it }
            }
        } else {
            // A credit balance starts the amount at zero: -12.50 gives 0.0, while 85.20 stays
            // 85.20.
            amount.value = (account.billing?.balance ?: 0.0).coerceAtLeast(0.0)
        }
        isLoading.value = false
        // The fee is quoted only once the amount and the card are settled.
        fetchPaymentFee()
        publish()
    }

    /** Loads the wallet again; the default (or first unexpired) method is selected when none is. */
    suspend fun refreshWallet(isSilent: Boolean) {
        if (!isSilent) isLoading.value = true
        when (val result = getWalletListUseCase(UseCase.EmptyParams)) {
            is UseCaseResult.Success -> {
                walletItems.value = result.value
                val current = selectedCard.value
                // The current card is kept when the new list still has its id. Otherwise the
                // default unexpired card is chosen, then the first unexpired one, and null when
                // every card is expired.
                selectedCard.value = result.value.firstOrNull { it.id == current?.id }
                    ?: result.value.firstOrNull { it.isDefault && !it.isExpired } ?: result.value.firstOrNull { !it.isExpired }
            }
            is UseCaseResult.GenericError -> if (!isSilent) errorMessage.value = ErrorMessageState(toErrorMessage(result.error))
            UseCaseResult.Loading -> Unit
        }
        if (!isSilent) isLoading.value = false
        publish()
    }

    /** Quotes the fee of paying the current amount with the selected method. */
    suspend fun fetchPaymentFee() {
        val account = accountsListStore.value ?: return
        val card = selectedCard.value ?: return
        // Each call takes a new number, and a reply is used only when no later request started
        // meanwhile. For example, the amount changes twice and requests 1 and 2 go out; if 1
        // answers last, its number no longer matches feeRequest (2), so it is dropped.
        val request = ++feeRequest
        val result = getPaymentFeeUseCase(GetPaymentFeeUseCase.Params(account.accountNumber, account.details.brand ?: AppConfig.flavor, payment(card)))
        if (request != feeRequest) return
        // A failed quote clears the fee, so feeAmount counts 0.0 until a quote succeeds.
        fee.value = (result as? UseCaseResult.Success)?.value
        publish()
    }

    private fun payment(card: Card): Payment {
        val date = paymentDate.value
        // A payment for today carries the current time, and any other day is sent at noon of that
        // day. A missing session token is sent as an empty string.
        return Payment(sessionCache.getToken().orEmpty(), card, amount.value,
            if (date == LocalDate.now()) java.time.LocalDateTime.now() else date.atTime(LocalTime.NOON), feeAmount())
    }

    /**
     * Both fee kinds add their convenienceFeeAmount; any other quote, or none, adds 0.0.
     */
    private fun feeAmount(): Double = when (val quote = fee.value) {
        is PaymentAmount.Convenience -> quote.convenienceFeeAmount
        is PaymentAmount.Surcharge -> quote.convenienceFeeAmount
        else -> 0.0
    }

    /**
     * Only a card change or an amount change quotes the fee again. Done, Close and NavigateUp
     * leave the screen. ViewTerms, ContactUs, Assistance, Autopay, Paperless and OpenLink do
     * nothing here.
     */
    fun onEvent(event: PaymentEvent) {
        when (event) {
            is PaymentEvent.Submit -> viewModelScope.launch { submit(event.card ?: selectedCard.value) }
            is PaymentEvent.CardSelected -> {
                selectedCard.value = event.card
                viewModelScope.launch { fetchPaymentFee() }
            }
            is PaymentEvent.PaymentDateChanged -> paymentDate.value = event.date
            is PaymentEvent.AmountChanged -> {
                amount.value = event.amount
                viewModelScope.launch { fetchPaymentFee() }
            }
            PaymentEvent.MessageShown -> {
                errorMessage.value = null
                publish()
            }
            PaymentEvent.AnimationFinished -> {
                showAnimation.value = false
                // Completed is final: publish returns early from now on, so no later change alters
                // the screen.
                _uiState.value = PaymentUiState.Completed(isAutopay = false, buttonEnabled = true)
            }
            PaymentEvent.CancelPayment -> viewModelScope.launch { cancelPaymentCoroutine() }
            PaymentEvent.Done, PaymentEvent.Close, PaymentEvent.NavigateUp -> navigateUp()
            else -> Unit
        }
    }

    private suspend fun submit(card: Card?) {
        val account = accountsListStore.value ?: return
        // Without a card nothing is sent, and the screen asks for a payment method.
        if (card == null) {
            errorMessage.value = ErrorMessageState(UiText.FormattedResource(R.string.el_select_payment_method))
            publish()
            return
        }
        // The card being paid with becomes the selection, so the fee quote below is made for it.
        selectedCard.value = card
        isSubmitting.value = true
        publish()
        // Quoting again here makes feeAmount below the quote for this card and the current amount,
        // or 0.0 when the quote fails.
        fetchPaymentFee()
        submitPayment(PaymentState(account.accountNumber, account), card, amount.value, paymentDate.value, feeAmount())
        publish()
    }

    /** A payment was made, changed or cancelled: the screens behind this one load again. */
    fun onSuccess() {
        // The success animation plays first; AnimationFinished then switches to the final
        // Completed state.
        isPaymentComplete.value = true
        showAnimation.value = true
        publish()
    }

    /** Leaves the screen (after a cancellation). */
    fun onDismiss() {
        navigateUp()
    }

    /** A result of a link opened from the screen; nothing comes back that the payment needs. */
    fun onActivityResult(result: ActivityResult) {
        // Only republishes the current state.
        publish()
    }

    private fun publish() {
        val account = accountsListStore.value
        if (_uiState.value is PaymentUiState.Completed) return
        // A failed load wins over everything except a finished payment; without an account the
        // screen keeps loading.
        if (loadFailed.value) {
            _uiState.value = PaymentUiState.Error(isAutopay = false)
            return
        }
        if (account == null) {
            _uiState.value = PaymentUiState.Loading
            return
        }
        val billing = account.billing
        val today = LocalDate.now()
        // Zero when there is no billing or nothing is owed; Scheduled when there is a date and a
        // positive scheduled amount; otherwise Due on the due date, or today when none is known.
        val balance = when {
            billing == null || billing.balance <= 0.0 -> Balance.Zero
            billing.scheduledPaymentDate != null && billing.scheduledAmount > 0.0 ->
                Balance.Scheduled(billing.balance, billing.scheduledAmount, billing.scheduledPaymentDate!!)
            else -> Balance.Due(billing.balance, billing.dueDate ?: today)
        }
        val processing = isSubmitting.value
        // A maxAmount of 0 or none means no cap (Double.MAX_VALUE). credit flips a negative
        // balance: -25.0 gives 25.0, while 40.0 gives 0.0. maxPaymentDate is the due date, but not
        // before today, plus 30 days, so a due date ten days ago gives today plus 30.
        // onProcessingChanged keeps this publish's submitting flag and updates the screens behind
        // only from a state built while not submitting, after the payment completed.
        _uiState.value = PaymentUiState.Loaded(
            amount = amount.value,
            minAmount = billing?.minAmount ?: 0.0,
            maxAmount = billing?.maxAmount?.takeIf { it > 0.0 } ?: Double.MAX_VALUE,
            balance = balance,
            credit = (-(billing?.balance ?: 0.0)).coerceAtLeast(0.0),
            paymentDate = paymentDate.value,
            minPaymentDate = today,
            maxPaymentDate = (billing?.dueDate ?: today).coerceAtLeast(today).plusDays(MAX_DAYS_AFTER_DUE),
            walletItems = walletItems.value,
            selectedCard = selectedCard.value,
            fee = fee.value,
            isEditMode = isEditMode,
            isLoading = isLoading.value,
            isProcessing = processing,
            message = errorMessage.value?.message,
            showAnimation = showAnimation.value,
            onProcessingChanged = { if (!processing && isPaymentComplete.value) updateRootScreens() },
        )
    }

    companion object {
        /** How far past the due date a payment may be scheduled. */
        const val MAX_DAYS_AFTER_DUE = 30L
    }
}
