package app.projection

import app.config.ConfigStore
import app.model.BillForecast
import app.ui2.ListenableViewModel
import com.draratix.mobile.R
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import resources.AccountService
import resources.BillDataSource
import resources.ResourceProvider

/**
 * The projected bill card of the home dashboard (home_card_projected, ProjectedBillBinding): the
 * selected account's bill forecast of one meter (usage so far, usage and cost projected to the end
 * of the billing period, the period), with a segment per fuel when the premise has both meters.
 * Property 110 tells that the forecasts changed, 507 the account's state, 480 loading and warning.
 */
class ProjectedBillViewModel(
    private val accountService: AccountService,
    private val billDataSource: BillDataSource,
    @JvmField val resources: ResourceProvider,
) : ListenableViewModel() {
    /** The selected segment: 0 the electric meter, 1 gas. */
    @JvmField var selectedIndex = 0

    /** Which meter the card shows: view_account_text electric, view_bottom_text gas (as the binding's segment listener sets it). */
    @JvmField var titleResId = R.id.view_account_text

    @JvmField var loading = false

    /** The forecast of the shown meter came with a message. */
    @JvmField var showWarning = false

    @JvmField var showAverage = false

    /** The meter types (ELEC, GAS) the premise has a forecast for, electric first. */
    @JvmField var fuelTypes: List<String> = emptyList()

    /** The account's plan. */
    @JvmField val session = PlanSession()

    @JvmField val numberFormat: NumberFormat = NumberFormat.getIntegerInstance(Locale.US)
    @JvmField val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)

    private var forecasts: List<BillForecast>? = null
    private var loadedFor: String? = null
    private var accountState = AccountState(false, false)

    /** Reads the selected account's forecasts (the repository keeps them until its cache is cleared; [force] clears it). */
    fun load(force: Boolean) {
        // The premise is known once the account's details are loaded.
        val account = accountService.currentAccount()?.takeIf { it.details != null } ?: return
        if (loading || (!force && loadedFor == account.accountNumber)) return
        loadedFor = account.accountNumber
        // An account the usage figures are not offered for (see ConfigStore) gets no forecast.
        if (!ConfigStore.isEligible(account)) {
            accountState = AccountState(true, false)
            notifyPropertyChanged(507)
            return
        }
        if (force) billDataSource.clearCache()
        loading = true
        notifyPropertyChanged(480)
        billDataSource.fetchBillForecast(account.accountNumber, account.premiseNumber ?: "") { result ->
            val list = result.data
            forecasts = list
            fuelTypes = listOf("ELEC", "GAS").filter { type -> list.orEmpty().any { it.utilityAccount?.meterType == type } }
            // A premise with only a gas meter shows gas.
            titleResId = if (fuelTypes.firstOrNull() == "GAS") R.id.view_bottom_text else R.id.view_account_text
            selectedIndex = 0
            accountState = AccountState(false, fuelTypes.isEmpty())
            showWarning = !selected()?.errorMessage.isNullOrEmpty()
            loading = false
            notifyPropertyChanged(507)
            notifyPropertyChanged(480)
            notifyPropertyChanged(110)
        }
    }

    private fun selected(): BillForecast? {
        val type = if (titleResId == R.id.view_account_text) "ELEC" else "GAS"
        return forecasts?.firstOrNull { it.utilityAccount?.meterType == type }
    }

    fun hasUsageSummary(): Boolean = selected() != null

    fun getUsageSummary(): UsageSummary = UsageSummary(selected()!!)

    fun getAccountState(): AccountState = accountState

    /** The forecast of the shown meter as the card reads it. */
    class UsageSummary(forecast: BillForecast) {
        /** Usage so far, in the meter's unit. */
        @JvmField val kwh: Int = forecast.toDateUsage
        /** The projected bill, in whole dollars. */
        @JvmField val cost: Long = forecast.projectedCost.toLong()
        @JvmField val usageSoFar: Int = forecast.toDateUsage
        @JvmField val projectedUsage: Int = forecast.projectedUsage
        @JvmField val startDate: Date? = forecast.startDateTimestamp?.let { Date(it) }
        @JvmField val endDate: Date? = forecast.endDateTimestamp?.let { Date(it) }

        /** The bills already issued for the period: the forecast reply tells of none. */
        fun getItemCount(): Int = 0
    }

    /** [ineligible]: usage is not offered for the account; [unavailable]: the premise has no forecast. */
    class AccountState(@JvmField val ineligible: Boolean, @JvmField val unavailable: Boolean)

    /** No reply the app reads tells of a tiered rate, so every plan counts as not tiered. */
    class PlanSession {
        fun getAccountInfo(): AccountInfo = AccountInfo()
    }

    class AccountInfo {
        @JvmField val planInfo = PlanInfo()
    }

    class PlanInfo {
        @JvmField val usesTiered = false
    }
}
