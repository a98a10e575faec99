package resources

import app.account.AccountCallback
import app.account.AddressCallback
import app.account.AptUnitsCallback
import app.account.DeleteCallback
import app.model.BillForecast
import app.model.MeterPingResult
import app.model.PaymentItem
import app.move.MoveCallback
import app.moveout.StopServiceCallback
import app.outage.OutageCallback
import app.release.ReleaseInfoCallback
import app.search.LookupCallback
import app.stop.StopCallback
import com.draratix.mobile.service.entity.ISUMDetailsEntity
import com.draratix.mobile.service.entity.ISUMVerificationEntity
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity
import com.draratix.mobile.service.entity.UnauthAccountDetailResponseEntity
import java.time.LocalDate
import model.Account
import app.api.BillingApi
import app.api.ReplyRelay
import app.model.AlertSetting
import com.draratix.mobile.service.entity.AlertPreferencesEntity
import model.Appointment
import model.AccountDetails

/** The signed-in customer's accounts: the list, the one the app shows, and an account's details. */
interface AccountService {
    /** Loads the account list, or delivers the cached one. */
    fun loadAccountList(callback: Callback<List<Account>>?)

    /** The account the app shows (the default account); null until the list is loaded. */
    fun getCurrentAccount(): Account?

    /** The account the app shows, as the alert preferences screen asks for it. */
    fun getAccount(): Account? = getCurrentAccount()

    /**
     * Loads [account]'s alert programs that are on (the push preferences reply; [parts] is the
     * screen's request of the account's parts), each with its reminder days and bill threshold.
     */
    fun loadAlertPreferences(account: Account?, parts: Int, callback: Callback<List<AlertSetting>>?) {
        BillingApi.api.getPushNotificationPreferences(account!!.accountNumber).enqueue(ReplyRelay<AlertPreferencesEntity>(callback) { reply ->
            reply.alertPreferences.filter { it.isActive }.map { AlertSetting(it.programName, it.daysPrior, it.alertThreshold, it.isActive) }
        })
    }

    /** The account the app shows, as the usage screens ask for it. */
    fun currentAccount(): Account? = getCurrentAccount()

    fun selectAccount(account: Account?)

    /** The account the app shows, as the nickname screen asks for it. */
    fun getSelectedAccount(): Account? = getCurrentAccount()

    /** Makes [account] the profile's default account (the one a new sign-in shows). */
    fun setDefaultAccount(account: Account, callback: Callback<Any?>?)

    fun getSelectedIndex(): Int

    /** Loads [account]'s details again (the billing history's name for [fetchAccountSummary]); [callback] may take any answer (the history's ResponseDispatcher). */
    @Suppress("UNCHECKED_CAST")
    fun refreshAccount(account: Account?, flags: Int, callback: Callback<in AccountDetails>?) = fetchAccountSummary(account, flags, callback as Callback<AccountDetails>?)

    /** Loads [account]'s details with the optional parts that [flags] asks for. */
    fun fetchAccountSummary(account: Account?, flags: Int, callback: Callback<AccountDetails>?)

    /** The account's details, as the prepaid card asks for them. */
    fun fetchDetails(account: Account?, flags: Int, callback: Callback<AccountDetails>?) = fetchAccountSummary(account, flags, callback)

    /** Loads [account]'s details again (its billing included). */
    fun refreshAccountDetails(account: Account?, callback: Callback<AccountDetails>?)

    /** Loads [account]'s savings events (its energy savings program) into its details. */
    fun loadSavingsEvents(account: Account, callback: Callback<List<model.SerEvent>>?)

    /** Pings the meter of [account]'s premise. */
    fun fetchAccountDetails(account: Account, callback: Callback<List<MeterPingResult>>?)

    /** Stores the account's release-of-information choice. */
    fun setReleaseInfo(accountId: String, info: String?, callback: ReleaseInfoCallback?)

    fun fetchPaymentArrangements(account: Account, callback: Callback<List<PaymentItem>>?)

    /** Loads the payments of [account]'s bill, made and scheduled. */
    fun loadPayments(account: Account?, callback: Callback<List<PaymentItem>>?) {
        BillingApi.api.getPayments(account!!.accountNumber).enqueue(ReplyRelay<com.draratix.mobile.service.entity.PaymentEntity>(callback) { reply ->
            reply.billingInfo?.payments.orEmpty().map { PaymentItem(it.paymentAmount, it.paymentDate, it.paymentMethod) }
        })
    }

    fun deletePaymentArrangement(account: Account?, callback: DeleteCallback?)

    /** The workdays on which service at [addressId] can be stopped or started. */
    fun fetchAvailableDates(addressId: String?, callback: Callback<List<LocalDate>>?)

    fun fetchSupportInfo(userId: String?, query: String?, callback: AddressCallback?)

    fun submitStopService(request: ISUMDetailsEntity?, callback: StopServiceCallback?)

    fun verifyMoveIn(customerNumber: String, unit: String?, date: String?, city: String?, state: String?, zip: String?,
                     callback: Callback<ISUMVerificationEntity>?)

    fun submitMoveService(accountId: String?, phone: String?, request: MoveServiceDetailsRequestEntity?, callback: MoveCallback?)

    fun fetchAccountAlerts(accountId: String, param: String?, callback: OutageCallback?)

    fun updateServiceDetails(accountNumber: String?, identityNumber: String?, request: ISUMDetailsEntity?, callback: StopCallback?)

    fun lookupZipCode(zipCode: String, callback: LookupCallback?)

    fun verifyIdentity(phoneNumber: String, accountNumber: String?, ssn: String, callback: Callback<UnauthAccountDetailResponseEntity>?)

    fun fetchPaymentsDue(account: Account, callback: Callback<List<BillForecast>>?)

    fun submitPayment(params: Map<*, *>?, callback: AptUnitsCallback?)

    fun lookupStreets(params: Map<*, *>?, callback: LookupCallback?)

    fun lookupAddresses(params: Map<*, *>?, callback: AddressCallback?)

    fun updateAccountInfo(accountNumber: String, nickname: String?, callback: AccountCallback?)

    /** The service appointments at [account]'s premise (known once its details are loaded). */
    fun fetchAppointments(account: Account, callback: Callback<List<Appointment>>?)

    /** Hands the account list to [onAccounts] once it is loaded (a failed load hands nothing). */
    fun getAccounts(onAccounts: (List<Account>) -> Unit) = loadAccountList { result -> result.data?.let(onAccounts) }
}

/** The account the app shows, as the account sheet reads it. */
val AccountService.selectedAccount: Account? get() = getCurrentAccount()

/** The account the app shows, as the account sheet's premise rows read it. */
val AccountService.currentAccount: Account? get() = getCurrentAccount()
