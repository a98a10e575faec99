/*
 * Implements AccountService by turning each call into a BillingApi request whose reply reaches the
 * caller's callback through ReplyRelay, often with a small mapping lambda in between. The account
 * list lives in companion fields shared by every instance. loadAccountList serves the cached list
 * until needsRefresh is set, and onAccountList refills the cache and picks the selected account.
 * getCurrentAccount and selectAccount tie that selection to the default account number stored in
 * preferences. fetchAccountSummary loads the list first when nothing is cached, nickname or
 * default changes mark the cache stale, and SessionProvider.logout resets all three fields.
 */
package app.api

import com.draratix.mobile.service.entity.ProgramEntity
import android.os.Handler
import android.os.Looper
import app.account.AccountCallback
import app.account.AddressCallback
import app.account.AptUnitsCallback
import app.account.DeleteCallback
import app.di.AppConfig
import app.model.BillForecast
import app.model.MeterPingResult
import app.model.PaymentItem
import app.move.MoveCallback
import app.moveout.StopServiceCallback
import app.outage.OutageCallback
import app.release.ReleaseInfoCallback
import boolhash.BoolHash
import common.Result
import app.search.LookupCallback
import resources.AccountService
import resources.Callback
import app.stop.StopCallback
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.entity.AccountEntity
import com.draratix.mobile.service.entity.ISUMDetailsEntity
import com.draratix.mobile.service.entity.ISUMVerificationEntity
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity
import com.draratix.mobile.service.entity.UnauthAccountDetailResponseEntity
import model.Account
import model.Appointment
import model.AccountDetails
import java.time.LocalDate

/**
 * Repository for account operations.
 */
class AccountRepositoryImpl : AccountService {

    /**
     * These fields are shared by all instances and written from outside this class. Their starting
     * values (no list, index 0, refresh needed) are what logout restores, so the first
     * loadAccountList after start or logout always goes to the network.
     */
    companion object {
        /**
         * Holds the last mapped account list. It stays null until a list reply arrives, and again
         * after logout; fetchAccountSummary checks for null to know the list must be loaded first.
         */
        @JvmField
        var cachedAccounts: List<Account>? = null

        /**
         * Position of the selected account in cachedAccounts. It is never below 0, and it is also
         * 0 when the account is not found.
         */
        @JvmField
        var selectedIndex = 0

        /**
         * While false, loadAccountList answers from cachedAccounts without a request. A nickname
         * or default change sets it again, so the next load reads the list anew.
         */
        @JvmField
        var needsRefresh = true
    }

    override fun loadAccountList(callback: Callback<List<Account>>?) {
        // On the cached path the stored list goes to the callback through BoolHash.deliver with a
        // main-looper Handler, with no error and no request.
        if (!needsRefresh) {
            BoolHash.deliver(callback, Result(cachedAccounts, null), Handler(Looper.getMainLooper()))
            return
        }
        // On the network path ReplyRelay gets onAccountList as its mapping, so the callback
        // receives the mapped list only after the cache and selection are updated.
        BillingApi.api.getAccounts()
            .enqueue(ReplyRelay(callback) { list -> onAccountList(list) })
    }

    /**
     * The account list reply: cached until a reload is asked for. The stored default account stays
     * selected while the list holds it; otherwise the profile's default, else the first account.
     */
    @Synchronized
    private fun onAccountList(list: List<AccountEntity>): List<Account> {
        val accounts = list.map(AccountMapper::account)
        cachedAccounts = accounts
        // Clearing the flag here makes later loadAccountList calls answer from this list.
        needsRefresh = false
        // A stored default that is absent from the new list counts as no current account. Example:
        // if the entity at index 2 has isDefault set, accounts[2] is selected; if none has it,
        // indexOfFirst gives -1 and Math.max turns that into 0.
        if (getCurrentAccount() == null && accounts.isNotEmpty()) {
            val default = list.indexOfFirst { it.isDefault }
            selectAccount(accounts[Math.max(default, 0)])
        } else {
            // Selecting the current account again recomputes selectedIndex against the new list,
            // whose order may differ. With an empty list and no current account nothing is
            // selected, and selectedIndex keeps its old value.
            getCurrentAccount()?.let { selectAccount(it) }
        }
        return accounts
    }

    @Synchronized
    override fun getCurrentAccount(): Account? {
        // Matches by account number against the preference's default account, so the result is the
        // cached copy, not the object last passed to selectAccount. It is null when nothing is
        // cached or no entry matches.
        val accounts = cachedAccounts ?: return null
        return accounts.firstOrNull {
            it.accountNumber == DraratixMobileApplication.getInstance().preferenceRepository.getDefaultAccount()
        }
    }

    @Synchronized
    override fun selectAccount(account: Account?) {
        // The preference holds the real selection. A null account stores a null number, after
        // which getCurrentAccount finds nothing.
        DraratixMobileApplication.getInstance().preferenceRepository
            .setDefaultAccount(account?.accountNumber)
        // Example: with three cached accounts and the second one passed, index is 1. An account
        // not in the list gives -1 and an empty cache gives 0, and both are stored as 0.
        val index = cachedAccounts?.indexOfFirst { it.accountNumber == account?.accountNumber } ?: 0
        selectedIndex = Math.max(index, 0)
    }

    @Synchronized
    override fun getSelectedIndex(): Int {
        return selectedIndex
    }

    override fun fetchAccountDetails(
        account: Account,
        callback: Callback<List<MeterPingResult>>?
    ) {
        val accountNumber = account.accountNumber
        // A null premise number is sent as an empty string. The reply becomes a one-element list
        // stamped with the local clock at the moment it is mapped.
        BillingApi.api.getMeterPing(accountNumber, account.premiseNumber ?: "")
            .enqueue(ReplyRelay(callback) { listOf(MeterPingResult(System.currentTimeMillis(), it)) })
    }

    override fun setReleaseInfo(
        accountId: String,
        info: String?,
        callback: ReleaseInfoCallback?
    ) {
        // The value may be null; it is sent under the single key shown.
        val fields = mapOf("release_info_value" to info)
        BillingApi.api.releaseAccountPreferences(accountId, fields)
            .enqueue(ReplyRelay(callback))
    }

    override fun fetchAccountSummary(
        account: Account?,
        flags: Int,
        callback: Callback<AccountDetails>?
    ) {
        // With no cached list, no details request is sent from this call. needsRefresh forces a
        // network load, and ResultRetryListener is given this repository together with the
        // original account, flags and callback.
        if (cachedAccounts == null) {
            needsRefresh = true
            loadAccountList(ResultRetryListener(this, account, flags, callback))
            return
        }
        // A null account is requested under "0". Example: flags 0x11 turns on the third and
        // seventh arguments and leaves the sixth off, while flags 0 sends only the fixed values.
        // The reply is mapped by AccountMapper.details together with the account passed in.
        val number = account?.accountNumber ?: "0"
        // Each flag bit switches on one optional part of the details request.
        BillingApi.api.getAccountDetails(
            number,
            false,
            (flags and 0x1) == 0x1,
            true,
            false,
            (flags and 0x20) == 0x20,
            (flags and 0x10) == 0x10,
            true
        ).enqueue(ReplyRelay(callback) { AccountMapper.details(account, it) })
    }

    override fun fetchPaymentArrangements(account: Account, callback: Callback<List<PaymentItem>>?) {
        // The callback gets an empty list when the reply has no budget bill, otherwise a single
        // PaymentItem wrapping it.
        BillingApi.api.getBudgetBillingInfo(account.accountNumber)
            .enqueue(ReplyRelay(callback) { info -> listOfNotNull(info.budgetBill?.let { PaymentItem(it, null, null) }) })
    }

    override fun deletePaymentArrangement(account: Account?, callback: DeleteCallback?) {
        // The account must not be null, because !! throws before any request is made. The body
        // sent is an empty map.
        BillingApi.api.deleteBudgetBilling(account!!.accountNumber, emptyMap())
            .enqueue(ReplyRelay(callback))
    }

    override fun fetchAvailableDates(addressId: String?, callback: Callback<List<LocalDate>>?) {
        // This is the same request and mapping as SessionProvider.getServiceDates. isStart is
        // always false, and the reply's results are reduced to their dates in order.
        val params = mapOf("isStart" to false, "AddressMrID" to addressId)
        BillingApi.api.getWorkingDays(AppConfig.flavor.code, params)
            .enqueue(ReplyRelay(callback) { days -> days.results.map { it.date } })
    }

    override fun fetchSupportInfo(
        userId: String?,
        query: String?,
        callback: AddressCallback?
    ) {
        // A null user id or query is sent as an empty string.
        BillingApi.api.getSsoData(userId ?: "", query ?: "")
            .enqueue(ReplyRelay(callback))
    }

    override fun submitStopService(
        request: ISUMDetailsEntity?,
        callback: StopServiceCallback?
    ) {
        // request must not be null; !! throws before anything is sent.
        BillingApi.api.verifyServiceStop(AppConfig.flavor.code, request!!)
            .enqueue(ReplyRelay(callback))
    }

    override fun verifyMoveIn(
        customerNumber: String,
        unit: String?,
        date: String?,
        city: String?,
        state: String?,
        zip: String?,
        callback: Callback<ISUMVerificationEntity>?
    ) {
        // Only the customer number and the address's city, state, zip, unit and date are filled
        // in. Every other field is null, and the one boolean is false.
        val request = ISUMDetailsEntity(
            ISUMDetailsEntity.StartStopMoveDetails(
                null, customerNumber, null, false, null,
                null, null, null, null,
                ISUMDetailsEntity.StartStopMoveDetails.ServiceAddress(null, null, null, city, state, null, zip, unit, null, date)
            )
        )
        BillingApi.api.checkMoveServiceEligibility(AppConfig.flavor.code, request)
            .enqueue(ReplyRelay(callback))
    }

    override fun submitMoveService(
        accountId: String?,
        phone: String?,
        request: MoveServiceDetailsRequestEntity?,
        callback: MoveCallback?
    ) {
        // Only the request reaches the service, and it must not be null.
        BillingApi.api.moveResidentAndService(AppConfig.flavor.code, request!!)
            .enqueue(ReplyRelay(callback))
    }

    override fun fetchAccountAlerts(
        accountId: String,
        param: String?,
        callback: OutageCallback?
    ) {
        // toBoolean yields true only for "true" in any letter case and false for any other text. A
        // null param stays null.
        BillingApi.api.getOutages(accountId, param?.toBoolean(), null)
            .enqueue(ReplyRelay(callback))
    }

    override fun updateServiceDetails(
        accountNumber: String?,
        identityNumber: String?,
        request: ISUMDetailsEntity?,
        callback: StopCallback?
    ) {
        // Only the request is sent, and it must not be null.
        BillingApi.api.disconnectService(AppConfig.flavor.code, request!!)
            .enqueue(ReplyRelay(callback))
    }

    override fun lookupZipCode(zipCode: String, callback: LookupCallback?) {
        BillingApi.api.validateZipCode(zipCode)
            .enqueue(ReplyRelay(callback))
    }

    override fun verifyIdentity(
        phoneNumber: String,
        accountNumber: String?,
        ssn: String,
        callback: Callback<UnauthAccountDetailResponseEntity>?
    ) {
        // A null accountNumber is still put in the map under its key.
        val params = mapOf("phone" to phoneNumber, "AccountNumber" to accountNumber, "identifier" to ssn)
        BillingApi.api.getAccountDetailsViaAnon(AppConfig.flavor.code, params)
            .enqueue(ReplyRelay(callback))
    }

    override fun fetchPaymentsDue(account: Account, callback: Callback<List<BillForecast>>?) {
        // The data source always receives a callback, because a null one is replaced by an empty
        // Callback that ignores the result.
        val premiseNumber = account.premiseNumber
        // A missing premise number is sent as an empty string. The bill repository asks for it
        // (and keeps it) in place of the first commit's own handler BillForecastResponseHandler(callback, 0).
        DraratixMobileApplication.getServiceFactory().billDataSource
            .fetchBillForecast(account.accountNumber, premiseNumber ?: "", callback ?: Callback { })
    }

    override fun submitPayment(params: Map<*, *>?, callback: AptUnitsCallback?) {
        // ReplyRelay.body turns the params map into the request body before it is sent.
        BillingApi.api.getAptNumberList(AppConfig.flavor.code, ReplyRelay.body(params))
            .enqueue(ReplyRelay(callback))
    }

    override fun lookupStreets(params: Map<*, *>?, callback: LookupCallback?) {
        BillingApi.api.getStreets(AppConfig.flavor.code, ReplyRelay.body(params))
            .enqueue(ReplyRelay(callback))
    }

    override fun lookupAddresses(params: Map<*, *>?, callback: AddressCallback?) {
        BillingApi.api.getAddresses(AppConfig.flavor.code, ReplyRelay.body(params))
            .enqueue(ReplyRelay(callback))
    }

    override fun refreshAccountDetails(account: Account?, callback: Callback<AccountDetails>?) {
        // This is fetchAccountSummary with only bit 0x1 set, so it also loads the account list
        // first when none is cached.
        fetchAccountSummary(account, 0x1, callback)
    }

    override fun loadSavingsEvents(account: Account, callback: Callback<List<model.SerEvent>>?) {
        // Besides passing the mapped events on, the mapping stores them on account.details when
        // the account already has details. Without details, only the callback sees them.
        BillingApi.api.getPrograms(account.accountNumber).enqueue(ReplyRelay(callback) { programs: ProgramEntity ->
            AccountMapper.savingsEvents(programs.serInfo.eventResults).also { account.details?.savingsEvents = it }
        })
    }

    override fun updateAccountInfo(accountNumber: String, nickname: String?, callback: AccountCallback?) {
        // nickname may be null and is sent as is. The cached list and the selection stay as they
        // are until the next loadAccountList.
        val params = mapOf("accountNumber" to accountNumber, "accountNickname" to nickname)
        // This SummaryHandler is built from the repository, not from an account and flags as in
        // fetchAccountSummary.
        // A saved nickname is read back with the list on its next load.
        BillingApi.api.updateAccountNickname(params)
            .enqueue(ReplyRelay(callback) { saved: Any -> needsRefresh = true; saved })
    }

    /**
     * Only the server side changes here; the stored preference and selectedIndex are untouched. On
     * the next load, onAccountList switches to the server's default only when the stored default
     * is no longer in the list.
     */
    override fun setDefaultAccount(account: Account, callback: Callback<Any?>?) {
        // The list is read again on its next load, with the new default marked.
        BillingApi.api.setDefaultAccount(account.accountNumber)
            .enqueue(ReplyRelay(callback) { saved: Any -> needsRefresh = true; saved })
    }

    override fun fetchAppointments(account: Account, callback: Callback<List<Appointment>>?) {
        // A null premise number becomes an empty string. The reply is handled by
        // AppointmentResultMapper, given the callback and 0.
        BillingApi.api.getAppointmentDetails(account.accountNumber, account.premiseNumber.orEmpty())
            .enqueue(AppointmentResultMapper(callback, 0))
    }

    /**
     * Sorts meter ping results in descending order.
     */
    class ReverseComparator<T> : Comparator<T> {
        /**
         * Both arguments are cast to MeterPingResult, so any other element type throws
         * ClassCastException.
         */
        override fun compare(first: T, second: T): Int {
            // Swapping the arguments reverses the natural order. Example: timestamps 5 and 9
            // compare as 9 against 5, so the result at 9 sorts first.
            return compareValues((second as MeterPingResult).timestamp, (first as MeterPingResult).timestamp)
        }
    }
}
