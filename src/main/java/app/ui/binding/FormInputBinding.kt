/*
 * Binds a PersonalInfoViewModel to a personal-info form: two text inputs for driverLicense and
 * ssn, their input wrappers, a selection label and a date-of-birth label. setViewModel registers
 * the model under local field 0, so each of its property changes reaches onChangeViewModel, which
 * ORs one dirty bit into dirtyFlags_. requestRebind later runs executeBindings, which takes and
 * clears those bits under the lock and refreshes only the views whose masks overlap them. Bit
 * 0x800, set by invalidateAll, is in every view's mask. Text typed into the two inputs flows back
 * into the model through the inner listeners.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.Observable
import androidx.databinding.adapters.TextViewBindingAdapter
import app.move.dialogs.PersonalInfoViewModel
import app.util.combine.DateFormats2
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper
import com.google.android.material.textfield.TextInputEditText

class FormInputBinding : FormInputBindingBase {
    /**
     * Each listener is created once with the binding and attached to its input only when the
     * full-rebind bit is set.
     */
    val titleListener: TitleTextListener = TitleTextListener()
    val codeListener: CodeTextListener = CodeTextListener()

    // Pending rebind bits; -1 keeps every expression dirty until invalidateAll() runs.
    var dirtyFlags_: Long = -1L

    /**
     * mapBindings walks the inflated view into a 13-slot array, using sViewsWithIds for views
     * known only by id, and the private constructor casts those slots.
     */
    constructor(component: DataBindingComponent?, view: View): this(
        component,
        view,
        mapBindings(component, view, 13, null, sViewsWithIds)
    )

    /**
     * Slot indexes are fixed by the layout: slot 0 is the root ConstraintLayout, and slot 11 is
     * the ImageView registered through sViewsWithIds.
     */
    private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>): super(component, view,
        os[3] as TextInputEditText,
        os[2] as TextInputEditText, os[11] as ImageView, os[4] as DraratixButtonInputWrapper,
        os[6] as DraratixButtonInputWrapper,
        os[1] as DraratixTextInputWrapper, os[7] as TextView,
        os[5] as TextView
    ) {
        // Tags are needed only to locate views during mapBindings, so each bound view's tag is
        // reset to null afterwards.
        titleInput.tag = null
        codeInput.tag = null
        (os[0] as ConstraintLayout).tag = null
        titleWrapper.tag = null
        codeWrapper.tag = null
        ssnWrapper.tag = null
        dateOfBirthLabel.tag = null
        titleLabel.tag = null
        // setRootTag ties this binding to the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Registering under local field 0 routes the model's property changes to onFieldChange. Bit
     * 0x1 is in every model-derived mask, so the next pass recomputes all of them. Observers of
     * this binding are notified with id 997.
     */
    override fun setViewModel(viewModel: PersonalInfoViewModel?) {
        updateRegistration(0, viewModel)
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags_ = dirtyFlags_ or 0x1L
        }
        notifyPropertyChanged(997)
        requestRebind()
    }

    /**
     * variableId is not checked, so any id is taken as the view model; a value of another type
     * fails the cast with ClassCastException.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        setViewModel(value as PersonalInfoViewModel?)
        return true
    }

    // Recomputes only the expressions whose dirty bits are set, then pushes them to the views.
    public override fun executeBindings() {
        // The snapshot and reset happen under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers a later pass instead of being lost.
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags_
            this.dirtyFlags_ = 0
        }
        val p: PersonalInfoViewModel? = viewModel
        var dateMissing = false
        var codeErrorEnabled = false
        var ssnErrorEnabled = false
        var ssnErrorText: String? = null
        var licenseText: String? = null
        var errorMsg: String? = null
        var selection: String? = null
        var hintText: String? = null
        var codeHint: String? = null
        var selectionMissing = false
        var ssnText: String? = null
        // 0xffd covers bit 0x1 and bits 0x4 through 0x800; when none is set, every value keeps its
        // default.
        if ((dirtyFlags and 0xffdL) != 0L) {
            // Mask 0x841 combines the model bit, the strings bit 0x40 and the full-rebind bit; the
            // same mask gates titleWrapper's hint and titleLabel's text further down.
            val selectionFlags = dirtyFlags and 0x841L
            dateMissing = true
            if (selectionFlags != 0L) {
                selection = if (p != null) p.strings else null
                selectionMissing = selection == null
                if (selectionFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (selectionMissing) 40960L else 20480L
                }
                val resources = titleWrapper.resources
                // With no selection, the hint uses one resource string and titleLabel falls back
                // to a second string. With a selection, the hint takes that second string and the
                // label shows the selection itself.
                hintText = if (selectionMissing) resources.getString(2132018194) else resources.getString(2132018657)
            }
            if ((dirtyFlags and 0x811L) != 0L && p != null) {
                ssnText = p.ssn
            }
            if ((dirtyFlags and 0x901L) != 0L) {
                // A null model yields false here, so codeWrapper's error is enabled; otherwise the
                // error is on exactly when valid is false.
                codeErrorEnabled = !(if (p != null) p.valid else false)
            }
            if ((dirtyFlags and 0xa01L) != 0L && p != null) {
                errorMsg = p.ssnError
            }
            if ((dirtyFlags and 0x805L) != 0L) {
                // ssnWrapper uses the same inversion: a null model or a false hasInvalidSsn()
                // enables the error, and a true result disables it.
                ssnErrorEnabled = !(if (p != null) p.hasInvalidSsn() else false)
            }
            if ((dirtyFlags and 0x821L) != 0L && p != null) {
                licenseText = p.driverLicense
            }
            if ((dirtyFlags and 0x809L) != 0L && p != null) {
                ssnErrorText = p.ageError
            }
            // Example: property 236 sets 0x80, so both 0xc81 and 0x881 match. A non-null
            // dateOfBirth clears dateMissing and sets bit 0x40000. The date is then formatted with
            // usDateFormat, and codeWrapper gets its date-present hint. Property 345 (0x400)
            // matches only 0xc81, so it refreshes just dateOfBirthLabel.
            if ((dirtyFlags and 0xc81L) != 0L) {
                if ((if (p != null) p.dateOfBirth else null) != null) {
                    dateMissing = false
                }
                if ((dirtyFlags and 0x881L) != 0L) {
                    dirtyFlags = dirtyFlags or if (dateMissing) 131072L else 65536L
                }
                if ((dirtyFlags and 0xc81L) != 0L) {
                    dirtyFlags = dirtyFlags or if (dateMissing) 0x80000L else 0x40000L
                }
                if ((dirtyFlags and 0x881L) != 0L) {
                    codeHint = if (dateMissing) codeWrapper.resources.getString(2132018194) else codeWrapper.resources.getString(2132018652)
                }
            } else {
                dateMissing = false
            }
        }
        val selectionFlags = dirtyFlags and 0x841L
        var selectionText: String?
        if (selectionFlags != 0L) {
            selectionText = selection
            if (selectionMissing) {
                selectionText = titleLabel.resources.getString(2132018657)
            }
        } else {
            selectionText = null
        }
        var dateFormatted: String? = null
        // Bit 0x40000 is set above only when the date is present, so this formatting never runs on
        // a null date.
        if ((dirtyFlags and 0x40000L) != 0L && p != null) {
            val date = p.dateOfBirth
            if (date != null) {
                dateFormatted = date.format(DateFormats2.usDateFormat)
            }
        }
        val dateFlags = dirtyFlags and 0xc81L
        // A missing date puts a resource string into dateOfBirthLabel in place of a formatted
        // date.
        if (dateFlags != 0L) {
            if (dateMissing) {
                dateFormatted = dateOfBirthLabel.resources.getString(2132018652)
            }
        } else {
            dateFormatted = null
        }
        if ((dirtyFlags and 0x821L) != 0L) {
            TextViewBindingAdapter.setText(titleInput, licenseText)
        }
        // Watchers are attached only when bit 0x800 is set, that is after invalidateAll, and not
        // on ordinary property changes.
        if ((dirtyFlags and 0x800L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(titleInput, null, null, null, titleListener)
            TextViewBindingAdapter.setTextWatcher(codeInput, null, null, null, codeListener)
        }
        if ((dirtyFlags and 0x811L) != 0L) {
            TextViewBindingAdapter.setText(codeInput, ssnText)
        }
        if (selectionFlags != 0L) {
            titleWrapper.hint = hintText
            TextViewBindingAdapter.setText(titleLabel, selectionText)
        }
        if ((dirtyFlags and 0x881L) != 0L) {
            codeWrapper.hint = codeHint
        }
        if ((dirtyFlags and 0x901L) != 0L) {
            codeWrapper.setErrorEnabled(codeErrorEnabled)
        }
        if ((dirtyFlags and 0xa01L) != 0L) {
            codeWrapper.setErrorMessage(errorMsg)
        }
        if ((dirtyFlags and 0x805L) != 0L) {
            ssnWrapper.setErrorEnabled(ssnErrorEnabled)
        }
        if ((dirtyFlags and 0x809L) != 0L) {
            // ssnWrapper's error text comes from the model's ageError, which is dirtied by
            // property 902 (bit 0x8).
            ssnWrapper.error = ssnErrorText
        }
        if (dateFlags != 0L) {
            TextViewBindingAdapter.setText(dateOfBirthLabel, dateFormatted)
        }
    }

    /**
     * Any nonzero value counts as pending, including the initial -1.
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
     * This is an assignment, not an OR: any pending bits are replaced by 0x800, which every view's
     * mask contains, so one pass refreshes all views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags_ = 2048
        }
        requestRebind()
    }

    /**
     * Only local field 0, the registered view model, is handled; returning false for any other id
     * tells the framework no rebind is needed.
     */
    public override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModel(localFieldObj as PersonalInfoViewModel?, fieldId)
        }
        return false
    }

    // Maps view-model property ids to the dirty bits of the expressions that read them.
    private fun onChangeViewModel(viewModelObj: PersonalInfoViewModel?, viewModelFieldId: Int): Boolean {
        // Example: property 902 sets 0x8, which only the 0x809 mask picks up, so the next pass
        // rewrites just ssnWrapper's error text. Unknown ids return false and leave the flags
        // untouched.
        when (viewModelFieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x1L
                }
            }
            992 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x4L
                }
            }
            902 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x8L
                }
            }
            903 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x10L
                }
            }
            257 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x20L
                }
            }
            291 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x40L
                }
            }
            236 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x80L
                }
            }
            993 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x100L
                }
            }
            46 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x200L
                }
            }
            345 -> {
                synchronized(this) {
                    dirtyFlags_ = dirtyFlags_ or 0x400L
                }
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Reads the edited text as a string and writes it to driverLicense without raising any
     * property change; when no model is bound, the edit is dropped.
     */
    inner class TitleTextListener : InverseBindingListener {
        override fun onChange() {
            val raw = TextViewBindingAdapter.getTextString(titleInput)
            val p = this@FormInputBinding.viewModel
            if (p != null) {
                p.driverLicense = raw
            }
        }
    }

    /**
     * Same round trip from codeInput into ssn.
     */
    inner class CodeTextListener : InverseBindingListener {
        override fun onChange() {
            val raw = TextViewBindingAdapter.getTextString(codeInput)
            val p = this@FormInputBinding.viewModel
            if (p != null) {
                p.ssn = raw
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Registers view ids that have no binding expressions against slots 8 to 12 of the array
         * that mapBindings fills.
         */
        init {
            sViewsWithIds.put(2131362762, 8)
            sViewsWithIds.put(2131362763, 9)
            sViewsWithIds.put(2131362764, 10)
            sViewsWithIds.put(2131362530, 11)
            sViewsWithIds.put(2131363183, 12)
        }
    }

}
