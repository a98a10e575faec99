package usage.overview

import app.analytics.UsageEvents
import app.billing.autopay.DispatchLambda
import app.feature.AnalyticsLogger
import app.feature.AppUtils
import util.compose.ComposeUtils
import app.chart.BarItem
import app.config.ConfigStore
import app.ui2.ListenableViewModel
import com.draratix.mobile.R
import kotlin.reflect.KProperty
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
    @JvmField val accountService: AccountService,
    @JvmField val stringResourceService: ResourceProvider,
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
        null, // NavigateStatusFunction 9: no file holds that merged class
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
        DispatchLambda(6, this) as (Int) -> Unit,
        Integer.valueOf(2131362320),
        this,
        intArrayOf(741)
    )

    internal var selectedServiceIndex by
    ComposeUtils.observable(
        // Stands for the merged ActionCallback kind 11 until it builds; that branch names the
        // toggle ids, this view model reads the segment ids (2131362320 electric, 2131362396 gas).
        { selectedId: Int ->
            // 0 maps to electricity and 1 to gas. Any other value leaves the comparison unchanged.
            if (selectedId == 0) {
                selectedComparison = R.id.segment_electric
            } else if (selectedId == 1) {
                selectedComparison = R.id.segment_gas
            }
        },
        0,
        this,
        intArrayOf(756)
    )

    // Last usage response received from the service
    @JvmField var selectedUsage: UsageResponse? = null

    /** What the card holds: usage of the selected fuel (content), or a kept figure of it (cached). */
    class ContentState(val hasContent: Boolean, val hasCachedContent: Boolean)

    fun currentState(): ContentState =
        ContentState(selectedUsage?.let { it.gas == (selectedComparison != 2131362320) } == true, false)

    // The usage card's binding (Java) reads and writes the state through these.
    fun isLoading2(): Boolean = isLoading
    fun isInitialLoad2(): Boolean = isInitialLoad
    fun isError2(): Boolean = isError
    fun isEmpty2(): Boolean = isEmpty
    fun isSwitchEnabled2(): Boolean = isSwitchEnabled
    fun getBarItems2(): List<Any> = barItems
    fun getSelectedBar2(): Int = selectedBar
    fun setSelectedBar2(index: Int) { selectedBar = index }
    fun getSelectedComparison2(): Int = selectedComparison
    fun getSelectedServiceIndex2(): Int = selectedServiceIndex
    fun setSelectedServiceIndex2(index: Int) { selectedServiceIndex = index }

    /**
     * The secondary row: the account's usage is not offered (load cleared the usage without the
     * empty state), once nothing is loading.
     */
    fun showSecondaryRow(): Boolean =
        !isLoading && !isEmpty && !isError && accountService.currentAccount()?.details?.usageAvailable == false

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
        var isElectric = this.selectedComparison == 2131362320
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
                    isElectric = false
                }
                // Missing ids are sent as empty strings instead of stopping the request.
                val accountId = this.accountService.currentAccount()?.id ?: ""
                val accountNumber = account.accountNumber ?: ""
                val fuelType = if (isElectric) "ELEC" else "GAS"
                // The listener gets the comparison used for this call, so it can ignore a response
                // after the selection changes.
                this.billAnalysisService.loadUsage(
                    accountId,
                    accountNumber,
                    "PREVIOUS",
                    fuelType,
                    UsageResponseListener(isElectric, this)
                )
                return
            }
            this.setLoading(false)
        }
    }

    companion object {
        /** The bindable properties, in the order the usage card's binding indexes them. */
        @JvmField
        val propertyDelegates: Array<KProperty<Any?>> = arrayOf(
            UsageOverviewViewModel::isLoading, UsageOverviewViewModel::isInitialLoad, UsageOverviewViewModel::isError,
            UsageOverviewViewModel::isEmpty, UsageOverviewViewModel::isSwitchEnabled, UsageOverviewViewModel::barItems,
            UsageOverviewViewModel::selectedBar, UsageOverviewViewModel::selectedComparison,
            UsageOverviewViewModel::selectedServiceIndex,
        )

        /** The cost of the selected period, and its dates (March 5 gives "Mar 05"). */
        @JvmField
        val costFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)
        @JvmField
        val daysFormat: SimpleDateFormat = SimpleDateFormat("MMM dd", Locale.US)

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
