/*
 * Binds a ReportOutagePresenter to an outage-report panel: account labels, a status image and
 * hint, visibility of several layouts, a verification check box, a three-way segmented control and
 * three text inputs backed by the presenter's contact. setViewModel registers the presenter under
 * local field 0. onChangeViewModel turns each presenter property id into one or more dirty bits.
 * executeBindings takes and clears those bits under the lock and refreshes only the views whose
 * masks overlap them. The inner listeners write user edits back into the presenter and raise
 * property ids, which return through onChangeViewModel to refresh the dependent views.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.Observable
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import app.feature.ViewUtils
import app.ui.callbacks.ReportOutagePresenter
import com.draratix.mobile.ui.common.control.AnimatedImageView
import com.draratix.mobile.ui.common.control.DraratixSegmentedControl
import com.google.android.material.textfield.TextInputEditText
import model.ContactInfo

class StatusPanelBinding : StatusPanelBindingBase {
    /**
     * Each listener is created once with the binding and attached to its view only when the
     * full-rebind bit 0x20000 is set.
     */
    val boxListener: BoxCheckedListener = BoxCheckedListener()
    val segmentListener: SegmentChangeListener = SegmentChangeListener()
    val replyListener: ReplyTextListener = ReplyTextListener()
    val subjectListener: SubjectTextListener = SubjectTextListener()
    val noteListener: NoteTextListener = NoteTextListener()

    // Pending rebind bits; -1 keeps every expression dirty until invalidateAll() runs.
    var dirtyFlags_: Long = -1L
    /**
     * These views are held here rather than passed to the base constructor; the constructor
     * assigns each one from its slot in the mapped array.
     */
    val mainLayout: LinearLayout
    val segmentedControl: DraratixSegmentedControl
    val replyInput: TextInputEditText
    val spacer: View
    val contentLayout: ConstraintLayout
    val statusLabel: TextView
    val titleLabel: TextView

    /**
     * mapBindings fills an 18-slot array, using sViewsWithIds for views found by id alone, and the
     * private constructor then casts those slots.
     */
    constructor(component: DataBindingComponent?, view: View): this(component, view, mapBindings(component, view, 18, null, sViewsWithIds))

    /**
     * Slot 0 is the root ScrollView; slot 17, registered through sViewsWithIds, is passed to the
     * base as a TextView.
     */
    private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>): super(component, view,
        os[9] as CheckBox, os[2] as TextView,
        os[1] as TextView,
        os[12] as TextInputEditText,
        os[17] as TextView, os[4] as AnimatedImageView, os[6] as LinearLayout,
        os[5] as TextView,
        os[14] as TextInputEditText
    ) {
        // Tags are only needed to locate views during mapBindings, so each bound view's tag is
        // cleared.
        checkBox.tag = null
        (os[0] as ScrollView).tag = null
        mainLayout = os[10] as LinearLayout
        mainLayout.tag = null
        segmentedControl = os[11] as DraratixSegmentedControl
        segmentedControl.tag = null
        replyInput = os[13] as TextInputEditText
        replyInput.tag = null
        spacer = os[15] as View
        spacer.tag = null
        contentLayout = os[3] as ConstraintLayout
        contentLayout.tag = null
        statusLabel = os[7] as TextView
        statusLabel.tag = null
        titleLabel = os[8] as TextView
        titleLabel.tag = null
        secondaryLabel.tag = null
        primaryLabel.tag = null
        subjectInput.tag = null
        imageView.tag = null
        detailsLayout.tag = null
        hintLabel.tag = null
        noteInput.tag = null
        // setRootTag ties the binding to the root view; invalidateAll then schedules the first
        // full bind.
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Registering under local field 0 routes the presenter's property changes to onFieldChange.
     * Bit 0x1 is in every presenter-derived mask, so the next pass recomputes all of them.
     * Observers of this binding are notified with id 997.
     */
    override fun setViewModel(viewModel: ReportOutagePresenter?) {
        updateRegistration(0, viewModel)
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags_ = dirtyFlags_ or 1L
        }
        notifyPropertyChanged(997)
        requestRebind()
    }

    /**
     * Any variable id is taken as the presenter; a value of another type fails the cast with
     * ClassCastException.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        setViewModel(value as ReportOutagePresenter?)
        return true
    }

    // Recomputes only the expressions whose dirty bits are set, then pushes them to the views.
    public override fun executeBindings() {
        // Taking and zeroing the flags under one lock means bits set during this pass start a new
        // pass rather than being cleared unseen.
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags_
            this.dirtyFlags_ = 0
        }
        val p: ReportOutagePresenter? = viewModel
        var hintText: String? = null
        var oStateTitleText: String? = null
        var oStateHintText: String? = null
        var oVerified = false
        var segmentIndex = 0
        var contentVisible = false
        var oStateSecondaryText: String? = null
        var secondaryEmpty = false
        var blocked = false
        var checkBoxBlocked = false
        var ready = false
        var p2NoteRaw: String? = null
        var p2ReplyRaw: String? = null
        var detailsVisible = false
        var contentDescription: String? = null
        var mainVisible = false
        var p1SubjectRaw: String? = null
        var oStatePrimaryText: String? = null
        var drawable: Drawable? = null
        // 0x3ffff covers bits 0x1 through 0x20000; with none of them set, nothing below writes to
        // a view.
        if ((dirtyFlags and 0x3ffffL) != 0L) {
            if ((dirtyFlags and 0x28001L) != 0L && p != null) {
                p2NoteRaw = p.contact.unusualMessage
            }
            if ((dirtyFlags and 0x20005L) != 0L) {
                // accountNumber comes from the session's current account when there is one, and
                // otherwise falls back to config's masked number. With no presenter it stays null
                // and is still passed to String.format.
                val accountNumber: String? = if (p != null) {
                    val account = p.session.currentAccount()
                    if (account != null) account.accountNumber else p.config.maskedAccountNumber
                } else {
                    null
                }
                contentDescription = String.format(primaryLabel.resources.getString(2132017325), accountNumber)
            }
            if ((dirtyFlags and 0x20101L) != 0L && p != null) {
                oStateTitleText = if (p.isReady()) p.strings.getString(2132018551) else p.strings.getString(2132018549)
            }
            if ((dirtyFlags and 0x20081L) != 0L && p != null) {
                oStateHintText = if (p.isReady()) p.strings.getString(2132018552) else p.strings.getString(2132018550)
            }
            // The value starts as an empty string, so the content description is cleared when no
            // branch builds one. With a session config, a non-empty accountAddress yields the
            // account-number string and the address string joined by one space. Without a session
            // config, the masked config values are used, but only when isRestricted is true and
            // maskedAddress is non-empty.
            if ((dirtyFlags and 0x20003L) != 0L && p != null) {
                val sessionConfig = p.sessionConfig
                oStatePrimaryText = ""
                val strings = p.strings
                if (sessionConfig != null) {
                    val accountName = sessionConfig.accountAddress
                    if (accountName != null && !accountName.isEmpty()) {
                        oStatePrimaryText = StringBuilder()
                            .append(strings.getString(2132017325, sessionConfig.accountNumber))
                            .append(" ")
                            .append(strings.getString(2132019426, accountName))
                            .toString()
                    }
                } else if (p.isRestricted) {
                    val fallbackName: String? = p.config.maskedAddress
                    if (fallbackName != null && !fallbackName.isEmpty()) {
                        oStatePrimaryText = StringBuilder()
                            .append(strings.getString(2132017325, p.config.maskedAccountNumber))
                            .append(" ")
                            .append(strings.getString(2132019426, p.config.maskedAddress))
                            .toString()
                    }
                }
            }
            if ((dirtyFlags and 0x24001L) != 0L && p != null) {
                p2ReplyRaw = p.contact.phoneExtension
            }
            if ((dirtyFlags and 0x20201L) != 0L && p != null) {
                oVerified = p.isVerified
            }
            if ((dirtyFlags and 0x21001L) != 0L && p != null) {
                // Ordinals 1 and 2 become segment indexes 1 and 2, and any other ordinal selects
                // segment 0; SegmentChangeListener applies the reverse mapping.
                segmentIndex = when (p.contact.outageMode.ordinal) {
                    1 -> 1
                    2 -> 2
                    else -> 0
                }
            }
            if ((dirtyFlags and 0x20011L) != 0L && p != null) {
                contentVisible = p.isEligible()
            }
            // With no current account, the text is the masked address with three dots appended. An
            // account without details gives its account number; otherwise the premise number is
            // used. With no presenter the text is null, so secondaryEmpty is true and is passed to
            // setGone.
            if ((dirtyFlags and 0x20009L) != 0L) {
                if (p != null) {
                    val account = p.session.currentAccount()
                    oStateSecondaryText = if (account == null) {
                        p.config.maskedAddress + "..."
                    } else if (account.details == null) {
                        account.accountNumber
                    } else {
                        account.premiseNumber
                    }
                }
                secondaryEmpty = TextUtils.isEmpty(oStateSecondaryText)
            }
            if ((dirtyFlags and 0x22001L) != 0L && p != null) {
                p1SubjectRaw = p.contact.phoneNumber
            }
            // Example: isBlocked true selects one hint string and drawable and later sets
            // imageView.loop to true; false selects the other pair and sets loop to false. With no
            // presenter, blocked is false.
            val blockedFlags = dirtyFlags and 0x20021L
            if (blockedFlags != 0L) {
                blocked = if (p != null) p.isBlocked else false
                if (blockedFlags != 0L) {
                    if (blocked) {
                        dirtyFlags = dirtyFlags or 0x2280000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x1140000L
                    }
                }
                hintText = hintLabel.resources.getString(if (blocked) 2132018544 else 2132018543)
                drawable = AppCompatResources.getDrawable(imageView.context, if (blocked) 2131231196 else 2131231195)
                checkBoxBlocked = blocked
            }
            // Details show only when the presenter is ready and not blocked. Example: ready and
            // blocked gives false, while ready and not blocked gives true. A null presenter or a
            // clean 0x20041 mask gives false.
            detailsVisible = (dirtyFlags and 0x20041L) != 0L && p != null && (!p.isBlocked && p.isReady())
            // mainLayout and spacer show when the presenter is not eligible, or is neither ready
            // nor blocked, or is verified. Example: eligible, ready and unverified gives false;
            // eligible, not ready and not blocked gives true.
            mainVisible = (dirtyFlags and 0x20801L) != 0L && p != null && (!p.isEligible() || !p.isReady() && !p.isBlocked || p.isVerified)
            // Bit 0x800000 records that the presenter is ready and 0x400000 that it is not;
            // 0x800000 drives the check box visibility computed next.
            val readyFlags = dirtyFlags and 0x20421L
            if (readyFlags != 0L) {
                ready = if (p != null) p.isReady() else false
                if (readyFlags != 0L) {
                    if (ready) {
                        dirtyFlags = dirtyFlags or 0x800000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x400000L
                    }
                }
            }
        }
        // The check box is shown only while the presenter is ready and not blocked.
        var checkBoxVisible: Boolean
        // Example: when ready, 0x800000 is set and isBlocked is read again; false makes the box
        // visible, and true hides it.
        if ((dirtyFlags and 0x800000L) != 0L) {
            if (p != null) {
                checkBoxBlocked = p.isBlocked
            }
            if ((dirtyFlags and 0x20021L) != 0L) {
                if (checkBoxBlocked) {
                    dirtyFlags = dirtyFlags or 0x2280000L
                } else {
                    dirtyFlags = dirtyFlags or 0x1140000L
                }
            }
            checkBoxVisible = !checkBoxBlocked
        } else {
            checkBoxVisible = false
        }
        val checkBoxFlags = dirtyFlags and 0x20421L
        // A clean 0x20421 mask, or a presenter that is not ready, forces the box hidden whatever
        // the branch above decided.
        if (checkBoxFlags == 0L || !ready) {
            checkBoxVisible = false
        }
        if ((dirtyFlags and 0x20201L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(checkBox, oVerified)
        }
        if (checkBoxFlags != 0L) {
            ViewUtils.setVisible(checkBox, checkBoxVisible)
        }
        // Listeners are attached only during a full rebind, so ordinary property changes never
        // attach them again.
        if ((dirtyFlags and 0x20000L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(checkBox, null, boxListener)
            ViewUtils.setSelectionListener(segmentedControl, segmentListener)
            TextViewBindingAdapter.setTextWatcher(replyInput, null, null, null, replyListener)
            TextViewBindingAdapter.setTextWatcher(subjectInput, null, null, null, subjectListener)
            TextViewBindingAdapter.setTextWatcher(noteInput, null, null, null, noteListener)
        }
        if ((dirtyFlags and 0x20801L) != 0L) {
            ViewUtils.setVisible(mainLayout, mainVisible)
            ViewUtils.setVisible(spacer, mainVisible)
        }
        if ((dirtyFlags and 0x21001L) != 0L) {
            ViewUtils.setSelectedIndexIfChanged(segmentedControl, segmentIndex)
        }
        if ((dirtyFlags and 0x24001L) != 0L) {
            TextViewBindingAdapter.setText(replyInput, p2ReplyRaw)
        }
        if ((dirtyFlags and 0x20011L) != 0L) {
            ViewUtils.setVisible(contentLayout, contentVisible)
        }
        if ((dirtyFlags and 0x20081L) != 0L) {
            TextViewBindingAdapter.setText(statusLabel, oStateHintText)
        }
        if ((dirtyFlags and 0x20101L) != 0L) {
            TextViewBindingAdapter.setText(titleLabel, oStateTitleText)
        }
        if ((dirtyFlags and 0x20009L) != 0L) {
            TextViewBindingAdapter.setText(secondaryLabel, oStateSecondaryText)
            ViewUtils.setGone(secondaryLabel, secondaryEmpty)
        }
        // oStatePrimaryText becomes the content description, while the formatted account string
        // set below is the label's visible text.
        if ((dirtyFlags and 0x20003L) != 0L && Build.VERSION.SDK_INT >= 4) {
            primaryLabel.contentDescription = oStatePrimaryText
        }
        if ((dirtyFlags and 0x20005L) != 0L) {
            // Property 17 sets bit 0x4, which refreshes this text alone.
            TextViewBindingAdapter.setText(primaryLabel, contentDescription)
        }
        if ((dirtyFlags and 0x22001L) != 0L) {
            TextViewBindingAdapter.setText(subjectInput, p1SubjectRaw)
        }
        if ((dirtyFlags and 0x20021L) != 0L) {
            imageView.loop = blocked
            imageView.setImageDrawable(drawable)
            TextViewBindingAdapter.setText(hintLabel, hintText)
        }
        if ((dirtyFlags and 0x20041L) != 0L) {
            ViewUtils.setVisible(detailsLayout, detailsVisible)
        }
        if ((dirtyFlags and 0x28001L) != 0L) {
            TextViewBindingAdapter.setText(noteInput, p2NoteRaw)
        }
    }

    /**
     * Any nonzero value, including the initial -1, means a bind is pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return when (this.dirtyFlags_) {
                0L -> false
                else -> true
            }
        }
    }

    /**
     * Pending bits are replaced by 0x20000 rather than added to; that bit is in every mask, so the
     * next pass refreshes every view and attaches the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags_ = 131072
        }
        requestRebind()
    }

    /**
     * Only the presenter, registered as local field 0, is observed; any other id returns false, so
     * no rebind follows.
     */
    public override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModel(localFieldObj as ReportOutagePresenter?, fieldId)
        }
        return false
    }

    // Maps view-model property ids to the dirty bits of the expressions that read them.
    private fun onChangeViewModel(viewModelObj: ReportOutagePresenter?, viewModelFieldId: Int): Boolean {
        // Some ids mark several expressions. 589 sets 0xdd0, refreshing content, details, status,
        // title, ready and main visibility. 159 sets 0xa00 for the check box state and main
        // visibility, and 525 sets 0xc00 for readiness and main visibility. Ids not listed, such
        // as 922 and 154 raised by the listeners below, return false.
        when (viewModelFieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x1L
                }
            }
            44 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x2L
                }
            }
            17 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x4L
                }
            }
            7 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x8L
                }
            }
            589 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0xdd0L
                }
            }
            844 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x810L
                }
            }
            493 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x20L
                }
            }
            871 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x40L
                }
            }
            697 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x80L
                }
            }
            696 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x100L
                }
            }
            159 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0xa00L
                }
            }
            525 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0xc00L
                }
            }
            870 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x800L
                }
            }
            749 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x1000L
                }
            }
            182 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x2000L
                }
            }
            181 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x4000L
                }
            }
            973 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x8000L
                }
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Copies the checked state into isVerified and raises 159 and 870, which this binding maps to
     * the check box state and main visibility; 922 is not mapped here.
     */
    inner class BoxCheckedListener : InverseBindingListener {
        override fun onChange() {
            val fromProperty = checkBox.isChecked
            val o = this@StatusPanelBinding.viewModel
            if (o != null) {
                o.isVerified = fromProperty
                o.notifyPropertyChanged(159)
                o.notifyPropertyChanged(870)
                o.notifyPropertyChanged(922)
            }
        }
    }

    /**
     * Indexes 0, 1 and 2 set AllOut, PartOut and Flickering. Any other index leaves the mode
     * unchanged, yet 749 is still raised, which rebinds the segment index from the model.
     */
    inner class SegmentChangeListener : InverseBindingListener {
        override fun onChange() {
            val fromProperty = ViewUtils.selectedIndexOf(segmentedControl)
            val o = this@StatusPanelBinding.viewModel
            if (o != null) {
                val contactInfo = o.contact
                if (fromProperty == 0) {
                    contactInfo.outageMode = ContactInfo.OutageMode.AllOut
                }
                if (fromProperty == 1) {
                    contactInfo.outageMode = ContactInfo.OutageMode.PartOut
                }
                if (fromProperty == 2) {
                    contactInfo.outageMode = ContactInfo.OutageMode.Flickering
                }
                o.notifyPropertyChanged(749)
            }
        }
    }

    /**
     * Writes the text into the contact's phoneExtension and raises 181, which maps to bit 0x4000;
     * on the next pass that value is written back into replyInput.
     */
    inner class ReplyTextListener : InverseBindingListener {
        override fun onChange() {
            val raw = TextViewBindingAdapter.getTextString(replyInput)
            val o = this@StatusPanelBinding.viewModel
            if (o != null) {
                o.contact.phoneExtension = raw
                o.notifyPropertyChanged(181)
            }
        }
    }

    /**
     * phoneNumber receives the text; 182 maps to bit 0x2000 for subjectInput, while 922 is not
     * handled by this binding.
     */
    inner class SubjectTextListener : InverseBindingListener {
        override fun onChange() {
            val raw = TextViewBindingAdapter.getTextString(subjectInput)
            val o = this@StatusPanelBinding.viewModel
            if (o != null) {
                o.contact.phoneNumber = raw
                o.notifyPropertyChanged(182)
                o.notifyPropertyChanged(922)
            }
        }
    }

    /**
     * unusualMessage receives the text; 973 maps to bit 0x8000 for noteInput, and 154 is not
     * handled here.
     */
    inner class NoteTextListener : InverseBindingListener {
        override fun onChange() {
            val raw = TextViewBindingAdapter.getTextString(noteInput)
            val o = this@StatusPanelBinding.viewModel
            if (o != null) {
                o.contact.unusualMessage = raw
                o.notifyPropertyChanged(973)
                o.notifyPropertyChanged(154)
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Views with an id but no binding expression, placed at slots 16 and 17 of the mapped
         * array.
         */
        init {
            sViewsWithIds.put(2131363491, 16)
            sViewsWithIds.put(2131363085, 17)
        }
    }
}
