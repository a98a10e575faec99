/*
 * Binds a ComparisonViewModel to a bill comparison card and redraws only the views whose inputs
 * changed. Each property change ORs a bit into mDirtyFlags under a lock and asks for a rebind.
 * executeBindings then takes and clears those bits, computes every value whose mask is hit, and
 * writes each view under the same mask. Bit 0x40000000, set by invalidateAll, is in every view
 * mask. Bit 0x1, set when the record is replaced, is in all of them but the one that installs the
 * selection listener. Five reusable click listeners hold the current record and flip its expanded
 * flags, switch the comparison or open an info dialog, while an inverse listener copies the
 * segmented control's choice back into the record.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.DialogFragment
import androidx.appcompat.content.res.AppCompatResources
import app.feature.AppUtils
import app.billing.ComparisonViewModel
import app.dashboard.ui.InfoDialogFragment
import app.di.AppConfig
import app.feature.ViewUtils
import app.settings.Opco
import com.airbnb.lottie.LottieAnimationView
import com.draratix.mobile.ui.common.control.DraratixSegmentedControl
import java.util.Locale

/**
 * Binding for the bill comparison card: the comparison summary, the loading states
 * and the three expandable reason rows (previous bill, weather, other).
 */
class BillItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : RecordItemBinding(
    bindingComponent, root,
    bindings[15] as TextView,
    bindings[16] as ImageView,
    bindings[17] as TextView,
    bindings[14] as ImageView,
    bindings[11] as Button,
    bindings[25] as TextView,
    bindings[26] as ImageView,
    bindings[27] as TextView,
    bindings[24] as ImageView,
    bindings[13] as ConstraintLayout,
    bindings[23] as ConstraintLayout,
    bindings[18] as ConstraintLayout,
    bindings[9] as DraratixSegmentedControl,
    bindings[7] as TextView,
    bindings[8] as ImageView,
    bindings[20] as TextView,
    bindings[21] as ImageView,
    bindings[22] as TextView,
    bindings[19] as ImageView
) {

    /**
     * Each listener is created on the first bind that has a record and kept afterwards. Later
     * binds only replace its value, so the views keep the same listener objects across record
     * swaps.
     */
    var previousReasonClickListener: PreviousReasonClickListener? = null
    var comparisonToggleClickListener: ComparisonToggleClickListener? = null
    var weatherReasonClickListener: WeatherReasonClickListener? = null
    var infoClickListener: InfoClickListener? = null
    var otherReasonClickListener: OtherReasonClickListener? = null

    // writes the segment picked in the segmented control back into the view model
    val segmentedControlSelectionListener: InverseBindingListener = object : InverseBindingListener {
        // Reads the index from the control and stores it through the record's delegated
        // selectedServiceIndex property, using the properties[5] descriptor. When no record is
        // bound, the selection is dropped. The listener is attached only on a pass carrying bit
        // 0x40000000.
        override fun onChange() {
            val index = ViewUtils.getSelectedIndex(comparisonSegmentedControl)
            val record = mRecord
            if (record != null) {
                record.selectedServiceIndex.setValue(record, ComparisonViewModel.properties[5], index)
            }
        }
    }

    /**
     * Holds the pending-change bits. It starts with every bit set, so the binding counts as
     * pending until invalidateAll narrows it to the single full-rebind bit.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * Views with no matching parameter in RecordItemBinding are kept here by their slot in the
     * mapped array. Each slot must match the view type at that position or the cast fails.
     */
    private val unavailableLayout: ConstraintLayout = bindings[1] as ConstraintLayout
    private val comparisonSummaryText: TextView = bindings[10] as TextView
    private val loadingAnimation: LottieAnimationView = bindings[12] as LottieAnimationView
    private val comparisonCard: ConstraintLayout = bindings[2] as ConstraintLayout
    private val billLoadingAnimation: LottieAnimationView = bindings[3] as LottieAnimationView
    private val comparisonContent: LinearLayout = bindings[4] as LinearLayout
    private val noticeText: TextView = bindings[5] as TextView
    private val noticeDivider: View = bindings[6] as View

    /**
     * Maps 43 views from the root. Slots 0 to 27 are the views this binding writes to or clears
     * tags on, and slots 28 to 42 come from the ids listed in sViewsWithIds. The resulting array
     * feeds the primary constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        mapBindings(bindingComponent, root, 43, null, sViewsWithIds)
    )

    /**
     * Clears the tag of every bound view, including the root layout at slot 0, because those tags
     * serve only to locate views during mapping. It then links the root to this binding and
     * schedules the first full bind.
     */
    init {
        previousReasonTitle.setTag(null)
        previousReasonChevron.setTag(null)
        previousReasonDetail.setTag(null)
        previousReasonIcon.setTag(null)
        comparisonToggleButton.setTag(null)
        (bindings[0] as RelativeLayout).setTag(null)
        unavailableLayout.setTag(null)
        comparisonSummaryText.setTag(null)
        loadingAnimation.setTag(null)
        comparisonCard.setTag(null)
        billLoadingAnimation.setTag(null)
        comparisonContent.setTag(null)
        noticeText.setTag(null)
        noticeDivider.setTag(null)
        otherReasonTitle.setTag(null)
        otherReasonChevron.setTag(null)
        otherReasonDetail.setTag(null)
        otherReasonIcon.setTag(null)
        previousReasonLayout.setTag(null)
        otherReasonLayout.setTag(null)
        weatherReasonLayout.setTag(null)
        comparisonSegmentedControl.setTag(null)
        comparisonHeadline.setTag(null)
        comparisonInfoIcon.setTag(null)
        weatherReasonTitle.setTag(null)
        weatherReasonChevron.setTag(null)
        weatherReasonDetail.setTag(null)
        weatherReasonIcon.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Replaces rather than ORs the flags. That leaves only 0x40000000, which every mask in
     * executeBindings contains, so the next pass recomputes and rewrites every view. It also
     * attaches the segmented control's selection listener, which no other bit does.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40000000L
        }
        requestRebind()
    }

    /**
     * Reports pending work whenever any bit remains. The lock keeps the read consistent with
     * writers on other threads.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Treats every variable id as the record. The value is cast to ComparisonViewModel, null
     * allowed, and the call always reports it as handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        setRecord(variable as ComparisonViewModel?)
        return true
    }

    /**
     * Registers the record in observable slot 0, replacing any earlier registration, so its
     * property changes arrive in onFieldChange with localFieldId 0. Bit 0x1 then makes the next
     * pass recompute every value from the new record.
     */
    override fun setRecord(record: ComparisonViewModel?) {
        updateRegistration(0, record)
        mRecord = record
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(997)
        super.requestRebind()
    }

    /**
     * Only slot 0, the record, is observed. Any other slot returns false and requests no rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeRecord(`object` as ComparisonViewModel?, fieldId)
        }
        return false
    }

    /**
     * Translates a changed record property id into dirty bits. Returning true lets the caller
     * schedule a rebind, while an unknown id returns false and is ignored. For example, id 823
     * sets 0x2, which only the 0x40000003 mask holds, so the next pass recomputes showUnavailable
     * and touches just the unavailable layout and the content container.
     */
    private fun onChangeRecord(record: ComparisonViewModel?, fieldId: Int): Boolean {
        when (fieldId) {
            // Id 0 stands for the whole record changing, so it sets the same bit as swapping the
            // record.
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            823 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
            // Some ids set wide masks so every output depending on that property refreshes
            // together. For example, 0xbdefee6 includes 0x2, 0x800 and 0x1000, so the unavailable
            // layout, the loading animation and the reason rows all redraw from one change.
            487 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0xbdefee6L
                }
                return true
            }
            226 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0xbdef6feL
                }
                return true
            }
            // Single-bit ids map to one output group each. Here 0x4 reaches only the 0x40000005
            // mask, which drives the card's visibility.
            816 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
            773 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
            211 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
            785 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
            964 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
            741 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0xbdef640L
                }
                return true
            }
            756 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0xbdef340L
                }
                return true
            }
            884 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
            757 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
                }
                return true
            }
            164 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400L
                }
                return true
            }
            828 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1000L
                }
                return true
            }
            111 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2000L
                }
                return true
            }
            115 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4000L
                }
                return true
            }
            113 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8000L
                }
                return true
            }
            114 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10000L
                }
                return true
            }
            112 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20000L
                }
                return true
            }
            1006 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40000L
                }
                return true
            }
            1015 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80000L
                }
                return true
            }
            1008 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100000L
                }
                return true
            }
            1009 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200000L
                }
                return true
            }
            1007 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400000L
                }
                return true
            }
            571 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x800000L
                }
                return true
            }
            575 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1000000L
                }
                return true
            }
            573 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2000000L
                }
                return true
            }
            574 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4000000L
                }
                return true
            }
            572 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8000000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Takes and clears the dirty bits in one locked step. A change arriving during this pass sets
     * fresh bits and triggers another pass rather than being lost.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Each local keeps its default (null, 0 or false) when its mask is not hit or no record is
        // bound. The write phase only touches views whose mask matched, so untouched views never
        // receive these defaults.
        val record = mRecord
        var previousChevron: Drawable? = null
        var summary: SpannableStringBuilder? = null
        var previousTitle: String? = null
        var weatherIcon = 0
        var noticeMessage: String? = null
        var otherDescription: String? = null
        var previousListener: PreviousReasonClickListener? = null
        var toggleListener: ComparisonToggleClickListener? = null
        var weatherListener: WeatherReasonClickListener? = null
        var weatherDescription: String? = null
        var otherTitle: String? = null
        var weatherDetail: String? = null
        var weatherChevron: Drawable? = null
        var otherDetail: String? = null
        var otherListener: OtherReasonClickListener? = null
        var headlineRes = 0
        var previousDescription: String? = null
        var weatherExpanded = false
        var selectedSegment = 0
        var showSegments = false
        var otherChevron: Drawable? = null
        var billMissing = false
        var toggleText: String? = null
        var weatherTitle: String? = null
        var previousDetail: String? = null
        var previousExpanded = false
        var loading = false
        var infoListener: InfoClickListener? = null
        var otherExpanded = false
        var otherIcon = 0
        var previousIcon = 0
        var showUnavailable = false
        var showCard = false
        var showNotice = false
        var showReasons = false

        // The value phase runs when any of bits 0 to 30 is set. Inside it, each value is computed
        // only if its own mask matches.
        if ((0x7fffffffL and dirtyFlags) != 0L) {
            // The comparison counts as unavailable when the record has an error and is not
            // loading. This later shows the unavailable layout and removes the comparison content
            // from the layout.
            showUnavailable = (dirtyFlags and 0x40000003L) != 0L && record != null &&
                !record.isLoadingComparisonData2() && record.hasError

            // Reason rows are indexed 0 for the previous bill, 1 for weather and 2 for other; each
            // row's title, detail, label and icon come from the record's getters with that index.
            otherDetail = if ((dirtyFlags and 0x48000001L) != 0L && record != null) record.formatComparisonText(2) else null
            weatherDescription = if ((dirtyFlags and 0x40040001L) != 0L && record != null) record.getComparisonLabel(1) else null
            otherTitle = if ((dirtyFlags and 0x42000001L) != 0L && record != null) record.getComparisonTitle(2) else null

            // The three reason rows appear only once a previous bill exists and loading has
            // finished. All three share this one visibility.
            showReasons = (dirtyFlags and 0x40001001L) != 0L && record != null &&
                record.comparisonData?.previousBill != null && !record.isLoadingComparisonData2()

            weatherIcon = if ((dirtyFlags and 0x40080001L) != 0L && record != null) record.getComparisonIconRes(1) else 0

            if ((dirtyFlags and 0x60000001L) != 0L && record != null) {
                record.getSelectedComparisonId()
            }

            noticeMessage = if ((dirtyFlags and 0x40000011L) != 0L && record != null) {
                record.getCustomerAccountDetails2()?.notice?.text() ?: ""
            } else null

            otherDescription = if ((dirtyFlags and 0x40800001L) != 0L && record != null) record.getComparisonLabel(2) else null
            weatherDetail = if ((dirtyFlags and 0x40400001L) != 0L && record != null) record.formatComparisonText(1) else null

            // Listener values are refreshed only when the record itself or a full rebind is
            // pending, since no other property affects them. Clicks therefore act on whichever
            // record was bound last.
            if ((dirtyFlags and 0x40000001L) != 0L && record != null) {
                var previous = previousReasonClickListener
                if (previous == null) {
                    previous = PreviousReasonClickListener()
                    previousReasonClickListener = previous
                }
                previous.value = record
                previousListener = previous

                var toggle = comparisonToggleClickListener
                if (toggle == null) {
                    toggle = ComparisonToggleClickListener()
                    comparisonToggleClickListener = toggle
                }
                toggle.value = record
                toggleListener = toggle

                var weather = weatherReasonClickListener
                if (weather == null) {
                    weather = WeatherReasonClickListener()
                    weatherReasonClickListener = weather
                }
                weather.value = record
                weatherListener = weather

                var info = infoClickListener
                if (info == null) {
                    info = InfoClickListener()
                    infoClickListener = info
                }
                info.value = record
                infoListener = info

                var other = otherReasonClickListener
                if (other == null) {
                    other = OtherReasonClickListener()
                    otherReasonClickListener = other
                }
                other.value = record
                otherListener = other
            }

            // The notice shows only when the summary has an applicable notice and AppConfig.flavor
            // equals the single value tested here.
            showNotice = if ((dirtyFlags and 0x40000021L) != 0L && record != null) {
                val notice = record.getCustomerAccountDetails2()?.notice
                notice != null && notice.isApplicable() && AppConfig.flavor == Opco.BGE && record.getCustomerAccountDetails2() != null
            } else false

            // Chooses the headline from current minus previous bill amount. A difference of -1 or
            // below takes the first string, 1 or above the second, and anything strictly between
            // them the third. For example, 120.50 − 100.00 = 20.50 takes the second, and 100.40 −
            // 100.00 = 0.40 takes the third. Without a previous bill, or while loading, the fourth
            // is used. Whenever a previous bill exists, currentBill must be non-null for the !! to
            // pass.
            if ((dirtyFlags and 0x40000041L) != 0L && record != null) {
                val comparison = record.comparisonData
                val previous = comparison?.previousBill
                headlineRes = if (comparison != null && previous != null && !record.isLoadingComparisonData2()) {
                    val difference = comparison.currentBill!!.amount - previous.amount
                    if (difference in Double.NEGATIVE_INFINITY..-1.0) {
                        2132019470
                    } else if (difference in 1.0..Double.POSITIVE_INFINITY) {
                        2132019468
                    } else {
                        2132019471
                    }
                } else {
                    2132019469
                }
            }

            // Reads the selected segment through the delegated property and casts the value to
            // Int; it defaults to 0 without a record.
            selectedSegment = if ((dirtyFlags and 0x40000101L) != 0L && record != null) record.selectedServiceIndex.getValue(record, ComparisonViewModel.properties[5]) as Int else 0

            // The other row's expanded flag picks its chevron and, in the write phase, shows or
            // hides its detail text. All three rows use the same pair of chevron drawables.
            val otherFlags = dirtyFlags and 0x44000001L
            if (otherFlags != 0L) {
                otherExpanded = record != null && record.isOtherExpanded2()
                if (otherFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (otherExpanded) 0x100000000L else 0x80000000L
                }
                otherChevron = AppCompatResources.getDrawable(otherReasonChevron.context, if (!otherExpanded) 2131231320 else 2131231328)
            }

            // Shows the bill loading animation while the account details are still null. That same
            // condition keeps showCard false.
            billMissing = (dirtyFlags and 0x40000009L) != 0L && record != null && record.getCustomerAccountDetails2() == null

            previousDescription = if ((dirtyFlags and 0x40002001L) != 0L && record != null) record.getComparisonLabel(0) else null

            val weatherFlags = dirtyFlags and 0x40200001L
            if (weatherFlags != 0L) {
                // Same pattern as the other row, driven by the weather expanded flag.
                weatherExpanded = record != null && record.isWeatherExpanded2()
                if (weatherFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (weatherExpanded) 0x400000000L else 0x200000000L
                }
                weatherChevron = if (weatherExpanded) {
                    AppCompatResources.getDrawable(weatherReasonChevron.context, 2131231328)
                } else {
                    AppCompatResources.getDrawable(weatherReasonChevron.context, 2131231320)
                }
            }

            // Drives only the small loadingAnimation; the bill loading animation depends on
            // account details instead.
            loading = (dirtyFlags and 0x40000801L) != 0L && record != null && record.isLoadingComparisonData2()

            // Shows the card only when account details exist and the comparison is neither
            // dismissed nor in error.
            showCard = if ((dirtyFlags and 0x40000005L) != 0L && record != null && record.getCustomerAccountDetails2() != null) {
                !record.isComparisonDismissed && !record.hasError
            } else false

            if ((dirtyFlags and 0x50000001L) != 0L && record != null) {
                record.getCustomerAccountDetails2()
            }

            otherIcon = if ((dirtyFlags and 0x41000001L) != 0L && record != null) record.getComparisonIconRes(2) else 0

            // Segments are hidden for the one AppConfig.flavor value tested here, and whenever
            // segmentsHidden is set.
            showSegments = (dirtyFlags and 0x40000081L) != 0L && record != null &&
                AppConfig.flavor != Opco.COMED && !record.segmentsHidden

            previousIcon = if ((dirtyFlags and 0x40004001L) != 0L && record != null) record.getComparisonIconRes(0) else 0

            // The toggle label follows the current selection: one string when the selected id is
            // 2131362535, the other for any other id.
            if ((dirtyFlags and 0x40000401L) != 0L && record != null) {
                val selected = record.getSelectedComparisonId()
                val strings = record.usageRepository
                toggleText = if (selected == 2131362535) {
                    strings.getString(2132019465)
                } else {
                    strings.getString(2132019464)
                }
            }

            weatherTitle = if ((dirtyFlags and 0x40100001L) != 0L && record != null) record.getComparisonTitle(1) else null
            previousDetail = if ((dirtyFlags and 0x40020001L) != 0L && record != null) record.formatComparisonText(0) else null

            // The summary format is chosen among several cases: no previous bill, loading, or one
            // of the three difference bands used by the headline. Each band is split further by
            // whether the selected comparison id is 2131362535. For example, a difference of
            // -12.30 with another id selected takes 2132017697.
            if ((dirtyFlags and 0x40000201L) != 0L && record != null) {
                val comparison = record.comparisonData
                val strings = record.usageRepository
                val message: String
                if (comparison != null) {
                    val previous = comparison.previousBill
                    val formatRes = if (previous == null) {
                        2132017699
                    } else if (record.isLoadingComparisonData2()) {
                        2132017696
                    } else {
                        val difference = comparison.currentBill!!.amount - previous.amount
                        if (difference in Double.NEGATIVE_INFINITY..-1.0) {
                            if (record.getSelectedComparisonId() == 2131362535) 2132017698 else 2132017697
                        } else if (difference in 1.0..Double.POSITIVE_INFINITY) {
                            if (record.getSelectedComparisonId() == 2131362535) 2132017695 else 2132017694
                        } else {
                            if (record.getSelectedComparisonId() == 2131362535) 2132017701 else 2132017700
                        }
                    }
                    // Locale.US fixes number formatting regardless of the device locale. The first
                    // argument is the usage difference text and the second is the service type
                    // label looked up as a string.
                    message = String.format(
                        Locale.US,
                        strings.getString(formatRes),
                        record.getUsageDifference(),
                        strings.getString(record.getServiceTypeLabel())
                    )
                } else {
                    // Without comparison data, the loading-case format is reused with no
                    // difference text filled in.
                    message = String.format(
                        Locale.US,
                        strings.getString(2132017696),
                        "",
                        strings.getString(record.getServiceTypeLabel())
                    )
                }
                // Only the first occurrence of the difference gets a span, and only if it is found
                // past index 0. StyleSpan(1) is Typeface.BOLD and flag 18 is
                // SPAN_INCLUSIVE_INCLUSIVE, so text inserted at the span edges would stay bold.
                val builder = SpannableStringBuilder(message)
                // bold the difference wherever it appears in the summary
                if (message.indexOf(record.getUsageDifference()) > 0) {
                    val start = message.indexOf(record.getUsageDifference())
                    val end = record.getUsageDifference().length + start
                    builder.setSpan(StyleSpan(1), start, end, 18)
                }
                summary = builder
            }

            previousTitle = if ((dirtyFlags and 0x40008001L) != 0L && record != null) record.getComparisonTitle(0) else null

            val previousFlags = dirtyFlags and 0x40010001L
            if (previousFlags != 0L) {
                // The previous-bill row follows the bill period expanded flag, using the same
                // chevron pair as the other rows.
                previousExpanded = record != null && record.isBillPeriodExpanded2()
                dirtyFlags = if (previousFlags != 0L) {
                    dirtyFlags or if (previousExpanded) 0x1000000000L else 0x800000000L
                } else dirtyFlags
                previousChevron = AppCompatResources.getDrawable(
                    previousReasonChevron.context,
                    if (previousExpanded) 2131231328 else 2131231320
                )
            }
        }

        // Write phase: each block reuses the mask of the value computed above, so a view is
        // written only when an input it depends on changed.
        if ((dirtyFlags and 0x40008001L) != 0L) {
            TextViewBindingAdapter.setText(previousReasonTitle, previousTitle)
        }
        if ((dirtyFlags and 0x40010001L) != 0L) {
            previousReasonChevron.setImageDrawable(previousChevron)
            ViewUtils.setVisible(previousReasonDetail, previousExpanded)
        }
        if ((dirtyFlags and 0x40020001L) != 0L) {
            TextViewBindingAdapter.setText(previousReasonDetail, previousDetail)
        }
        if ((dirtyFlags and 0x40004001L) != 0L) {
            previousReasonIcon.setImageResource(previousIcon)
        }
        if ((dirtyFlags and 0x40000401L) != 0L) {
            TextViewBindingAdapter.setText(comparisonToggleButton, toggleText)
        }
        if ((dirtyFlags and 0x40000001L) != 0L) {
            comparisonToggleButton.setOnClickListener(toggleListener)
            previousReasonLayout.setOnClickListener(previousListener)
            otherReasonLayout.setOnClickListener(otherListener)
            weatherReasonLayout.setOnClickListener(weatherListener)
            comparisonInfoIcon.setOnClickListener(infoListener)
        }
        // Driven by the same flag, these two calls keep the unavailable layout and the comparison
        // content from showing together.
        if ((dirtyFlags and 0x40000003L) != 0L) {
            ViewUtils.setVisible(unavailableLayout, showUnavailable)
            ViewUtils.setGone(comparisonContent, showUnavailable)
        }
        if ((dirtyFlags and 0x40000201L) != 0L) {
            TextViewBindingAdapter.setText(comparisonSummaryText, summary)
        }
        if ((dirtyFlags and 0x40000801L) != 0L) {
            ViewUtils.setVisible(loadingAnimation, loading)
        }
        // Bits 0x4 and 0x8 both come from the account-details path. When details are null, the
        // card is hidden and the bill loading animation is shown instead.
        if ((dirtyFlags and 0x40000005L) != 0L) {
            ViewUtils.setVisible(comparisonCard, showCard)
        }
        if ((dirtyFlags and 0x40000009L) != 0L) {
            ViewUtils.setVisible(billLoadingAnimation, billMissing)
        }
        if ((dirtyFlags and 0x40000011L) != 0L) {
            TextViewBindingAdapter.setText(noticeText, noticeMessage)
        }
        // The notice text and its divider always share one visibility.
        if ((dirtyFlags and 0x40000021L) != 0L) {
            ViewUtils.setVisible(noticeText, showNotice)
            ViewUtils.setVisible(noticeDivider, showNotice)
        }
        if ((dirtyFlags and 0x42000001L) != 0L) {
            TextViewBindingAdapter.setText(otherReasonTitle, otherTitle)
        }
        if ((dirtyFlags and 0x44000001L) != 0L) {
            otherReasonChevron.setImageDrawable(otherChevron)
            ViewUtils.setVisible(otherReasonDetail, otherExpanded)
        }
        if ((dirtyFlags and 0x48000001L) != 0L) {
            TextViewBindingAdapter.setText(otherReasonDetail, otherDetail)
        }
        if ((dirtyFlags and 0x41000001L) != 0L) {
            otherReasonIcon.setImageResource(otherIcon)
        }
        // All three reason rows toggle together on showReasons, while each row's detail follows
        // its own expanded flag.
        if ((dirtyFlags and 0x40001001L) != 0L) {
            ViewUtils.setVisible(previousReasonLayout, showReasons)
            ViewUtils.setVisible(otherReasonLayout, showReasons)
            ViewUtils.setVisible(weatherReasonLayout, showReasons)
        }
        // Accessibility content descriptions come from getComparisonLabel for each row and are
        // written only when the SDK level check passes.
        if ((dirtyFlags and 0x40002001L) != 0L && getBuildSdkInt() >= 4) {
            previousReasonLayout.setContentDescription(previousDescription)
        }
        if ((dirtyFlags and 0x40800001L) != 0L && getBuildSdkInt() >= 4) {
            otherReasonLayout.setContentDescription(otherDescription)
        }
        if ((dirtyFlags and 0x40040001L) != 0L && getBuildSdkInt() >= 4) {
            weatherReasonLayout.setContentDescription(weatherDescription)
        }
        if ((dirtyFlags and 0x40000081L) != 0L) {
            ViewUtils.setVisible(comparisonSegmentedControl, showSegments)
        }
        if ((dirtyFlags and 0x40000101L) != 0L) {
            // Pushes the stored selection into the control, the reverse direction of
            // segmentedControlSelectionListener.
            ViewUtils.setSelectedIndex(comparisonSegmentedControl, selectedSegment)
        }
        if ((dirtyFlags and 0x40000000L) != 0L) {
            ViewUtils.setSelectionListener(comparisonSegmentedControl, segmentedControlSelectionListener)
        }
        // Sets the headline from the resource id chosen above.
        if ((dirtyFlags and 0x40000041L) != 0L) {
            comparisonHeadline.setText(headlineRes)
        }
        if ((dirtyFlags and 0x40100001L) != 0L) {
            TextViewBindingAdapter.setText(weatherReasonTitle, weatherTitle)
        }
        if ((dirtyFlags and 0x40200001L) != 0L) {
            weatherReasonChevron.setImageDrawable(weatherChevron)
            ViewUtils.setVisible(weatherReasonDetail, weatherExpanded)
        }
        if ((dirtyFlags and 0x40400001L) != 0L) {
            TextViewBindingAdapter.setText(weatherReasonDetail, weatherDetail)
        }
        if ((dirtyFlags and 0x40080001L) != 0L) {
            weatherReasonIcon.setImageResource(weatherIcon)
        }
    }

    /**
     * Flips the bill period flag through the properties[9] descriptor, then logs an event only
     * when the new state is expanded. value must be set before the first click; executeBindings
     * does so before attaching the listener.
     */
    class PreviousReasonClickListener : View.OnClickListener {
        lateinit var value: ComparisonViewModel

        override fun onClick(view: View) {
            val record = value
            record.isBillPeriodExpanded.setValue(record, ComparisonViewModel.properties[9], !record.isBillPeriodExpanded2())
            if (record.isBillPeriodExpanded2()) {
                AppUtils.logEvent("BillPreviousReason")
            }
        }
    }

    /**
     * Switches between the two comparison ids. The 2131363043 id moves to 2131362535, and any
     * other current id moves to 2131363043.
     */
    class ComparisonToggleClickListener : View.OnClickListener {
        lateinit var value: ComparisonViewModel

        override fun onClick(view: View) {
            val record = value
            if (record.getSelectedComparisonId() == 2131363043) {
                record.setSelectedComparison(2131362535)
                return
            }
            record.setSelectedComparison(2131363043)
        }
    }

    /**
     * Flips the weather flag through the properties[10] descriptor and logs only on expand.
     */
    class WeatherReasonClickListener : View.OnClickListener {
        lateinit var value: ComparisonViewModel

        override fun onClick(view: View) {
            val record = value
            record.isWeatherExpanded.setValue(record, ComparisonViewModel.properties[10], !record.isWeatherExpanded2())
            if (record.isWeatherExpanded2()) {
                AppUtils.logEvent("BillWeatherReason")
            }
        }
    }

    /**
     * Builds an info dialog from two fixed strings and shows it on the activity's support fragment
     * manager. The clicked view's context must be an AppCompatActivity for the cast to succeed.
     */
    class InfoClickListener : View.OnClickListener {
        lateinit var value: ComparisonViewModel

        override fun onClick(view: View) {
            val record = value
            val strings = record.usageRepository
            val title = strings.getString(2132017659)
            val message = strings.getString(2132017649)
            val dialog: DialogFragment = InfoDialogFragment(title, 0, message)
            val context = view.context
            dialog.show((context as AppCompatActivity).supportFragmentManager, "")
        }
    }

    /**
     * Flips the other-reason flag through the properties[11] descriptor and logs only on expand.
     */
    class OtherReasonClickListener : View.OnClickListener {
        lateinit var value: ComparisonViewModel

        override fun onClick(view: View) {
            val record = value
            record.isOtherExpanded.setValue(record, ComparisonViewModel.properties[11], !record.isOtherExpanded2())
            if (record.isOtherExpanded2()) {
                AppUtils.logEvent("BillOtherReason")
            }
        }
    }

    /**
     * Maps view ids to slots 28 to 42 so that mapBindings places those views at fixed positions in
     * the 43-entry array.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131362360, 28)
            sViewsWithIds.put(2131362359, 29)
            sViewsWithIds.put(2131362332, 30)
            sViewsWithIds.put(2131362331, 31)
            sViewsWithIds.put(2131362320, 32)
            sViewsWithIds.put(2131362396, 33)
            sViewsWithIds.put(2131362099, 34)
            sViewsWithIds.put(2131362101, 35)
            sViewsWithIds.put(2131362102, 36)
            sViewsWithIds.put(2131363538, 37)
            sViewsWithIds.put(2131363540, 38)
            sViewsWithIds.put(2131363541, 39)
            sViewsWithIds.put(2131362879, 40)
            sViewsWithIds.put(2131362881, 41)
            sViewsWithIds.put(2131362882, 42)
        }
    }
}
