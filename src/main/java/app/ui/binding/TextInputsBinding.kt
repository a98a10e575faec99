/*
 * Binds a ServiceRequestViewModel to an edit field and two text input wrappers. The field shows
 * and edits pin. The first wrapper enables its error on an invalid PIN and shows serviceAddress as
 * error text; the second does the same for an invalid account number with customerType.
 * setViewModel and onFieldChange set bits in dirtyFlags, and invalidateAll sets 0x80.
 * executeBindings clears the flags under a lock and updates only the views whose masks match, with
 * bits 0x1 and 0x80 in every mask.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.moving.unauth.ServiceRequestViewModel
import com.draratix.mobile.R
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper
import com.google.android.material.textfield.TextInputEditText

/**
 * Slots 6, 3, 2 and 1 must hold the cast view types; slot 6 is also the one viewIdToIndex fills
 * from customer_type_value.
 */
class TextInputsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : TextInputBindingBase(
    bindingComponent,
    root,
    bindings[6] as TextInputEditText,
    bindings[3] as TextInputEditText,
    bindings[2] as DraratixTextInputWrapper,
    bindings[1] as DraratixTextInputWrapper
) {

    /**
     * invalidateAll in the init block replaces this -1 with 0x80.
     */
    @JvmField
    var dirtyFlags = -0x1L

    // Writes the edited text back into the view model
    @JvmField
    val androidViewTextWatcher = object : InverseBindingListener {
        // Copies the field's text into pin on each change; with no view model the text is dropped.
        override fun onChange() {
            val textValue = TextViewBindingAdapter.getTextString(etSsnTaxId)
            viewModel?.pin = textValue
        }
    }

    /**
     * mapBindings fills a 9-slot array, with the views in viewIdToIndex at slots 4 to 8.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(
            bindingComponent,
            root,
            9,
            null,
            viewIdToIndex
        )
    )

    /**
     * The bound views' tags are cleared and the binding is attached to root before invalidateAll
     * requests the first full bind.
     */
    init {
        etSsnTaxId.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        firstInputWrapper.tag = null
        secondInputWrapper.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Reading and clearing dirtyFlags in one synchronized block keeps bits set during this pass
     * for the next one.
     */
    override fun executeBindings() {
        val flags = synchronized(this) {
            val f = dirtyFlags
            dirtyFlags = 0L
            f
        }
        var invalidAccountNo = false
        var invalidPIN = false
        var custTypeCode: String? = null
        var street: String? = null
        var PIN: String? = null

        val accVM = viewModel
        // 0xfd covers every bit except 0x2, which onFieldChange never sets, so this guard passes
        // whenever anything is dirty.
        if ((flags and 0xfdL) != 0L) {
            if ((flags and 0x89L) != 0L) {
                if (accVM != null) {
                    custTypeCode = accVM.customerType
                }
            }
            if ((flags and 0xc1L) != 0L) {
                if (accVM != null) {
                    PIN = accVM.pin
                }
            }
            if ((flags and 0x91L) != 0L) {
                // With no view model, both validity checks count as failing, so both wrappers get
                // their error enabled.
                invalidPIN = !(accVM?.isPinValid() ?: false)
            }
            if ((flags and 0x85L) != 0L) {
                invalidAccountNo = !(accVM?.isAccountNumberValid() ?: false)
            }
            if ((flags and 0xa1L) != 0L) {
                if (accVM != null) {
                    street = accVM.serviceAddress
                }
            }
            if ((flags and 0xc1L) != 0L) {
                // If the field already holds the same content, TextViewBindingAdapter.setText
                // leaves it alone, so writing pin back from the watcher does not reset the cursor
                // or loop.
                TextViewBindingAdapter.setText(etSsnTaxId, PIN)
            }
            // Only invalidateAll sets 0x80, so the watcher is attached on that pass and not again
            // on later property changes.
            if ((flags and 0x80L) != 0L) {
                TextViewBindingAdapter.setTextWatcher(etSsnTaxId, null, null, null, androidViewTextWatcher)
            }
            if ((flags and 0x91L) != 0L) {
                // Example: property 992 sets 0x10, and 0x10 and 0x91 is non-zero, so isPinValid()
                // is rerun and the error state follows it. The error text, under 0xa1, keeps its
                // old value.
                firstInputWrapper.setErrorEnabled(invalidPIN)
            }
            if ((flags and 0xa1L) != 0L) {
                firstInputWrapper.setError(street)
            }
            if ((flags and 0x85L) != 0L) {
                secondInputWrapper.setErrorEnabled(invalidAccountNo)
            }
            if ((flags and 0x89L) != 0L) {
                secondInputWrapper.setError(custTypeCode)
            }
        }
    }

    /**
     * 0x80 alone reaches every mask, so other pending bits are dropped without loss.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x80L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) return true
        }
        return false
    }

    /**
     * Any type other than ServiceRequestViewModel throws ClassCastException. Only the view model
     * id 997 is accepted and returns true; other ids return false.
     */
    override fun setVariable(variableId: Int, viewModel: Any?): Boolean {
        if (variableId == 997) {
            setViewModel(viewModel as ServiceRequestViewModel?)
            return true
        }
        return false
    }

    /**
     * Re-registers the change listener at local id 0, sets 0x1 so every value is recomputed, and
     * raises 997.
     */
    override fun setViewModel(viewModel: ServiceRequestViewModel?) {
        updateRegistration(0, viewModel)
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x01L
        }
        notifyPropertyChanged(997)
        requestRebind()
    }

    /**
     * 991 and 992 map to the account-number and PIN validity bits 0x4 and 0x10. 313 and 315 map to
     * the error texts 0x8 and 0x20, and 903 to the field text 0x40. Id 0 sets 0x1, and unlisted
     * ids return false.
     */
    override fun onFieldChange(localFieldId: Int, caller: Any?, fieldId: Int): Boolean {
        when (localFieldId) {

            0 -> when (fieldId) {
                0 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x01L
                    }
                    return true
                }
                991 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x04L
                    }
                    return true
                }
                313 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x08L
                    }
                    return true
                }
                992 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10L
                    }
                    return true
                }
                315 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                    return true
                }
                903 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x40L
                    }
                    return true
                }

                else -> return false
            }

            else -> return false
        }
    }

    companion object {
        /**
         * Five view ids go to slots 4 to 8; of these, only slot 6 is cast by the constructor.
         */
        @JvmField
        val viewIdToIndex = SparseIntArray()

        init {
            viewIdToIndex.put(
                R.id.text_input_first,
                4
            )
            viewIdToIndex.put(
                R.id.text_input_second,
                5
            )
            viewIdToIndex.put(
                R.id.customer_type_value,
                6
            )
            viewIdToIndex.put(
                R.id.create_account_second_label,
                7
            )
            viewIdToIndex.put(
                R.id.text_input_barrier,
                8
            )
        }
    }
}
