/*
 * Drives the AutoPay screen for the selected account: loading the account, wallet and saved
 * agreement, checking the bank fields, and sending enroll, change or cancel requests. Editable
 * state lives in the MutableStateFlow fields, which are internal so the check classes in this
 * package can write them. The fields are combined into one viewState for the screen. init starts
 * the load and one collector per bank field. Every request ends in finish, which either calls
 * navigate(true) or sends a message through errorChannel.
 */
package app.billing.autopay

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account3.GetSelectedAccountUseCase
import app.bank.BankType
import app.di.AppConfig
import app.domain.usecase.UseCase
import app.domain.usecase.UseCase.UseCaseResult
import app.feature.toErrorMessage
import app.payment.autopay.DisableAutoPayUseCase
import app.payment.autopay.EnableAutoPayUseCase
import app.payment.autopay.GetAutoPayUseCase
import app.payment.autopay.UpdateAutoPayUseCase
import app.payment2.AutoPayInfo
import app.payment2.AutoPaySettings
import app.payment2.Card
import app.settings.Opco
import app.settings3.FeaturesManager
import app.settings3.SessionCache
import app.textfield.UiText
import app.unenroll.UnenrollmentReason
import app.util.combine.isAceDplOrPepco
import billing.AccountDetailsOptions
import com.draratix.mobile.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import wallet.GetWalletListUseCase
import wallet.ValidateBankUseCase

/**
 * Enrolls the selected account in AutoPay, changes the agreement (payment method, amount and date
 * rules) or ends it. [navigate] leaves the screen; its argument tells whether AutoPay changed.
 */
class AutoPayViewModel(
    val sessionCache: SessionCache,
    private val featuresManager: FeaturesManager,
    private val getSelectedAccountUseCase: GetSelectedAccountUseCase,
    private val getWalletListUseCase: GetWalletListUseCase,
    private val validateBankUseCase: ValidateBankUseCase,
    private val getAutoPayUseCase: GetAutoPayUseCase,
    private val disableAutoPayUseCase: DisableAutoPayUseCase,
    private val updateAutoPayUseCase: UpdateAutoPayUseCase,
    private val enableAutoPayUseCase: EnableAutoPayUseCase,
    private val navigate: (Boolean) -> Unit,
) : ViewModel() {

    /** Made by the app's component with the way out of the screen. */
    interface ScreenModuleFactory {
        fun create(navigate: (Boolean) -> Unit): AutoPayViewModel
    }

    /**
     * Must be true for enrollAutoPay to send anything; a loaded agreement sets it true.
     */
    internal val _termsAcceptedState = MutableStateFlow(false)
    internal val _bankTypeState = MutableStateFlow(BankType.Checking)
    internal val _nameOnAccountState = MutableStateFlow("")
    internal val _routingNumberState = MutableStateFlow("")
    internal val _accountNumberState = MutableStateFlow("")
    internal val _confirmAccountNumberState = MutableStateFlow("")
    internal val _unenrollmentReasonState = MutableStateFlow<UnenrollmentReason?>(null)
    /**
     * Null until chosen. fetchWalletItems fills it only while no card is picked and no agreement
     * is saved.
     */
    internal val _selectedWalletState = MutableStateFlow<Card?>(null)
    /**
     * A loaded agreement resets this to false. viewState shows the footer only while it is true on
     * an enrolled account.
     */
    internal val _submitEnabledState = MutableStateFlow(false)
    /**
     * The amount and date rules being edited; toAutoPayInfo turns these into the request.
     */
    internal val _paymentState = MutableStateFlow(AutoPaySettings())
    /**
     * The server's agreement as screen settings. viewState treats non-null as enrolled, while
     * isEnrolled reads autoPayInfo instead.
     */
    internal val _savedPaymentState = MutableStateFlow<AutoPaySettings?>(null)
    private val walletItems = MutableStateFlow<List<Card>>(emptyList())
    /**
     * Starts true, so the screen shows loading until fetchAccountDetails finishes.
     */
    private val isLoading = MutableStateFlow(true)
    private val isError = MutableStateFlow(false)

    /** The agreement read from the server, or null while the account is not enrolled. */
    val autoPayInfo = MutableStateFlow<AutoPayInfo?>(null)
    val account = MutableStateFlow<AccountDetailsOptions?>(null)
    val bankName = MutableStateFlow("")

    val accountNumber: StateFlow<String> get() = _accountNumberState
    val routingError = MutableStateFlow<FieldValidator.ValidationError?>(null)
    val accountError = MutableStateFlow<FieldValidator.ValidationError?>(null)
    val confirmAccountError = MutableStateFlow<FieldValidator.ValidationError?>(null)

    val isEnrolled: Boolean get() = autoPayInfo.value != null

    /**
     * A buffered channel holds errors sent while nothing collects. receiveAsFlow gives each error
     * to one collector only, and send suspends once the buffer is full.
     */
    private val errors = Channel<UiText>(Channel.BUFFERED)
    val errorChannel: Flow<UiText> = errors.receiveAsFlow()

    /**
     * The four edit flows are grouped first because the typed combine overloads take at most five
     * flows, and viewState needs this group plus four more.
     */
    private val editState = combine(_selectedWalletState, _paymentState, _termsAcceptedState, _submitEnabledState) { card, payment, terms, submit ->
        Edit(card, payment, terms, submit)
    }

    /**
     * Eagerly keeps the state current in viewModelScope without a collector. For example, with no
     * saved agreement, a card picked and the terms accepted, showBanner is true and showFooter is
     * false. With a saved agreement and submit enabled, dark and showFooter are both true.
     */
    val viewState: StateFlow<AutoPayViewState> = combine(editState, walletItems, isLoading, isError, _savedPaymentState) { edit, cards, loading, error, saved ->
        val enrolled = saved != null
        val editing = enrolled && edit.submitEnabled
        AutoPayViewState(
            isLoading = loading,
            isError = error,
            dark = enrolled,
            showBanner = enrolled || (edit.card != null && edit.termsAccepted),
            showFooter = editing,
            autoPayEnabled = edit.termsAccepted,
            amount = edit.payment.amountType,
            walletState = edit.payment.dateType,
            cards = cards,
            selectedCard = edit.card,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, AutoPayViewState())

    private data class Edit(val card: Card?, val payment: AutoPaySettings, val termsAccepted: Boolean, val submitEnabled: Boolean)

    init {
        // Separate launches keep the load from blocking the field collectors.
        viewModelScope.launch { fetchAccountDetails() }
        // drop(1) skips the value a StateFlow replays at collection, so the empty starting field
        // is not checked. Each later value gets a fresh check object.
        viewModelScope.launch { _routingNumberState.drop(1).collect { RoutingNumberCheck(this@AutoPayViewModel)(it) } }
        viewModelScope.launch { _accountNumberState.drop(1).collect { AccountNumberCheck(this@AutoPayViewModel)(it) } }
        viewModelScope.launch { _confirmAccountNumberState.drop(1).collect { ConfirmAccountCheck(this@AutoPayViewModel)(it) } }
    }

    /** Loads the account, then its wallet and (when the account may have AutoPay) its agreement. */
    suspend fun fetchAccountDetails() {
        isLoading.value = true
        when (val result = getSelectedAccountUseCase(GetSelectedAccountUseCase.Params())) {
            is UseCaseResult.Success -> {
                account.value = result.value
                // The wallet is read before the agreement branch, so walletItems is filled when
                // later steps look up a card in it.
                fetchWalletItems()
                // Only an enrolled account has an agreement to read.
                if (result.value.detail?.autoPay == true) AutoPayEligibilityCheck(this)(result.value) else _savedPaymentState.value = null
            }
            is UseCaseResult.GenericError -> {
                isError.value = true
                errors.send(toErrorMessage(result.error))
            }
            // A Loading result carries no account, so it is shown as an error, without a message.
            UseCaseResult.Loading -> isError.value = true
        }
        // Reached on every branch, but after a send that may wait on a full error buffer.
        isLoading.value = false
    }

    suspend fun fetchWalletItems() {
        val result = getWalletListUseCase(UseCase.EmptyParams)
        if (result is UseCaseResult.Success) {
            walletItems.value = result.value
            // A card the user already picked or one from a saved agreement is never replaced. With
            // no default unexpired card, the selection stays null.
            if (_selectedWalletState.value == null && _savedPaymentState.value == null)
                _selectedWalletState.value = result.value.firstOrNull { it.isDefault && !it.isExpired }
        } else if (result is UseCaseResult.GenericError) {
            errors.send(toErrorMessage(result.error))
        }
    }

    /** Reads the agreement of an enrolled account and shows its choices as the saved ones. */
    suspend fun loadEligibility() {
        fetchAutoPayInfo()
    }

    suspend fun fetchAutoPayInfo() {
        when (val result = getAutoPayUseCase.doWork()) {
            is UseCaseResult.Success -> {
                val info = result.value
                autoPayInfo.value = info
                // A null agreement leaves isEnrolled false and does not touch the saved or edited
                // settings.
                if (info == null) return
                // For example, UpToAmount(150.0) becomes Fixed(150.0) and BeforeDue(3) becomes
                // BeforeDueDate(3); toAutoPayInfo maps them back the same way.
                val saved = AutoPaySettings(
                    cardId = info.walletItemId,
                    amountType = when (val t = info.amountThreshold) {
                        is AutoPayInfo.AmountThreshold.UpToAmount -> AutoPaySettings.Amount.Fixed(t.amount)
                        AutoPayInfo.AmountThreshold.NoThreshold -> AutoPaySettings.Amount.TotalDue
                    },
                    dateType = when (val d = info.paymentDateRule) {
                        is AutoPayInfo.PaymentDateRule.BeforeDue -> AutoPaySettings.PaymentDate.BeforeDueDate(d.days)
                        AutoPayInfo.PaymentDateRule.OnDueDate -> AutoPaySettings.PaymentDate.OnDueDate
                    }
                )
                _savedPaymentState.value = saved
                // The edited settings start as a copy of the saved ones.
                _paymentState.value = saved
                // When the saved card is not in the wallet, a Card built from its id and masked
                // number stands in. A null item id leaves the selection null.
                _selectedWalletState.value = walletItems.value.firstOrNull { it.id == info.walletItemId }
                    ?: info.walletItemId?.let { Card(id = it, lastFour = info.maskedAccountNumber.orEmpty()) }
                _termsAcceptedState.value = true
                // Submitting stays off until something changes.
                _submitEnabledState.value = false
            }
            is UseCaseResult.GenericError -> errors.send(toErrorMessage(result.error))
            UseCaseResult.Loading -> Unit
        }
    }

    /** Looks up the bank of a nine-digit routing number; an unknown number is a routing error. */
    suspend fun checkRouting(routingNumber: String) {
        fetchBankName(routingNumber)
    }

    suspend fun fetchBankName(routingNumber: String?) {
        // A blank number returns without clearing an earlier bank name or routing error.
        if (routingNumber.isNullOrBlank()) return
        // Any result but Success, Loading included, clears the bank name and marks the routing
        // number invalid. A Success does not clear routingError.
        when (val result = validateBankUseCase(ValidateBankUseCase.Params(routingNumber))) {
            is UseCaseResult.Success -> bankName.value = result.value
            else -> {
                bankName.value = ""
                routingError.value = FieldValidator.ValidationError.ROUTING_INVALID
            }
        }
    }

    fun onAction(action: AutoPayAction, context: Context, launcher: ActivityResultLauncher<Intent>) {
        // Every action runs submitAction in viewModelScope.
        viewModelScope.launch { submitAction(action) }
    }

    /** A payment method added through the provider's form: the wallet is read again and the new item selected. */
    fun onActivityResult(result: ActivityResult) {
        // A cancelled form leaves the wallet and the selection as they were.
        if (result.resultCode != Activity.RESULT_OK) return
        viewModelScope.launch {
            // The ids from before the reload tell which item the form added.
            val before = walletItems.value.map { it.id }
            fetchWalletItems()
            (walletItems.value.firstOrNull { it.id !in before }
                ?: walletItems.value.firstOrNull { item -> walletItems.value.none { it.isDefault } || item.isDefault })?.let {
                // The new item wins. Otherwise the first default item is used, or the first item
                // when none is default. For example, ids a,b before and a,b,c after picks c.
                submitAction(AutoPayAction.ChangePaymentMethod(it))
            }
        }
    }

    suspend fun enrollAutoPay() {
        val card = _selectedWalletState.value ?: return
        // Missing card or terms return silently, with no error sent.
        if (!_termsAcceptedState.value) return
        isLoading.value = true
        // A new enrollment has no confirmation number yet, so an empty one is sent.
        val result = enableAutoPayUseCase(EnableAutoPayUseCase.Params(toAutoPayInfo(card, confirmationNumber = "")))
        isLoading.value = false
        finish(result)
    }

    suspend fun modifyAutoPay() {
        val card = _selectedWalletState.value ?: return
        // Changing needs the loaded agreement for its confirmation number.
        val info = autoPayInfo.value ?: return
        isLoading.value = true
        val settings = toAutoPayInfo(card, info.confirmationNumber)
        val result = updateAutoPayUseCase(UpdateAutoPayUseCase.UpdateAutoPayParams.Paymentus(
            walletItemId = card.id.orEmpty(),
            confirmationNumber = info.confirmationNumber,
            paymentAmount = settings.amountThreshold,
            paymentDate = settings.paymentDateRule,
        ))
        // Loading is cleared before finish, so an error shows on a settled screen.
        isLoading.value = false
        finish(result)
    }

    /**
     * Ends the agreement. The companies that cancel by confirmation number get the agreement's
     * number; the others get [reason], or the reason picked on the screen.
     */
    suspend fun unenrollAutoPay(reason: String) {
        val info = autoPayInfo.value ?: return
        isLoading.value = true
        // For the flavors checked here, the agreement's confirmation number is sent in place of
        // the reason.
        val sent = if (AppConfig.flavor == Opco.BGE || AppConfig.flavor.isAceDplOrPepco()) info.confirmationNumber else reason
        val result = disableAutoPayUseCase(DisableAutoPayUseCase.Params(sent))
        isLoading.value = false
        finish(result)
    }

    /**
     * navigate(true) tells the caller AutoPay changed. A Loading result becomes the generic
     * unexpected-error message.
     */
    private suspend fun finish(result: UseCaseResult<Boolean>) {
        when (result) {
            is UseCaseResult.Success -> navigate(true)
            is UseCaseResult.GenericError -> errors.send(toErrorMessage(result.error))
            UseCaseResult.Loading -> errors.send(UiText.FormattedResource(R.string.el_unexpected_error_occurred))
        }
    }

    /**
     * The amount and date rules are read from _paymentState at call time, so the last edits are
     * what gets sent.
     */
    private fun toAutoPayInfo(card: Card, confirmationNumber: String): AutoPayInfo {
        val settings = _paymentState.value
        return AutoPayInfo(
            confirmationNumber = confirmationNumber,
            walletItemId = card.id,
            maskedAccountNumber = card.lastFour,
            amountThreshold = when (val amount = settings.amountType) {
                is AutoPaySettings.Amount.Fixed -> AutoPayInfo.AmountThreshold.UpToAmount(amount.value)
                AutoPaySettings.Amount.TotalDue -> AutoPayInfo.AmountThreshold.NoThreshold
            },
            paymentDateRule = when (val date = settings.dateType) {
                is AutoPaySettings.PaymentDate.BeforeDueDate -> AutoPayInfo.PaymentDateRule.BeforeDue(date.days)
                AutoPaySettings.PaymentDate.OnDueDate -> AutoPayInfo.PaymentDateRule.OnDueDate
            },
        )
    }
}

/** Sets a form field; the checks watching the field run on the new value. */
internal fun MutableStateFlow<String>.setFieldValue(value: String) {
    // A StateFlow emits only a value unequal to its current one, so setting the same text again
    // runs no check.
    this.value = value
}
