/*
 * Binds the views of an outage-tracking list item to an AccountViewModel, and on each refresh
 * redoes only the work for what changed. The view model reports property changes through
 * onFieldChange, which ORs one bit per property into mDirtyFlags. setViewModel sets bit 0x1, and
 * invalidateAll sets 0x200000000. When requestRebind leads to executeBindings, that method takes
 * and clears the bits under the object's lock, computes only the values whose mask meets those
 * bits, and then writes them into the views under the same masks. Five event sets style groups of
 * views by comparing their status text with string resources, and the view model's concrete class
 * picks the color and background set.
 */
package app.ui.binding

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.appcompat.content.res.AppCompatResources

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratix.mobile.R
import com.draratix.mobile.ui.common.control.AnimatedImageView
import app.feature.ViewSizeBindings
import app.feature.ViewUtils as ViewVisibilityBindings
import helper.NavigationHelper as FontWeightAdapter
import app.ui.handlers.AccountViewModel
import v4.OutageStatus
import variants.AlternateAccountViewModel

class OutageItemBindingImpl(bindingComponent: DataBindingComponent?, root: View, headerText: TextView, subtitleText: TextView, firstIcon: AppCompatImageView, firstLabel: TextView, firstDetail: TextView, secondIcon: AppCompatImageView, secondLabel: TextView, thirdLabel: TextView, thirdIcon: AppCompatImageView, fourthLabel: TextView, firstBadge: View, fourthBadge: CardView, fourthIcon: ImageView, trailingIcon: AppCompatImageView, detailLabel: TextView, descriptionText: TextView, backgroundView: ConstraintLayout, statusTag: Button, statusText: TextView, timestampText: TextView, stateText: TextView, timeText: TextView, addressText: TextView, animatedIcon: AnimatedImageView, estimateText: TextView, reportedText: TextView, thirdBadge: AppCompatImageView, noteText: TextView, phoneText: TextView, accentView: ConstraintLayout, secondBadge: TextView, subtitleView: TextView, flagText: TextView, dividerView: View, extraView: View, flagView: View, linkView: View) : OutageItemBinding(bindingComponent, root, headerText, subtitleText, firstIcon, firstLabel, firstDetail, secondIcon, secondLabel, thirdLabel, thirdIcon, fourthLabel, firstBadge, fourthBadge, fourthIcon, trailingIcon, detailLabel, descriptionText, backgroundView, statusTag, statusText, timestampText, stateText, timeText, addressText, animatedIcon, estimateText, reportedText, thirdBadge, noteText, phoneText, accentView, secondBadge, subtitleView, flagText, dividerView, extraView, flagView, linkView) {

    companion object {
        /**
         * Pairs each layout id with its slot in the 44-entry array that mapBindings fills. Slot 43
         * is the one passed on by the private constructor, as headerText.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().also {
            it.put(R.id.widget_outage_error, 36)
            it.put(R.id.widget_outage_br, 37)
            it.put(R.id.launch_btn2, 38)
            it.put(R.id.bookmark_btn2, 39)
            it.put(R.id.widget_source_logo, 40)
            it.put(R.id.path_title, 41)
            it.put(R.id.store_name, 42)
            it.put(R.id.update_display_cb, 43)
        }
    }


    /**
     * Asks mapBindings for a 44-slot array of views under root, using sViewsWithIds for the id
     * lookups, and hands it to the private constructor. That constructor casts each slot to a
     * fixed view type, so a layout whose views have other types throws ClassCastException there.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 44, null, sViewsWithIds))

    // Slot 0 is the root layout, also passed on as backgroundView; slots 36 to 43 are found by id.
    // Every passed view except the footnote has its tag cleared.
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : this(bindingComponent, root,
        bindings[43] as TextView,
        bindings[20] as TextView,
        bindings[19] as AppCompatImageView,
        bindings[21] as TextView,
        bindings[24] as TextView,
        bindings[23] as AppCompatImageView,
        bindings[25] as TextView,
        bindings[28] as TextView,
        bindings[27] as AppCompatImageView,
        bindings[29] as TextView,
        bindings[35] as View,
        bindings[1] as CardView,
        bindings[9] as ImageView,
        bindings[15] as AppCompatImageView,
        bindings[16] as TextView,
        bindings[17] as TextView,
        bindings[0] as ConstraintLayout,
        bindings[5] as Button,
        bindings[10] as TextView,
        bindings[11] as TextView,
        bindings[7] as TextView,
        bindings[6] as TextView,
        bindings[3] as TextView,
        bindings[2] as AnimatedImageView,
        bindings[4] as TextView,
        bindings[32] as TextView,
        bindings[31] as AppCompatImageView,
        bindings[33] as TextView,
        bindings[14] as TextView,
        bindings[12] as ConstraintLayout,
        bindings[13] as TextView,
        bindings[34] as TextView,
        bindings[8] as TextView,
        bindings[18] as View,
        bindings[22] as View,
        bindings[26] as View,
        bindings[30] as View) {
        // Both dirty words start as all ones. invalidateAll at the end of this constructor
        // replaces them with the full-refresh bit alone, which still makes the first
        // executeBindings write every view.
        mDirtyFlags = -1L
        mDirtyFlagsExtra = -1L
        subtitleText.setTag(null)
        firstIcon.setTag(null)
        firstLabel.setTag(null)
        firstDetail.setTag(null)
        secondIcon.setTag(null)
        secondLabel.setTag(null)
        thirdLabel.setTag(null)
        thirdIcon.setTag(null)
        fourthLabel.setTag(null)
        firstBadge.setTag(null)
        fourthBadge.setTag(null)
        fourthIcon.setTag(null)
        trailingIcon.setTag(null)
        detailLabel.setTag(null)
        descriptionText.setTag(null)
        backgroundView.setTag(null)
        statusTag.setTag(null)
        statusText.setTag(null)
        timestampText.setTag(null)
        stateText.setTag(null)
        timeText.setTag(null)
        addressText.setTag(null)
        animatedIcon.setTag(null)
        estimateText.setTag(null)
        reportedText.setTag(null)
        thirdBadge.setTag(null)
        noteText.setTag(null)
        phoneText.setTag(null)
        accentView.setTag(null)
        secondBadge.setTag(null)
        subtitleView.setTag(null)
        flagText.setTag(null)
        dividerView.setTag(null)
        extraView.setTag(null)
        flagView.setTag(null)
        linkView.setTag(null)
        // setRootTag links the root view to this binding. invalidateAll comes last so the first
        // bind is requested only after every tag has been reset.
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Pending-change bits. 0x1 means a different view model was set, each bit from 0x2 through
     * 0x80000000 stands for one view-model property (see onFieldChangeViewModel), and 0x200000000
     * asks for a full refresh. Every read and write happens inside synchronized(this), so writers
     * and executeBindings see one consistent value.
     */
    @JvmField
    var mDirtyFlags: Long = 0

    /**
     * Reset to zero wherever mDirtyFlags is reset and checked beside it in hasPendingBindings. No
     * method in this class ORs bits into it.
     */
    @JvmField
    var mDirtyFlagsExtra: Long = 0

    /**
     * Returns true while any bit in either word is set, that is, from the moment a change is
     * recorded until executeBindings takes the bits. The check holds the same lock as the writers.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L || mDirtyFlagsExtra != 0L)
                return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Only the full-refresh bit is needed, because every mask tested in executeBindings
            // includes 0x200000000, so all values are recomputed and all views rewritten. Any
            // property bits pending before this call are dropped, since the full pass covers them.
            mDirtyFlags = 0x200000000L
            mDirtyFlagsExtra = 0
        }

        // Called outside the synchronized block, so the lock is released before the rebind is
        // scheduled.
        requestRebind()
    }

    /**
     * Only variable id 997, the view model, is handled; any other id returns false. For that id
     * the cast is unchecked, so anything other than an AccountViewModel or null throws
     * ClassCastException. Null is accepted and leaves all views at their empty defaults.
     */
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        if (variableId != 997) return false
        setViewModel(variableValue as AccountViewModel?)
        return true
    }

    override fun setViewModel(viewModel: AccountViewModel?) {
        // Registers this binding as the listener for the new view model under local field id 0.
        // This replaces the previous registration, so callbacks from an old view model stop
        // reaching onFieldChange, and passing null simply drops the registration.
        updateRegistration(0, viewModel)
        this.viewModel = viewModel
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so replacing the view model
            // refreshes every view, just as invalidateAll does.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // Tells observers of this binding that variable 997 changed, before the rebind is
        // requested.
        notifyPropertyChanged(997)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // Only local field id 0, the view model registered in setViewModel, is observed, so any
        // other id reports no change.
        when (localFieldId) {
            0 -> return onFieldChangeViewModel(observable as AccountViewModel?, fieldId)
        }
        return false
    }

    // Marks the dirty bits that depend on the changed view model property.
    private fun onFieldChangeViewModel(viewModel: AccountViewModel?, fieldId: Int): Boolean {
        // Field id 0 is the data binding id for "all properties changed". It gets bit 0x1, the
        // same bit as a new view model, so every view is refreshed. Returning true from any branch
        // asks the framework for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        else if (fieldId == 593) {
            synchronized(this) {
                // Sets every property bit from 0x2 through 0x80000000 except 0x100. All
                // property-driven views refresh, while the 0x100 group (variant colors and
                // backgrounds) and the 0x1 bit are left alone. In 0xfffffefe only bit 0 (0x1) and
                // bit 8 (0x100) are clear.
                mDirtyFlags = mDirtyFlags or 0xfffffefeL
            }
            return true
        }
        else if (fieldId == 597) {
            synchronized(this) {
                // From here on each property id sets exactly one bit, and that bit chooses the
                // views to rewrite. For example, fieldId 597 sets 0x2, which appears only in the
                // mask 0x200000003, so only backgroundView's visibility is updated.
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        else if (fieldId == 704) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        else if (fieldId == 960) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        else if (fieldId == 393) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        else if (fieldId == 595) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        else if (fieldId == 850) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        else if (fieldId == 596) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        else if (fieldId == 915) {
            synchronized(this) {
                // fieldId 915 sets 0x100, the styleFlags bit. It recomputes the firstBadge,
                // statusTag and accentView backgrounds and the tints of dividerView, extraView,
                // flagView and linkView.
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        else if (fieldId == 774) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        else if (fieldId == 30) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        else if (fieldId == 324) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        }
        else if (fieldId == 322) {
            synchronized(this) {
                // fieldId 322 sets 0x1000, the bit that recomputes etaText and rewrites stateText,
                // including the restored-outage switch to noteText.
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        }
        else if (fieldId == 887) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000L
            }
            return true
        }
        else if (fieldId == 824) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000L
            }
            return true
        }
        else if (fieldId == 594) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8000L
            }
            return true
        }
        else if (fieldId == 797) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10000L
            }
            return true
        }
        else if (fieldId == 578) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20000L
            }
            return true
        }
        else if (fieldId == 657) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40000L
            }
            return true
        }
        else if (fieldId == 878) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80000L
            }
            return true
        }
        else if (fieldId == 229) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100000L
            }
            return true
        }
        else if (fieldId == 592) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200000L
            }
            return true
        }
        else if (fieldId == 587) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400000L
            }
            return true
        }
        else if (fieldId == 586) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800000L
            }
            return true
        }
        else if (fieldId == 192) {
            synchronized(this) {
                // fieldId 192 sets 0x1000000, which reruns the first event set block and rewrites
                // subtitleText, firstIcon and extraView.
                mDirtyFlags = mDirtyFlags or 0x1000000L
            }
            return true
        }
        else if (fieldId == 191) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000000L
            }
            return true
        }
        else if (fieldId == 195) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000000L
            }
            return true
        }
        else if (fieldId == 194) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8000000L
            }
            return true
        }
        else if (fieldId == 198) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10000000L
            }
            return true
        }
        else if (fieldId == 199) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20000000L
            }
            return true
        }
        else if (fieldId == 656) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40000000L
            }
            return true
        }
        else if (fieldId == 979) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80000000L
            }
            return true
        }
        // Unknown property ids return false and leave the flags untouched, so the framework
        // requests no rebind for them.
        return false
    }

    override fun executeBindings() {
        // Copies and clears both words in one locked step. A change that arrives during the bind
        // then sets fresh bits and leads to another pass instead of being lost.
        var dirtyFlags: Long = synchronized(this) {
            val flags = this.mDirtyFlags
            this.mDirtyFlags = 0
            this.mDirtyFlagsExtra = 0
            flags
        }
        // Reads the field once so the whole pass uses one view model, even if setViewModel runs
        // meanwhile.
        val viewModel = this.viewModel
        // Each setter below is guarded by the same mask as the computation that feeds it. A
        // default such as null text, false visibility or 0 is therefore written only in a pass
        // where that bit is set, for example after a null view model is bound.
        var badgeMatchesSecondary: Boolean = false
        var dividerColor: Int = 0
        var flagViewColor: Int = 0
        var extraViewColor: Int = 0
        var linkViewColor: Int = 0
        var firstBadgeColor: Int = 0
        var badgeMatchesPrimary: Boolean = false
        var viewModelShowAccent: Boolean = false
        var viewModelNoteText: String? = null
        var viewModelStatusText: String? = null
        var timestampVisible: Boolean = false
        var viewModelPhoneText: String? = null
        var thirdLabelFontWeight: String? = null
        var extraViewWidth: Float = 0f
        var badgeIconRes: Int = 0
        var timestampFontWeight: String? = null
        var viewModelAddressText: String? = null
        var thirdIconSize: Float = 0f
        var secondIconSize: Float = 0f
        var viewModelFirstLabelText: String? = null
        var viewModelShowFlag: Boolean = false
        var viewModelStatusTagText: String? = null
        var statusTagBackground: Drawable? = null
        var detailLabelFontWeight: String? = null
        var trailingIconRes: Int = 0
        var dividerWidth: Float = 0f
        var viewModelShowStatusTag: Boolean = false
        var etaText: String? = null
        var viewModelSecondLabelText: String? = null
        var viewModelShowFourthBadge: Boolean = false
        var firstIconRes: Int = 0
        var viewModelTimestampText: String? = null
        var viewModelDescriptionText: String? = null
        var badgeEventStatus: String? = null
        var accentBackground: Drawable? = null
        var addressGravity: Int = 0
        var secondIconRes: Int = 0
        var viewModelShowBackground: Boolean = false
        var viewModelTimeText: String? = null
        var flagViewWidth: Float = 0f
        var viewModelFourthLabelText: String? = null
        var animatedIconRes: Int = 0
        var firstIconSize: Float = 0f
        var viewModelEstimateText: String? = null
        var estimateVisible: Boolean = false
        var subtitleFontWeight: String? = null
        var firstDetailFontWeight: String? = null
        var viewModelSubtitleText: String? = null
        var viewModelSecondBadgeText: String? = null
        var linkViewWidth: Float = 0f
        var thirdIconRes: Int = 0
        var viewModelShowStatus: Boolean = false
        var trailingIconSize: Float = 0f

        // 0x3ffffffff covers every bit this class puts into mDirtyFlags. With no such bit set, the
        // whole compute phase is skipped.
        if ((dirtyFlags and 0x3ffffffffL) != 0L) {
            // Each mask combines 0x200000000 (full refresh), 0x1 (new view model) and one property
            // bit. Here 0x208000001 adds 0x8000000, set by fieldId 194, so a change to property
            // 194 rereads secondLabelText and nothing else. With a null view model the text
            // becomes null.
            viewModelSecondLabelText = if ((dirtyFlags and 0x208000001L) != 0L && viewModel != null) viewModel.secondLabelText else null
            viewModelShowAccent = if ((dirtyFlags and 0x200080001L) != 0L && viewModel != null) viewModel.showAccent else false
            viewModelNoteText = if ((dirtyFlags and 0x240000001L) != 0L && viewModel != null) viewModel.noteText else null
            viewModelStatusText = if ((dirtyFlags and 0x200008001L) != 0L && viewModel != null) viewModel.statusText else null
            if ((dirtyFlags and 0x300000001L) != 0L && viewModel != null) {
                viewModel.getOutageTrackerData()
            }
            // Visible only when the view model exists, showTimestamp is true and timestampText is
            // neither null nor empty. An empty string hides the view exactly as null does.
            timestampVisible = if ((dirtyFlags and 0x200010001L) != 0L && viewModel != null && viewModel.showTimestamp) {
                val timestamp = viewModel.timestampText
                !(timestamp == null || timestamp.length == 0)
            } else {
                false
            }
            viewModelShowFourthBadge = if ((dirtyFlags and 0x200000005L) != 0L && viewModel != null) viewModel.showFourthBadge else false
            viewModelShowStatus = if ((dirtyFlags and 0x200004001L) != 0L && viewModel != null) viewModel.showStatus else false
            viewModelPhoneText = if ((dirtyFlags and 0x200200001L) != 0L && viewModel != null) viewModel.phoneText else null

            // The third event set styles thirdLabel, thirdIcon and linkView. Its status string is
            // compared with string resources 2132018355 and 2132017994, read through each view's
            // own resources. A null view model, event set or status leaves all three comparisons
            // false.
            val thirdEventFlags = dirtyFlags and 0x210000001L
            if (thirdEventFlags != 0L) {
                val eventSet = viewModel?.thirdEventSet
                // iconResourceFor receives the event set even when it is null. Only a null view
                // model yields 0 here.
                thirdIconRes = viewModel?.iconResourceFor(eventSet) ?: 0
                val eventStatus = eventSet?.status
                val thirdLabelMatchesSecondary: Boolean
                val thirdIconMatchesSecondary: Boolean
                val linkViewMatchesPrimary: Boolean
                if (eventStatus != null) {
                    thirdLabelMatchesSecondary = eventStatus == thirdLabel.resources.getString(2132018355)
                    thirdIconMatchesSecondary = eventStatus == thirdIcon.resources.getString(2132018355)
                    linkViewMatchesPrimary = eventStatus == linkView.resources.getString(2132017994)
                } else {
                    thirdIconMatchesSecondary = false
                    linkViewMatchesPrimary = false
                    thirdLabelMatchesSecondary = false
                }
                if (thirdEventFlags != 0L) {
                    // These outcome bits go only into the local copy, above 0x3ffffffff, so
                    // mDirtyFlags and hasPendingBindings are not affected.
                    dirtyFlags = dirtyFlags or (if (thirdLabelMatchesSecondary) 9007199254740992L else 4503599627370496L)
                }
                if ((dirtyFlags and 0x210000001L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (thirdIconMatchesSecondary) 576460752303423488L else 288230376151711744L)
                }
                if ((dirtyFlags and 0x210000001L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (linkViewMatchesPrimary) 2305843009213693952L else 1152921504606846976L)
                }
                // Worked example: a status equal to resource 2132018355 makes thirdLabel bold and
                // sizes thirdIcon with dimension 2131165349. Any other status, or none, gives
                // "normal" and 2131166034. linkView's width uses 2131165285 only on a match with
                // 2132017994, and 2131166033 otherwise.
                thirdLabelFontWeight = if (thirdLabelMatchesSecondary) "bold" else "normal"
                thirdIconSize = thirdIcon.resources.getDimension(if (thirdIconMatchesSecondary) 2131165349 else 2131166034)
                linkViewWidth = linkView.resources.getDimension(if (linkViewMatchesPrimary) 2131165285 else 2131166033)
            }

            viewModelFourthLabelText = if ((dirtyFlags and 0x220000001L) != 0L && viewModel != null) viewModel.fourthLabelText else null

            // The badge event set drives the font weights of reportedText and timestampText and
            // the icon of thirdBadge.
            val badgeEventFlags = dirtyFlags and 0x200040001L
            if (badgeEventFlags != 0L) {
                val eventSet = viewModel?.badgeEventSet
                badgeEventStatus = eventSet?.status
                badgeIconRes = viewModel?.iconResourceFor(eventSet) ?: 0
                val timestampMatchesPrimary: Boolean
                if (badgeEventStatus != null) {
                    badgeMatchesPrimary = badgeEventStatus == reportedText.resources.getString(2132017994)
                    timestampMatchesPrimary = badgeEventStatus == timestampText.resources.getString(2132017994)
                } else {
                    badgeMatchesPrimary = false
                    timestampMatchesPrimary = false
                }
                if (badgeEventFlags != 0L) {
                    if (badgeMatchesPrimary) {
                        // Bit 0x100000000000 means "badge status is not equal to 2132017994".
                        // After this block, that bit decides whether reportedText is also compared
                        // with 2132018355.
                        dirtyFlags = dirtyFlags or 0x200000000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100000000000L
                    }
                }
                if ((dirtyFlags and 0x200040001L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (timestampMatchesPrimary) 562949953421312L else 281474976710656L)
                }
                // The sense is reversed from the other groups. A match with 2132017994 makes
                // timestampText normal, and anything else, including a null status, makes it bold.
                timestampFontWeight = if (timestampMatchesPrimary) "normal" else "bold"
            }

            viewModelFirstLabelText = if ((dirtyFlags and 0x202000001L) != 0L && viewModel != null) viewModel.firstLabelText else null
            viewModelAddressText = if ((dirtyFlags and 0x200000021L) != 0L && viewModel != null) viewModel.addressText else null
            // OutageStatus.fromValue maps rawStatus. POWER_RESTORED centers the address, and every
            // other result aligns it to the start. With a null view model, 0 (Gravity.NO_GRAVITY)
            // is written.
            addressGravity = if ((dirtyFlags and 0x200000011L) != 0L && viewModel != null) {
                when (OutageStatus.fromValue(viewModel.rawStatus)) {
                    OutageStatus.POWER_RESTORED -> Gravity.CENTER
                    else -> Gravity.START
                }
            } else {
                0
            }
            viewModelShowFlag = if ((dirtyFlags and 0x200002001L) != 0L && viewModel != null) viewModel.showFlag else false
            // A null view model gives false, which is passed to setVisible for the root layout
            // below.
            viewModelShowBackground = (dirtyFlags and 0x200000003L) != 0L && (viewModel?.showBackground ?: false)
            viewModelStatusTagText = if ((dirtyFlags and 0x200000401L) != 0L && viewModel != null) viewModel.statusTagText else null

            // Colors and backgrounds depend on which view model variant is bound.
            val styleFlags = dirtyFlags and 0x200000101L
            if (styleFlags != 0L) {
                // A null view model is not an AlternateAccountViewModel, so it gets the default
                // color and drawable set. Only that subclass picks the second resource of each
                // pair.
                val isAlternate = viewModel is AlternateAccountViewModel
                if (styleFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (!isAlternate) 144256509679763456L else 72128254839881728L)
                }
                dividerColor = if (!isAlternate) ViewDataBinding.getColorFromResource(dividerView, 2131100537) else ViewDataBinding.getColorFromResource(dividerView, 2131100539)
                flagViewColor = if (!isAlternate) ViewDataBinding.getColorFromResource(flagView, 2131100537) else ViewDataBinding.getColorFromResource(flagView, 2131100539)
                extraViewColor = if (!isAlternate) ViewDataBinding.getColorFromResource(extraView, 2131100537) else ViewDataBinding.getColorFromResource(extraView, 2131100539)
                // Drawables are loaded through AppCompatResources, each with the context of the
                // view that shows it.
                statusTagBackground = if (!isAlternate) AppCompatResources.getDrawable(statusTag.context, 2131231253) else AppCompatResources.getDrawable(statusTag.context, 2131231258)
                firstBadgeColor = if (!isAlternate) ViewDataBinding.getColorFromResource(firstBadge, 2131100546) else ViewDataBinding.getColorFromResource(firstBadge, 2131100549)
                linkViewColor = if (!isAlternate) ViewDataBinding.getColorFromResource(linkView, 2131100537) else ViewDataBinding.getColorFromResource(linkView, 2131100539)
                accentBackground = if (!isAlternate) AppCompatResources.getDrawable(accentView.context, 2131231755) else AppCompatResources.getDrawable(accentView.context, 2131231756)
            }

            // The second event set styles the font weight of firstDetail, the size and image of
            // secondIcon, and the width of flagView. Its comparisons and null fallbacks follow the
            // same rules as the third set.
            val secondEventFlags = dirtyFlags and 0x204000001L
            if (secondEventFlags != 0L) {
                val eventSet = viewModel?.secondEventSet
                val eventStatus = eventSet?.status
                secondIconRes = viewModel?.iconResourceFor(eventSet) ?: 0
                val flagViewMatchesPrimary: Boolean
                val secondIconMatchesSecondary: Boolean
                val firstDetailMatchesSecondary: Boolean
                if (eventStatus != null) {
                    flagViewMatchesPrimary = eventStatus == flagView.resources.getString(2132017994)
                    secondIconMatchesSecondary = eventStatus == secondIcon.resources.getString(2132018355)
                    firstDetailMatchesSecondary = eventStatus == firstDetail.resources.getString(2132018355)
                } else {
                    flagViewMatchesPrimary = false
                    firstDetailMatchesSecondary = false
                    secondIconMatchesSecondary = false
                }
                if (secondEventFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (flagViewMatchesPrimary) 36028797018963968L else 18014398509481984L)
                }
                if ((dirtyFlags and 0x204000001L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (secondIconMatchesSecondary) Long.MIN_VALUE else 4611686018427387904L)
                }
                if ((dirtyFlags and 0x204000001L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (firstDetailMatchesSecondary) 8796093022208L else 4398046511104L)
                }
                flagViewWidth = flagView.resources.getDimension(if (flagViewMatchesPrimary) 2131165285 else 2131166033)
                secondIconSize = secondIcon.resources.getDimension(if (secondIconMatchesSecondary) 2131165349 else 2131166034)
                firstDetailFontWeight = if (firstDetailMatchesSecondary) "bold" else "normal"
            }

            // Visible only for a non-null, non-empty estimateText. The text itself is written
            // under the separate mask 0x200000081, so property 850 toggles visibility while
            // property 596 changes the text.
            estimateVisible = (dirtyFlags and 0x200000041L) != 0L && viewModel != null && !viewModel.estimateText.isNullOrEmpty()
            viewModelTimeText = if ((dirtyFlags and 0x200000801L) != 0L && viewModel != null) viewModel.timeText else null

            // The trailing event set styles the size and image of trailingIcon, the font weight of
            // detailLabel and the width of dividerView, with the same resource pairs as the other
            // sets.
            val trailingEventFlags = dirtyFlags and 0x200400001L
            if (trailingEventFlags != 0L) {
                val eventSet = viewModel?.trailingEventSet
                trailingIconRes = viewModel?.iconResourceFor(eventSet) ?: 0
                val eventStatus = eventSet?.status
                val trailingIconMatchesSecondary: Boolean
                val detailLabelMatchesSecondary: Boolean
                val dividerMatchesPrimary: Boolean
                if (eventStatus != null) {
                    trailingIconMatchesSecondary = eventStatus == trailingIcon.resources.getString(2132018355)
                    detailLabelMatchesSecondary = eventStatus == detailLabel.resources.getString(2132018355)
                    dividerMatchesPrimary = eventStatus == dividerView.resources.getString(2132017994)
                } else {
                    dividerMatchesPrimary = false
                    trailingIconMatchesSecondary = false
                    detailLabelMatchesSecondary = false
                }
                if (trailingEventFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (detailLabelMatchesSecondary) 2199023255552L else 1099511627776L)
                }
                if ((dirtyFlags and 0x200400001L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (dividerMatchesPrimary) 2251799813685248L else 1125899906842624L)
                }
                trailingIconSize = trailingIcon.resources.getDimension(if (trailingIconMatchesSecondary) 2131165349 else 2131166034)
                detailLabelFontWeight = if (detailLabelMatchesSecondary) "bold" else "normal"
                dividerWidth = dividerView.resources.getDimension(if (dividerMatchesPrimary) 2131165285 else 2131166033)
            }

            // The first event set styles the font weight of subtitleText, the size and image of
            // firstIcon, and the width of extraView. A null status gives normal weight and the
            // 2131166034 and 2131166033 dimensions.
            val firstEventFlags = dirtyFlags and 0x201000001L
            if (firstEventFlags != 0L) {
                val eventSet = viewModel?.firstEventSet
                val eventStatus = eventSet?.status
                firstIconRes = viewModel?.iconResourceFor(eventSet) ?: 0
                val firstIconMatchesSecondary: Boolean
                val subtitleMatchesSecondary: Boolean
                val extraViewMatchesPrimary: Boolean
                if (eventStatus != null) {
                    firstIconMatchesSecondary = eventStatus == firstIcon.resources.getString(2132018355)
                    subtitleMatchesSecondary = eventStatus == subtitleText.resources.getString(2132018355)
                    extraViewMatchesPrimary = eventStatus == extraView.resources.getString(2132017994)
                } else {
                    firstIconMatchesSecondary = false
                    extraViewMatchesPrimary = false
                    subtitleMatchesSecondary = false
                }
                if (firstEventFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (firstIconMatchesSecondary) 137438953472L else 68719476736L)
                }
                firstIconSize = firstIcon.resources.getDimension(if (firstIconMatchesSecondary) 2131165349 else 2131166034)
                subtitleFontWeight = if (subtitleMatchesSecondary) "bold" else "normal"
                extraViewWidth = if (extraViewMatchesPrimary) {
                    extraView.resources.getDimension(2131165285)
                } else {
                    extraView.resources.getDimension(2131166033)
                }
            }

            // Maps the tracker status string to a drawable. For example, "Crew On Site" selects
            // 2131231229, while null tracker data, a null status or any other text falls back to
            // 2131231417. Matching is exact and case-sensitive, and only a null view model writes
            // 0.
            animatedIconRes = if ((dirtyFlags and 0x200000009L) != 0L && viewModel != null) {
                val trackerData = viewModel.getOutageTrackerData()
                val trackerStatus = trackerData?.status
                when (trackerStatus) {
                    "Power Restored" -> 2131231228
                    "Crew Assigned" -> 2131231226
                    "Crew En Route" -> 2131231227
                    "Crew On Site" -> 2131231229
                    "Outage Reported" -> 2131231230
                    else -> 2131231417
                }
            } else {
                0
            }
            viewModelSecondBadgeText = if ((dirtyFlags and 0x200100001L) != 0L && viewModel != null) viewModel.secondBadgeText else null
            viewModelTimestampText = if ((dirtyFlags and 0x200020001L) != 0L && viewModel != null) viewModel.timestampText else null
            viewModelDescriptionText = if ((dirtyFlags and 0x200800001L) != 0L && viewModel != null) viewModel.descriptionText else null
            viewModelEstimateText = if ((dirtyFlags and 0x200000081L) != 0L && viewModel != null) viewModel.estimateText else null
            viewModelShowStatusTag = if ((dirtyFlags and 0x200000201L) != 0L && viewModel != null) viewModel.showStatusTag else false
            viewModelSubtitleText = if ((dirtyFlags and 0x280000001L) != 0L && viewModel != null) viewModel.subtitleText else null
            // A restored outage shows the note text instead of the ETA.
            etaText = if ((dirtyFlags and 0x200001001L) != 0L && viewModel != null) {
                // Null tracker data or a null status skips fromValue and shows etaText. A status
                // that fromValue maps to POWER_RESTORED shows noteText in stateText instead.
                val trackerData = viewModel.getOutageTrackerData()
                val trackerStatus = trackerData?.status
                val outageStatus = if (trackerStatus != null) OutageStatus.fromValue(trackerStatus) else null
                when (outageStatus) {
                    OutageStatus.POWER_RESTORED -> viewModel.noteText
                    else -> viewModel.etaText
                }
            } else {
                null
            }
        }

        // Runs only when the badge block set 0x100000000000, that is, when the status did not
        // match 2132017994. Example: a status equal to 2132018355 makes badgeMatchesPrimary false,
        // so the bit is set, this comparison is true, and reportedText becomes bold.
        if ((dirtyFlags and 0x100000000000L) != 0L && badgeEventStatus != null) {
            badgeMatchesSecondary = badgeEventStatus == reportedText.resources.getString(2132018355)
        }
        val badgeFlags = dirtyFlags and 0x200040001L
        // reportedText is bold when the badge status matches either resource and normal otherwise.
        // The null branch is never applied, because the setter below checks the same badgeFlags.
        val reportedFontWeight: String? = if (badgeFlags != 0L) {
            if (badgeMatchesPrimary || badgeMatchesSecondary) "bold" else "normal"
        } else {
            null
        }

        // The apply phase starts here. Each block tests the same mask as the computation that
        // produced its values, so views receive only values computed in this pass.
        if ((dirtyFlags and 0x201000001L) != 0L) {
            FontWeightAdapter.setFontWeight(subtitleText, subtitleFontWeight)
            ViewSizeBindings.setViewWidth(firstIcon, firstIconSize)
            ViewSizeBindings.setViewHeight(firstIcon, firstIconSize)
            firstIcon.setImageResource(firstIconRes)
            ViewSizeBindings.setViewWidth(extraView, extraViewWidth)
        }
        if ((dirtyFlags and 0x202000001L) != 0L) {
            TextViewBindingAdapter.setText(firstLabel, viewModelFirstLabelText)
        }
        if ((dirtyFlags and 0x204000001L) != 0L) {
            FontWeightAdapter.setFontWeight(firstDetail, firstDetailFontWeight)
            ViewSizeBindings.setViewWidth(secondIcon, secondIconSize)
            ViewSizeBindings.setViewHeight(secondIcon, secondIconSize)
            secondIcon.setImageResource(secondIconRes)
            ViewSizeBindings.setViewWidth(flagView, flagViewWidth)
        }
        if ((dirtyFlags and 0x208000001L) != 0L) {
            TextViewBindingAdapter.setText(secondLabel, viewModelSecondLabelText)
        }
        if ((dirtyFlags and 0x210000001L) != 0L) {
            FontWeightAdapter.setFontWeight(thirdLabel, thirdLabelFontWeight)
            ViewSizeBindings.setViewWidth(thirdIcon, thirdIconSize)
            ViewSizeBindings.setViewHeight(thirdIcon, thirdIconSize)
            thirdIcon.setImageResource(thirdIconRes)
            ViewSizeBindings.setViewWidth(linkView, linkViewWidth)
        }
        if ((dirtyFlags and 0x220000001L) != 0L) {
            TextViewBindingAdapter.setText(fourthLabel, viewModelFourthLabelText)
        }
        // Colors arrive as ints. firstBadge gets a solid ColorDrawable, and the four narrow views
        // keep their own backgrounds and get a tint.
        if ((dirtyFlags and 0x200000101L) != 0L) {
            firstBadge.background = ColorDrawable(firstBadgeColor)
            statusTag.background = statusTagBackground
            accentView.background = accentBackground
            // backgroundTintList exists from API 21, so on older devices these four views keep
            // their untinted backgrounds.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                dividerView.backgroundTintList = ColorStateList.valueOf(dividerColor)
                extraView.backgroundTintList = ColorStateList.valueOf(extraViewColor)
                flagView.backgroundTintList = ColorStateList.valueOf(flagViewColor)
                linkView.backgroundTintList = ColorStateList.valueOf(linkViewColor)
            }
        }
        if ((dirtyFlags and 0x200000005L) != 0L) {
            // fourthBadge follows showFourthBadge through fieldId 704 (bit 0x4).
            ViewVisibilityBindings.setVisible(fourthBadge, viewModelShowFourthBadge)
        }
        if ((dirtyFlags and 0x200004001L) != 0L) {
            ViewVisibilityBindings.setVisible(fourthIcon, viewModelShowStatus)
            ViewVisibilityBindings.setVisible(statusText, viewModelShowStatus)
        }
        if ((dirtyFlags and 0x200400001L) != 0L) {
            ViewSizeBindings.setViewWidth(trailingIcon, trailingIconSize)
            ViewSizeBindings.setViewHeight(trailingIcon, trailingIconSize)
            trailingIcon.setImageResource(trailingIconRes)
            FontWeightAdapter.setFontWeight(detailLabel, detailLabelFontWeight)
            ViewSizeBindings.setViewWidth(dividerView, dividerWidth)
        }
        if ((dirtyFlags and 0x200800001L) != 0L) {
            TextViewBindingAdapter.setText(descriptionText, viewModelDescriptionText)
        }
        // backgroundView is the root layout, so a false showBackground affects the whole item.
        if ((dirtyFlags and 0x200000003L) != 0L) {
            ViewVisibilityBindings.setVisible(backgroundView, viewModelShowBackground)
        }
        if ((dirtyFlags and 0x200000201L) != 0L) {
            ViewVisibilityBindings.setVisible(statusTag, viewModelShowStatusTag)
        }
        if ((dirtyFlags and 0x200000401L) != 0L) {
            TextViewBindingAdapter.setText(statusTag, viewModelStatusTagText)
        }
        if ((dirtyFlags and 0x200008001L) != 0L) {
            TextViewBindingAdapter.setText(statusText, viewModelStatusText)
        }
        if ((dirtyFlags and 0x200010001L) != 0L) {
            // timestampText's visibility and its text use different bits (0x10000 and 0x20000), so
            // each can change without the other.
            ViewVisibilityBindings.setVisible(timestampText, timestampVisible)
        }
        if ((dirtyFlags and 0x200020001L) != 0L) {
            TextViewBindingAdapter.setText(timestampText, viewModelTimestampText)
        }
        // Reuses badgeFlags from above. timestampText's font weight and the thirdBadge icon come
        // from the badge event set, not from the timestamp properties.
        if (badgeFlags != 0L) {
            FontWeightAdapter.setFontWeight(timestampText, timestampFontWeight)
            FontWeightAdapter.setFontWeight(reportedText, reportedFontWeight)
            thirdBadge.setImageResource(badgeIconRes)
        }
        // stateText shows etaText, or noteText for a restored outage, as chosen in the compute
        // phase.
        if ((dirtyFlags and 0x200001001L) != 0L) {
            TextViewBindingAdapter.setText(stateText, etaText)
        }
        if ((dirtyFlags and 0x200000801L) != 0L) {
            TextViewBindingAdapter.setText(timeText, viewModelTimeText)
        }
        // addressText alignment follows rawStatus and is independent of the address text, which is
        // written under mask 0x200000021.
        if ((dirtyFlags and 0x200000011L) != 0L) {
            addressText.gravity = addressGravity
        }
        if ((dirtyFlags and 0x200000021L) != 0L) {
            TextViewBindingAdapter.setText(addressText, viewModelAddressText)
        }
        if ((dirtyFlags and 0x200000009L) != 0L) {
            // The drawable chosen from the tracker status is set on animatedIcon, and this block
            // runs only with bit 0x8 (fieldId 960), 0x1 or a full refresh.
            animatedIcon.setImageResource(animatedIconRes)
        }
        if ((dirtyFlags and 0x200000041L) != 0L) {
            ViewVisibilityBindings.setVisible(estimateText, estimateVisible)
        }
        if ((dirtyFlags and 0x200000081L) != 0L) {
            TextViewBindingAdapter.setText(estimateText, viewModelEstimateText)
        }
        if ((dirtyFlags and 0x240000001L) != 0L) {
            TextViewBindingAdapter.setText(noteText, viewModelNoteText)
        }
        if ((dirtyFlags and 0x200200001L) != 0L) {
            TextViewBindingAdapter.setText(phoneText, viewModelPhoneText)
        }
        if ((dirtyFlags and 0x200080001L) != 0L) {
            ViewVisibilityBindings.setVisible(accentView, viewModelShowAccent)
        }
        if ((dirtyFlags and 0x200100001L) != 0L) {
            TextViewBindingAdapter.setText(secondBadge, viewModelSecondBadgeText)
        }
        if ((dirtyFlags and 0x280000001L) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, viewModelSubtitleText)
        }
        if ((dirtyFlags and 0x200002001L) != 0L) {
            // flagText's visibility follows showFlag through fieldId 887 (bit 0x2000). This is the
            // last view written in the pass.
            ViewVisibilityBindings.setVisible(flagText, viewModelShowFlag)
        }
    }
}
