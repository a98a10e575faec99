/*
 * Loads and formats a comparison between the current and previous bill. Most state lives in
 * ComposeUtils.observable delegates, each read and written with the properties entry at a fixed
 * index. The selected fuel, the selected comparison and the account details are built with a
 * lambda calling reloadComparison. That method flags loading and sends a request through
 * ComparisonService with a ComparisonResponseHandler, which fills comparisonData. The formatters
 * then read comparisonData for three reason rows: 0 bill period, 1 weather, 2 other.
 */
package app.billing

import app.ui2.BaseListItem
import com.draratix.mobile.DraratixMobileApplication
import kotlin.jvm.internal.MutablePropertyReference1Impl as n_2
import kotlin.properties.ReadWriteProperty
import model.AccountDetails as CustomerAccountDetail
import model.UsageComparison
import kotlin.reflect.KProperty
import resources.AccountService
import resources.Callback
import resources.ComparisonService
import resources.ResourceProvider
import util.compose.ComposeUtils
import java.text.NumberFormat
import java.util.Locale

class ComparisonViewModel : BaseListItem() {

    /**
     * Set by ComparisonResponseHandler when a response lacks data or a previous bill, and cleared
     * again by reloadComparison before the next request.
     */
    var hasError = false
    /**
     * Null until a response arrives; formatComparisonText, formatUsage and formatCost then return
     * an empty string, and the icon and text resource lookups take their null branch.
     */
    var comparisonData: UsageComparison? = null

    val accountRepository: AccountService
    val comparisonRepository: ComparisonService
    val usageRepository: ResourceProvider

    val currencyFormat: NumberFormat
    var isFirstLoad = true

    /** The card closed by the customer and the fuel segments hidden, as the bill trends card reads them; nothing sets them yet. */
    var isComparisonDismissed = false
    var segmentsHidden = false

    /**
     * Kotlin runs initializers and init blocks in textual order, so this block must stay above the
     * delegates: customerAccountDetails reads accountRepository for its initial value and would
     * otherwise see it unset.
     */
    init {
        accountRepository = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().accountService
        comparisonRepository = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().comparisonService
        usageRepository = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().resourceProvider
        // US currency formatting, so 12.5 prints as "$12.50"; the callers here always pass
        // absolute values, so no negative form is produced.
        currencyFormat = NumberFormat.getCurrencyInstance(Locale.US)
        isFirstLoad = true
    }

    // Backing observable values, read and written through [properties]
    val isLoadingComparisonData: ReadWriteProperty<Any?, Any?> = ComposeUtils.observable(null, false, this, intArrayOf(487))
    val maintenanceMode: ReadWriteProperty<Any?, Any?> = ComposeUtils.observable(null, false, this, intArrayOf(509))
    val isEligibleForUsage: ReadWriteProperty<Any?, Any?> = ComposeUtils.observable(null, true, this, intArrayOf(286))
    val isResidential: ReadWriteProperty<Any?, Any?> = ComposeUtils.observable(null, true, this, intArrayOf(694))
    /**
     * Starts at 2131362320, the id requestComparisonData treats as electric, so the first request
     * asks for "ELEC".
     */
    val selectedType: ReadWriteProperty<Any?, Any?> =
        ComposeUtils.observable({ _: Any? -> reloadComparison() }, 2131362320, this, intArrayOf(761))
    val selectedServiceIndex: ReadWriteProperty<Any?, Any?> =
        ComposeUtils.observable(null, 0, this, intArrayOf(756))
    /**
     * Starts at 2131363043, which differs from the id requestComparisonData tests for, so the
     * default timeframe sent is "PREVIOUS" rather than "YEAR_AGO".
     */
    val selectedComparison: ReadWriteProperty<Any?, Any?> =
        ComposeUtils.observable({ _: Any? -> reloadComparison() }, 2131363043, this, intArrayOf(741))
    val selectedChangeReason: ReadWriteProperty<Any?, Any?> =
        ComposeUtils.observable(null, 0, this, intArrayOf(739))
    /**
     * Initial value is the current account's details at construction, or null when there is no
     * current account, in which case the premise id sent falls back as well.
     */
    val customerAccountDetails: ReadWriteProperty<Any?, Any?> = ComposeUtils.observable(
        { _: Any? -> reloadComparison() },
        accountRepository.getCurrentAccount()?.details,
        this,
        intArrayOf(226)
    )
    val isBillPeriodExpanded: ReadWriteProperty<Any?, Any?> = ComposeUtils.observable(null, false, this, intArrayOf(114))
    val isWeatherExpanded: ReadWriteProperty<Any?, Any?> = ComposeUtils.observable(null, false, this, intArrayOf(1009))
    val isOtherExpanded: ReadWriteProperty<Any?, Any?> = ComposeUtils.observable(null, false, this, intArrayOf(574))

    fun isLoadingComparisonData2(): Boolean =
        isLoadingComparisonData.getValue(this, properties[0]) as Boolean

    fun getSelectedComparisonId(): Int {
        return (selectedComparison.getValue(this, properties[6]) as Number).toInt()
    }

    fun getSelectedType2(): Int {
        return (selectedType.getValue(this, properties[4]) as Number).toInt()
    }

    fun getCustomerAccountDetails2(): CustomerAccountDetail? {
        return customerAccountDetails.getValue(this, properties[8]) as CustomerAccountDetail?
    }

    fun isBillPeriodExpanded2(): Boolean = isBillPeriodExpanded.getValue(this, properties[9]) as Boolean

    fun isOtherExpanded2(): Boolean = isOtherExpanded.getValue(this, properties[11]) as Boolean

    fun isWeatherExpanded2(): Boolean = isWeatherExpanded.getValue(this, properties[10]) as Boolean

    fun setSelectedType(value: Int) {
        selectedType.setValue(this, properties[4], value)
    }

    fun setSelectedComparison(value: Int) {
        selectedComparison.setValue(this, properties[6], value)
    }

    /** The fuel segment picked (the electric or gas segment's id). */
    fun selectTab(type: Int) = setSelectedType(type)

    /**
     * Stop-gap for the merged change lambdas (DispatchLambda 2, InputLambda 3, CallbackLambda 6; the
     * index and change-reason lambdas FeatureLambda 1, LayoutLambda 6 are left out) until they build:
     * a new fuel, period or account loads the comparison again.
     */
    private fun reloadComparison() {
        // Clears the old error before marking loading, so a previous failure is not still flagged
        // while the new request runs; the handler sets loading back to false.
        hasError = false
        isLoadingComparisonData.setValue(this, properties[0], true)
        requestComparisonData()
    }

    fun requestComparisonData() {
        // Both flags are captured now and handed to the handler, which drops the response if the
        // comparison or fuel selection has changed by the time it returns.
        val isResidential = getSelectedComparisonId() == 2131362535
        val isElectric = getSelectedType2() == 2131362320

        val account = accountRepository.getCurrentAccount()
        val accountNumber = account?.accountNumber ?: ""
        val premiseId = getCustomerAccountDetails2()?.premiseId ?: ""
        // The residential id maps to "YEAR_AGO" and any other selection to "PREVIOUS"; electric
        // maps to "ELEC" and anything else to "GAS".
        val timeframeType = if (isResidential) "YEAR_AGO" else "PREVIOUS"
        val utilityType = if (isElectric) "ELEC" else "GAS"

        val callback: Callback<UsageComparison> = ComparisonResponseHandler(isResidential, this, isElectric)

        // Execute the API call
        comparisonRepository.requestComparison(
            accountNumber,
            premiseId,
            timeframeType,
            utilityType,
            callback
        )
    }

    /**
     * Joins the row title and formatted text with ", ". Unlike formatComparisonText it does not
     * return early without data and uses the default locale; for a type above 2 the title is
     * empty, so the label starts with ", ".
     */
    fun getComparisonLabel(comparisonType: Int): String {
        val comparisonPrefix = getComparisonTitle(comparisonType)
        val comparisonText = String.format(
            usageRepository.getString(getComparisonTextRes(comparisonType)),
            formatUsage(comparisonType),
            usageRepository.getString(getServiceTypeLabel()),
            usageRepository.getString(if (getSelectedType2() == 2131362320) 2132017658 else 2132017662),
            formatCost(comparisonType)
        )
        return "$comparisonPrefix, $comparisonText"
    }

    /** The reason row's title: bill period, weather or other. */
    fun getComparisonTitle(comparisonType: Int): String = when (comparisonType) {
        0 -> usageRepository.getString(2132017652)
        1 -> usageRepository.getString(2132017721)
        2 -> usageRepository.getString(2132017680)
        else -> ""
    }

    /**
     * Uses the same ±1.0 thresholds as getComparisonTextRes: weatherCost -2.0 picks 2131231395,
     * 3.0 picks 2131231497, and 0.4 or a missing value picks 2131231388. Types outside 0 to 2 use
     * billPeriodCost.
     */
    fun getComparisonIconRes(comparisonType: Int): Int {
        val comparisonValue = when (comparisonType) {
            0 -> comparisonData?.billPeriodCost
            1 -> comparisonData?.weatherCost
            2 -> comparisonData?.otherCost
            else -> comparisonData?.billPeriodCost
        }

        return when {
            comparisonValue == null -> 2131231388
            comparisonValue <= -1.0 -> 2131231395
            comparisonValue >= 1.0 -> 2131231497
            else -> 2131231388
        }
    }

    fun getServiceTypeLabel(): Int {
        return if (getSelectedType2() == 2131362320)
            2132017657
        else
            2132017662
    }

    /**
     * Picks the format string from the sign of the row's cost: at most -1.0, at least 1.0, or in
     * between, so otherCost 0.5 gives 2132017692. A missing cost gives 2132018194, and any other
     * type recurses with 0.
     */
    fun getComparisonTextRes(comparisonType: Int): Int {
        return when (comparisonType) {
            0 -> when {
                comparisonData?.billPeriodCost == null -> 2132018194
                comparisonData?.billPeriodCost!! <= -1.0 -> 2132017688
                comparisonData?.billPeriodCost!! >= 1.0 -> 2132017687
                else -> 2132017689
            }
            1 -> when {
                comparisonData?.weatherCost == null -> 2132018194
                comparisonData?.weatherCost!! <= -1.0 -> 2132017703
                comparisonData?.weatherCost!! >= 1.0 -> 2132017702
                else -> 2132017704
            }
            2 -> when {
                comparisonData?.otherCost == null -> 2132018194
                comparisonData?.otherCost!! <= -1.0 -> 2132017691
                comparisonData?.otherCost!! >= 1.0 -> 2132017690
                else -> 2132017692
            }
            // Any other type is treated like the bill period comparison
            else -> getComparisonTextRes(0)
        }
    }

    /**
     * Uses the same format arguments as getComparisonLabel, but without the title, with Locale.US,
     * and returning an empty string when no comparison is loaded.
     */
    fun formatComparisonText(comparisonType: Int): String {
        if (comparisonData == null) {
            return ""
        }
        val resId = getComparisonTextRes(comparisonType)
        return String.format(
            Locale.US,
            usageRepository.getString(resId, *arrayOf<Any>()),
            formatUsage(comparisonType),
            usageRepository.getString(getServiceTypeLabel()),
            usageRepository.getString(if (getSelectedType2() == 2131362320) 2132017658 else 2132017662),
            formatCost(comparisonType)
        )
    }

    /**
     * Type 0 prints billPeriodAmount() unformatted, while types 1 and 2 print the absolute cost as
     * currency. For weather and other rows the usage and cost arguments therefore match:
     * weatherCost -4.5 gives "$4.50" for both.
     */
    fun formatUsage(comparisonType: Int): String {
        if (comparisonData == null) {
            return ""
        }
        return when (comparisonType) {
            0 -> comparisonData!!.billPeriodAmount().toString()
            1 -> currencyFormat.format(Math.abs(comparisonData!!.weatherCost))
            2 -> currencyFormat.format(Math.abs(comparisonData!!.otherCost))
            else -> comparisonData!!.billPeriodAmount().toString()
        }
    }

    /**
     * Absolute values only, so whether a cost rose or fell is carried by the text resource chosen
     * in getComparisonTextRes, not by a sign here.
     */
    fun formatCost(comparisonType: Int): String {
        if (comparisonData == null) {
            return ""
        }
        return when (comparisonType) {
            0 -> currencyFormat.format(Math.abs(comparisonData!!.billPeriodCost))
            1 -> currencyFormat.format(Math.abs(comparisonData!!.weatherCost))
            2 -> currencyFormat.format(Math.abs(comparisonData!!.otherCost))
            else -> currencyFormat.format(Math.abs(comparisonData!!.billPeriodCost))
        }
    }

    /**
     * Missing bills count as 0.0 and the result is unsigned: current 120.0 and previous 95.5 give
     * "$24.50", and with no previous bill the result is "$120.00".
     */
    fun getUsageDifference(): String {
        val currentCost = comparisonData?.currentBill?.amount ?: 0.0
        val previousCost = comparisonData?.previousBill?.amount ?: 0.0
        val difference = currentCost - previousCost
        return currencyFormat.format(Math.abs(difference))
    }

    // Companion object for static properties
    companion object {
        /**
         * The getters, setters and the handler look entries up by position: 0 loading, 4 type, 6
         * comparison, 7 change reason, 8 account details, 9 to 11 the three expanded flags.
         * Inserting or reordering entries shifts those lookups.
         */
        @JvmField
        val properties: Array<KProperty<Any>> = arrayOf(
            n_2(ComparisonViewModel::class.java, "isLoadingComparisonData", "isLoadingComparisonData()Z", 0)
                as KProperty<Any>,
            n_2(ComparisonViewModel::class.java, "maintenanceMode", "getMaintenanceMode()Z", 0)
                as KProperty<Any>,
            n_2(ComparisonViewModel::class.java, "isEligibleForUsage", "isEligibleForUsage()Z", 0)
                as KProperty<Any>,
            n_2(ComparisonViewModel::class.java, "isResidential", "isResidential()Z", 0)
                as KProperty<Any>,
            n_2(ComparisonViewModel::class.java, "selectedType", "getSelectedType()I", 0)
                as KProperty<Any>,
            n_2(ComparisonViewModel::class.java, "selectedServiceIndex", "getSelectedServiceIndex()I", 0)
                as KProperty<Any>,
            n_2(ComparisonViewModel::class.java, "selectedComparison", "getSelectedComparison()I", 0)
                as KProperty<Any>,
            n_2(ComparisonViewModel::class.java, "selectedChangeReason", "getSelectedChangeReason()I", 0)
                as KProperty<Any>,
            n_2(
                ComparisonViewModel::class.java, "customerAccountDetails",
                "getCustomerAccountDetails()Lcom/draratix/mobile/model/CustomerAccountDetail;", 0
            ) as KProperty<Any>,
            n_2(ComparisonViewModel::class.java, "isBillPeriodExpanded", "isBillPeriodExpanded()Z", 0)
                as KProperty<Any>,
            n_2(ComparisonViewModel::class.java, "isWeatherExpanded", "isWeatherExpanded()Z", 0)
                as KProperty<Any>,
            n_2(ComparisonViewModel::class.java, "isOtherExpanded", "isOtherExpanded()Z", 0)
                as KProperty<Any>
        )
    }
}
