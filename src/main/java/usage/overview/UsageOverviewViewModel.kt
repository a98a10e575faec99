package usage.overview

import app.NavigateStatusFunction
import app.billing.autopay.DispatchLambda
import util.compose.ComposeUtils
import app.chart.BarItem
import app.config.ConfigStore
import app.ui2.ListenableViewModel
import app.mobile.callbacks.ActionCallback
import app.model.UsageResponse
import resources.AccountService
import resources.BillAnalysisService
import resources.ResourceProvider
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * ViewModel holding the usage overview state, the usage request and the
 * formatting of the bar-chart items.
 */
class UsageOverviewViewModel(
    private val billAnalysisService: BillAnalysisService,
    private val accountService: AccountService,
    private val stringResourceService: ResourceProvider,
) : ListenableViewModel() {

    internal var isLoading by
    ComposeUtils.observable(null, false, this, intArrayOf(480))

    internal var isInitialLoad by
    ComposeUtils.observable(null, false, this, intArrayOf(416))

    internal var isError by
    ComposeUtils.observable(null, false, this, intArrayOf(306))

    internal var isEmpty by
    ComposeUtils.observable(null, false, this, intArrayOf(292))

    internal var isSwitchEnabled by
    ComposeUtils.observable(null, false, this, intArrayOf(928))

    internal var barItems by
    ComposeUtils.observable(
        NavigateStatusFunction(9, this),
        emptyList<Any>(),
        this,
        intArrayOf(107)
    )

    internal var selectedBar by
    ComposeUtils.observable(null, 0, this, intArrayOf(733))

    /**
     * Defaults to the constant that load and the listener treat as electric; any other value
     * requests gas.
     */
    internal var selectedComparison by
    ComposeUtils.observable(
        DispatchLambda(6, this),
        Integer.valueOf(2131362320),
        this,
        intArrayOf(741)
    )

    internal var selectedServiceIndex by
    ComposeUtils.observable(
        ActionCallback(11, this),
        0,
        this,
        intArrayOf(756)
    )

    // Last usage response received from the service
    var selectedUsage: UsageResponse? = null

    /**
     * Content in the current state or cache makes load do nothing; an error forces a fresh load.
     */
    fun isContentAvailable(): Boolean =
        !this.isError && (currentState().hasContent || currentState().hasCachedContent)


    fun setLoading(loading: Boolean) {
        this.isLoading = loading
    }

    /**
     * With isRefresh the service cache is cleared before anything else.
     */
    fun load(isRefresh: Boolean) {
        if (isRefresh) {
            this.billAnalysisService.clearCache()
        }
        val isElectric = this.selectedComparison == 2131362320
        val account =
            this.accountService.currentAccount()?.details
        if (!isContentAvailable()) {
            // Missing account details are shown as an error, not as the empty state.
            if (account == null) {
                this.isError = true
                return
            }
            this.isError = false
            val isEligible = ConfigStore.isEligible(this.accountService.currentAccount())
            // Ineligible accounts show the empty state.
            if (!isEligible) {
                this.isEmpty = true
                this.setLoading(false)
                return
            }
            // Usage not offered: the last response is cleared, but the empty state is not shown.
            if (!account.usageAvailable) {
                this.selectedUsage = null
                this.setLoading(false)
                this.isEmpty = false
                return
            }
            this.isEmpty = false
            this.setLoading(true)
            val serviceType = account.serviceType
            if (serviceType != null) {
                // Enabled only when serviceType is exactly GAS/ELECTRIC.
                this.isSwitchEnabled = serviceType == "GAS/ELECTRIC"
                // Gas-only accounts switch to the gas comparison
                if (account.serviceType == "GAS") {
                    this.selectedComparison = 2131362396
                }
                // Missing ids are sent as empty strings instead of stopping the request.
                val accountId = this.accountService.currentAccount()?.id ?: ""
                val accountNumber = account.accountNumber ?: ""
                val str2 = if (isElectric) "ELEC" else "GAS"
                // The listener gets the comparison used for this call, so it can ignore a response
                // after the selection changes.
                this.billAnalysisService.loadUsage(
                    accountId,
                    accountNumber,
                    "PREVIOUS",
                    str2,
                    UsageResponseListener(isElectric, this)
                )
                return
            }
        }
    }

    companion object {
        // Shared formatters for the bar-chart items.
        val currencyFormat: NumberFormat =
            NumberFormat.getCurrencyInstance(Locale.US)
        /**
         * Month and day go on two lines; after uppercase, March 5 becomes MAR, newline, 05.
         */
        val dayFormat:
                SimpleDateFormat = SimpleDateFormat("MMM\ndd", Locale.US)
        val monthDayFormat: SimpleDateFormat =
            SimpleDateFormat("MMMM dd", Locale.US)

        /**
         * A null bar gives a placeholder with "No Data" text and displayType 3, and no label or
         * value. For example, an amount of 12.5 gives "$12.50" and a value of 12.5f.
         */
        fun toBarItem(bar: UsageResponse.UsageBar?): BarItem {
            return bar?.let { usageBar ->
                val label = dayFormat.format(usageBar.date).uppercase()
                val amountText = currencyFormat.format(usageBar.amount)
                val amount = usageBar.amount.toFloat()
                BarItem().also {
                    it.label = label
                    it.valueText = amountText
                    it.value = amount
                }
            } ?: BarItem().also {
                it.valueText = "No Data"
                it.displayType = 3
            }
        }
    }
}
