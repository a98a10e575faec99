package app.ui.handlers

import androidx.databinding.BaseObservable
import com.draratix.mobile.BR
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.service.entity.EventSet
import com.draratix.mobile.service.entity.OutageTrackerData

/**
 * The outage tracker card (layout_outage_tracker, OutageItemBinding): the tracker reply of an
 * account's service point, asked for (outage/tracker through SessionHolder.checkServicePoint) when
 * the model is made; its answer is announced as BR.outageTrackerData.
 */
open class AccountViewModel(accountNumber: String, deviceId: String?, servicePoint: String?) : BaseObservable() {
    private var trackerData: OutageTrackerData? = null

    init {
        DraratixMobileApplication.getServiceFactory().sessionHolder()
            .checkServicePoint(accountNumber, deviceId, servicePoint) { result ->
                trackerData = result.data
                notifyPropertyChanged(BR.outageTrackerData)
            }
    }

    /** The tracker reply: the outage's status and estimated restoration time; null until it answers, or when it failed. */
    fun getOutageTrackerData(): OutageTrackerData? = trackerData

    /** The card shows once the tracker has answered. */
    val showBackground: Boolean get() = trackerData != null

    /** The tracker's status as it gives it ("" before it answers). */
    val rawStatus: String get() = trackerData?.status ?: ""

    /** The tracker's status, shown with its icon while there is one. */
    val statusText: String? get() = trackerData?.status
    val showStatus: Boolean get() = statusText != null

    /** The estimated restoration time as the tracker gives it. */
    val estimateText: String? get() = trackerData?.estimatedRestorationTime

    // Nothing in the tree gives the rest: the tracker reply carries only the status and the
    // restoration time, no steps (EventSets), texts or flags of the card's own.
    val trailingEventSet: EventSet? = null
    val firstEventSet: EventSet? = null
    val secondEventSet: EventSet? = null
    val thirdEventSet: EventSet? = null
    val badgeEventSet: EventSet? = null
    val descriptionText: String? = null
    val firstLabelText: String? = null
    val secondLabelText: String? = null
    val fourthLabelText: String? = null
    val timestampText: String? = null
    val showTimestamp: Boolean = false
    val etaText: String? = null
    val noteText: String? = null
    val timeText: String? = null
    val addressText: String? = null
    val phoneText: String? = null
    val subtitleText: String? = null
    val secondBadgeText: String? = null
    val statusTagText: String? = null
    val showStatusTag: Boolean = false
    val showFourthBadge: Boolean = false
    val showAccent: Boolean = false
    val showFlag: Boolean = false

    /** A step's icon by its status: a check once completed, a ring while in progress, an empty circle before. */
    fun iconResourceFor(eventSet: EventSet?): Int {
        val resources = DraratixMobileApplication.getServiceFactory().resourceProvider()
        return when (eventSet?.status) {
            resources.getString(R.string.outage_tracker_step_completed) -> R.drawable.ic_check_circle
            resources.getString(R.string.outage_tracker_step_in_progress) -> R.drawable.ic_radio_button
            else -> R.drawable.choice_unselected
        }
    }
}
