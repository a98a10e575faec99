package app.usage

import account.AccountSnapshot
import android.content.Context
import android.net.ConnectivityManager
import androidx.databinding.Observable
import app.model.BillForecast
import app.model.MaintenanceResponse
import app.util.combine.DateFormats2
import app.ui2.BaseScreenViewModel
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import model.AccountDetails
import resources.AccountService
import resources.Callback
import resources.ResourceProvider
import resources.UsageService
import java.text.NumberFormat
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The usage tab's state: the selected account's bill comparison for the chosen fuel and period
 * (previous bill or the bill of a year before), the projected bill of that fuel's meter, the usage
 * tools the account has, and the commercial usage page.
 */
class ListHolder(
    @JvmField val usageService: UsageService,
    resourceProvider: ResourceProvider,
    private val context: Context?,
) : BaseScreenViewModel() {

    /** The commercial usage page's tabs, in the tab layout's order. */
    enum class Tab(val index: Int) { USAGE_TRENDS(0), BILLING_HISTORY(1), WEATHER_IMPACT(2), OPERATING_SCHEDULE(3) }

    val accountStore: AccountService get() = DraratixMobileApplication.getServiceFactory().accountService

    /** rb_3_months compares with the previous bill, rb_6_months with the bill of a year before. */
    var currentPeriodId: Int = R.id.rb_3_months
    var currentPlanId: Int = R.id.standardUsagePlanRb
    /** toggle_button_electricity or toggle_button_gas. */
    var selectedFuelId: Int = R.id.toggle_button_electricity
    var hasResponse = false
    var accountSnapshot: AccountSnapshot? = null
    var isInitialLoad = true
    var isCommercialLoading = false
    var showCommercial = false
        private set
    var selectedTab: Tab = Tab.USAGE_TRENDS
    /** The message banner shows its whole text once tapped. */
    var isExpanded = false
        set(value) { field = value; notifyChange() }
    var hasPendingRequest = false
    var currentText = ""
    var comparedText = ""
    var differenceText = ""
    var forecastText = ""
    /** The premise's bill forecasts last received, one per meter. */
    var forecasts: List<BillForecast>? = null

    /** The account whose figures are shown. */
    var selectedAccountNumber: String? = null

    init {
        // The screen announces 210 each time it is shown (BaseScreenFragment.onResume).
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (propertyId == 210) handleAccountLoaded()
            }
        })
    }

    /** Loads the figures the first time, and again when another account has been chosen since. */
    fun handleAccountLoaded() {
        if (isLoading()) return
        if (!hasResponse || selectedAccountNumber != accountStore.currentAccount()?.accountNumber) reload()
    }

    val isBusy: Boolean get() = isLoading()
    val isOffline: Boolean
        get() = (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetwork == null
    val isEnrolled: Boolean get() = accountDetails()?.prepaidEnrolled == true

    fun accountDetails(): AccountDetails? = accountStore.currentAccount()?.details

    fun addStateListener(listener: Observable.OnPropertyChangedCallback) = addOnPropertyChangedCallback(listener)

    fun removeStateListener(listener: Observable.OnPropertyChangedCallback) = removeOnPropertyChangedCallback(listener)

    fun setShowCommercial(show: Boolean) {
        showCommercial = show
        notifyChange()
    }

    /** A fuel may be chosen when the account has both and nothing is loading. */
    fun canSelect(): Boolean = !isLoading() && accountDetails()?.serviceType == "GAS/ELECTRIC"

    fun selectSegment(id: Int) {
        if (!canSelect() || id == selectedFuelId) return
        selectedFuelId = id
        reload()
    }

    fun onPeriodSelected(id: Int) {
        if (isLoading() || id == currentPeriodId) return
        currentPeriodId = id
        reload()
    }

    /** Checks the systems' maintenance state before a retry. */
    fun requestUsage(callback: Callback<MaintenanceResponse>) =
        DraratixMobileApplication.getServiceFactory().apiService.checkStatus(callback)

    /** Loads the comparison again; with [refresh] the account's details are loaded again first. */
    @JvmOverloads
    fun reload(refresh: Boolean = false) {
        setLoading(true)
        hasPendingRequest = true
        notifyChange()
        // The bill repository keeps the forecasts; a refresh asks the server again.
        if (refresh) DraratixMobileApplication.getServiceFactory().billDataSource.clearCache()
        accountStore.loadAccountList { list ->
            val account = accountStore.currentAccount() ?: list.data?.firstOrNull()
            if (account == null) {
                applyResponse()
            } else if (account.details == null || refresh) {
                accountStore.refreshAccountDetails(account) { details ->
                    if (details.data == null) applyResponse() else requestComparison()
                }
            } else {
                requestComparison()
            }
        }
    }

    private fun requestComparison() {
        val account = accountStore.currentAccount()
        val details = account?.details ?: return applyResponse()
        selectedAccountNumber = account.accountNumber
        isCommercialGated = details.isLargeCommercial
        // An account with one fuel shows that fuel.
        if (details.serviceType == "GAS") selectedFuelId = R.id.toggle_button_gas
        if (details.serviceType == "ELECTRIC") selectedFuelId = R.id.toggle_button_electricity
        val fuel = if (selectedFuelId == R.id.toggle_button_gas) "GAS" else "ELEC"
        val compareWith = if (currentPeriodId == R.id.rb_6_months) "YEAR_AGO" else "PREVIOUS"
        usageService.compareBills(account, fuel, compareWith,
            UsageResponseCallback(currentPeriodId == R.id.rb_6_months, this, currentPlanId == R.id.standardUsagePlanRb))
        DraratixMobileApplication.getServiceFactory().billDataSource.fetchBillForecast(account.accountNumber, account.premiseNumber ?: "") { result ->
            forecasts = result.data
            showForecast()
        }
    }

    /** The projected bill of the chosen fuel's meter; none when the premise has no forecast for it. */
    private fun showForecast() {
        val forecast = forecasts?.firstOrNull { it.utilityAccount?.meterType == (if (selectedFuelId == R.id.toggle_button_gas) "GAS" else "ELEC") }
        val unit = resourceProvider.getString(if (selectedFuelId == R.id.toggle_button_gas) R.string.usage_unit_gas else R.string.usage_unit_electric)
        val money = NumberFormat.getCurrencyInstance(Locale.US)
        val end = forecast?.endDateTimestamp?.let {
            DateTimeFormatter.ofPattern("MMM d", Locale.US).format(Instant.ofEpochMilli(it).atZone(DateFormats2.opcoZone))
        } ?: ""
        forecastText = forecast?.let {
            resourceProvider.getString(R.string.usage_forecast, money.format(it.projectedCost), it.projectedUsage.toString(), unit, end, money.format(it.toDateCost))
        } ?: ""
        notifyChange()
    }

    /** Shows the comparison last received; none received shows the error. */
    fun applyResponse() {
        val snapshot = accountSnapshot
        hasPendingRequest = false
        isInitialLoad = false
        isError = snapshot == null
        val unit = resourceProvider.getString(if (selectedFuelId == R.id.toggle_button_gas) R.string.usage_unit_gas else R.string.usage_unit_electric)
        val money = NumberFormat.getCurrencyInstance(Locale.US)
        currentText = snapshot?.let { resourceProvider.getString(R.string.usage_current_bill, usage(it.currentUsage), unit, money.format(it.currentCharges)) } ?: ""
        comparedText = snapshot?.let {
            resourceProvider.getString(if (currentPeriodId == R.id.rb_6_months) R.string.usage_last_year_bill else R.string.usage_previous_bill,
                usage(it.comparedUsage), unit, money.format(it.comparedCharges))
        } ?: resourceProvider.getString(R.string.usage_no_data)
        differenceText = snapshot?.let { resourceProvider.getString(R.string.usage_difference, money.format(it.difference)) } ?: ""
        setLoading(false)
        notifyChange()
    }

    private fun usage(value: Double) = if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()

    /** The usage tools of the account: tips and the home profile always, the programs it is in. */
    fun getItems(): List<BookingState> {
        val details = accountDetails()
        val tools = mutableListOf<CommercialListItem>()
        if (details?.peakRewardsActive == true) tools += CommercialListItem.PEAK_REWARDS
        tools += CommercialListItem.TOP_ENERGY_TIPS
        if (details?.peakTimeSavingsEnrolled == true) tools += CommercialListItem.PEAK_TIME_SAVINGS
        if (details?.smartEnergyRewardsEnrolled == true) tools += CommercialListItem.SMART_ENERGY_REWARDS
        tools += CommercialListItem.ENERGY_PROFILE
        if (details?.hourlyPricingEnrolled == true) tools += CommercialListItem.HOURLY_PRICING
        return tools.map { BookingState(it) }
    }

    /** The commercial usage page of the selected tab, built here from the figures last received. */
    fun buildHtml(): String =
        "<!DOCTYPE html><html><body><h1>${selectedTab.name}</h1><p>$currentText</p><p>$comparedText</p><p>$differenceText</p></body></html>"

    companion object {
        /** Large commercial accounts get the monthly view instead of the commercial page. */
        @JvmStatic
        var isCommercialGated = false
    }
}
