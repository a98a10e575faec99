/*
 * Binds an AmountViewModel to a payment-amount sheet. The model's values become formatted amounts,
 * status and detail text, visibility, the submit button's enabled state and an input error, and
 * text typed into amountInput is written back to the model. setViewModel, onFieldChange and
 * invalidateAll only set bits in dirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits and updates only the views whose mask overlaps them. Bit 0 (model replaced)
 * and bit 16 (full invalidation) are in every view mask, so either one refreshes every view, and
 * bit 16 alone also installs the text watcher.
 */
package app.ui.binding

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper
import com.google.android.material.textfield.TextInputEditText
import app.payment.AmountViewModel
import app.feature.ViewUtils
import java.text.NumberFormat
import java.util.Locale

/**
 * The bindings array comes from mapBindings with 21 slots. Each cast here picks the slot that
 * feeds one superclass view, so slot numbers must stay in step with VIEW_INDICES and the layout's
 * tagged views.
 */
class FormBinding private constructor(component : DataBindingComponent?, root: View?, bindings: Array<Any?>) : PaymentAmountSheetBinding(component, root, bindings[12] as DraratixTextInputWrapper, bindings[13] as TextInputEditText, bindings[14] as Button, bindings[15] as Space, bindings[20] as LinearLayout, bindings[16] as Button, bindings[4] as LinearLayout, bindings[3] as TextView, bindings[7] as LinearLayout, bindings[2] as TextView, bindings[19] as LinearLayout) {
    // Writes the edited input text back into the view model (two-way binding)
    @JvmField
    val amountWatcher: InverseBindingListener = object : InverseBindingListener {
        // Reads the field's current text as a String. If no view model is bound yet, the edit is
        // dropped rather than stored.
        override fun onChange() {
            val afterText: String = TextViewBindingAdapter.getTextString(amountInput)
            val variable: AmountViewModel? = viewModel
            if (variable != null) run {
                // Writes through the same properties[4] delegate that executeBindings reads under
                // mask 0x10401, so the input and the model share one value.
                variable.inputText.setValue(AmountViewModel.properties[4], afterText)
            }
        }
    }

    /**
     * This starts with all bits set, but the invalidateAll() at the end of init overwrites it with bit 16.
     */
    @JvmField
    var dirtyFlags: Long = -1

    /**
     * These views are not passed to the superclass and are assigned from their slots in init.
     */
    @JvmField
    val summaryRow: LinearLayout
    @JvmField
    val topDivider: View
    @JvmField
    val contentLayout: ConstraintLayout
    @JvmField
    val amountText: TextView
    @JvmField
    val bottomDivider: View
    @JvmField
    val detailText: TextView
    @JvmField
    val statusText: TextView

    init {
        val amountIcon: ImageView = bindings[17] as ImageView
        val headerLabel: TextView = bindings[18] as TextView

        // Clears the tags that mapBindings used to find each bound view.
        this.amountWrapper.setTag(null)
        this.amountInput.setTag(null)
        this.primaryButton.setTag(null)
        this.spacer.setTag(null)
        this.submitButton.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        this.summaryRow = bindings[1] as LinearLayout
        this.summaryRow.setTag(null)
        this.topDivider = bindings[10] as View
        this.topDivider.setTag(null)
        this.contentLayout = bindings[11] as ConstraintLayout
        this.contentLayout.setTag(null)
        this.amountText = bindings[5] as TextView
        this.amountText.setTag(null)
        this.bottomDivider = bindings[6] as View
        this.bottomDivider.setTag(null)
        this.detailText = bindings[8] as TextView
        this.detailText.setTag(null)
        this.statusText = bindings[9] as TextView
        this.statusText.setTag(null)
        this.footerSection.setTag(null)
        this.amountLabel.setTag(null)
        this.headerSection.setTag(null)
        this.feeText.setTag(null)

        setRootTag(root)
        // Because this replaces -1 with bit 16, the first pass refreshes every view and also
        // installs amountWatcher.
        invalidateAll()
    }

    /**
     * Builds the slot array from the root view, resolving untagged views through VIEW_INDICES,
     * then delegates to the primary constructor.
     */
    constructor(component: DataBindingComponent?, root: View?):this(component, root, mapBindings(component, root, 21, null, FormBinding.Companion.VIEW_INDICES))

    /**
     * Bit 0 marks the model as replaced. super.requestRebind() then requests a pass.
     */
    override fun setViewModel(variable: AmountViewModel?) {
        // Registers the model under local field id 0. That is why onFieldChange only reacts when
        // localFieldId is 0.
        this.updateRegistration(0, variable)
        this.viewModel = variable
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        // Uses the same variable id 997 that setVariable routes to this method.
        this.notifyPropertyChanged(997)
        super.requestRebind()
    }

    /**
     * Stays true until executeBindings takes the bits, or while new bits arrive after a pass has
     * cleared them.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0.toLong()) {
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var amountFormatted: String?

        var amountText__currency: String?
        var detailToShow: String?
        var feeFormatted: String?
        var statusMessage: String?
        var totalAmountFormatted: String?
        var textToUse: Boolean
        var warningValue: String?

        var shouldEnableButton: Boolean
        var valueToUse: Boolean
        var value__boolean: Boolean
        var valueToUse_1: Boolean
        var hasWarningValue: Boolean

        var flag: Long

        // Taking a snapshot and clearing under the lock means a change that lands during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            val localFlags = dirtyFlags
            dirtyFlags = 0L
            flag = localFlags
        }

        val viewModel : AmountViewModel? = this.viewModel

        // 0x1ffff covers bits 0 to 16. When none are set, every local gets its default, and every
        // view test below fails too, so no view is touched.
        if (flag and 0x1ffffL != 0L) {
            // Each mask is bit 16 plus bit 0 plus one feature bit. For example, 0x10041 is bits
            // 16, 6 and 0, so a change that sets bit 6 recomputes only this value.
            if (flag and 0x10041L != 0L && viewModel != null) {
                valueToUse_1 = viewModel.hasDetails()
            } else {
                valueToUse_1 = false
            }
            if (flag and 0x10005L != 0L && viewModel != null) {
                // Negative amounts are clamped to zero before US currency formatting. For example,
                // -5.0 shows as $0.00 and 12.5 as $12.50.
                amountText__currency = NumberFormat.getCurrencyInstance(Locale.US).format(Math.max(viewModel.amount, 0.0))
            } else {
                amountText__currency = null
            }
            if (flag and 0x12001L != 0L && viewModel != null) {
                viewModel.hasAmount()
            }
            if (flag and 0x10101L != 0L && viewModel != null) {
                // status() must be non-null whenever bit 0, 8 or 16 is set, or the !! throws.
                // Ordinals 2, 3 and 4 each pick a string resource, and any other ordinal clears
                // the text.
                when (viewModel.status()!!.ordinal) {
                    2 -> statusMessage = viewModel.resources.getString(2132019058)

                    3 -> statusMessage = viewModel.resources.getString(2132019057)

                    4 -> statusMessage = viewModel.resources.getString(2132019062)

                    else -> statusMessage = ""
                }
            } else {
                statusMessage = null
            }
            if (flag and 0x11001L != 0L && viewModel != null) {
                // The submit button is enabled only while the model reports no error message.
                valueToUse = viewModel.errorMessage() == null
            } else {
                valueToUse = false
            }
            if (flag and 0x10011L != 0L && viewModel != null) {
                hasWarningValue = viewModel.hasWarning()
            } else {
                hasWarningValue = false
            }
            if (flag and 0x10021L != 0L && viewModel != null) {
                totalAmountFormatted = NumberFormat.getCurrencyInstance(Locale.US).format(viewModel.total)
            } else {
                totalAmountFormatted = null
            }
            if (flag and 0x10081L != 0L && viewModel != null) {
                detailToShow = viewModel.detailMessage()
            } else {
                detailToShow = null
            }
            // The same errorMessage() call supplies both the error text and the flag that turns
            // the error display on. A null message therefore disables it and clears the text.
            if (flag and 0x10201L != 0L) {
                if (viewModel != null) {
                    warningValue = viewModel.errorMessage()
                } else {
                    warningValue = null
                }
                value__boolean = warningValue != null
            } else {
                value__boolean = false
                warningValue = null
            }
            if (flag and 0x10401L != 0L && viewModel != null) {
                val inputText__value = AmountViewModel.properties[4]
                amountFormatted = viewModel.inputText.getValue(inputText__value, viewModel) as String?
            } else {
                amountFormatted = null
            }
            if (flag and 0x10009L != 0L && viewModel != null) {
                // The choice between the two labels uses exact double equality of total and
                // amount, so a total that differs only by rounding picks the second resource.
                feeFormatted = viewModel.resources.getString(if (viewModel.total == viewModel.amount) 2132019065 else 2132019047, *arrayOf<Any>())
            } else {
                feeFormatted = null
            }
            if (flag and 0x18001L != 0L && viewModel != null) {
                viewModel.isProcessing()
            }
            if (flag and 0x10801L != 0L && viewModel != null) {
                textToUse = viewModel.isProcessing()
            } else {
                textToUse = false
            }
            if (flag and 0x10003L != 0L && viewModel != null) {
                // Because && binds tighter than ||, the last clause reads "neither a warning nor
                // details". The flag is true only when the model is not processing, the status is
                // not NONE, the amount is valid, and there is a warning or details.
                if (viewModel.isProcessing() || viewModel.status() === AmountViewModel.Status.NONE || !viewModel.isAmountValid(viewModel.amount) || !viewModel.hasWarning() && !viewModel.hasDetails()) {
                    shouldEnableButton = false
                } else {
                    shouldEnableButton = true
                }
            } else {
                shouldEnableButton = false
            }
            if (flag and 0x14001L != 0L && viewModel != null) {
                viewModel.status()
            }
        } else {
            feeFormatted = null
            statusMessage = null
            amountText__currency = null
            amountFormatted = null
            warningValue = null
            value__boolean = false
            textToUse = false
            totalAmountFormatted = null
            detailToShow = null
            shouldEnableButton = false
            valueToUse = false
            valueToUse_1 = false
            hasWarningValue = false
        }

        if (flag and 0x10201L != 0L) {
            this.amountWrapper.setErrorEnabled(value__boolean)
            this.amountWrapper.setError(warningValue)
        }

        if (flag and 0x10401L != 0L) {
            TextViewBindingAdapter.setText(this.amountInput, amountFormatted)
        }

        // Only bit 16 triggers this, so setViewModel, which sets bit 0 alone, never reinstalls the
        // watcher.
        if (flag and 0x10000L != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, amountWatcher)
        }

        if (flag and 0x10801L != 0L) {
            // The button and the spacer share one visibility flag, so they always appear together.
            ViewUtils.setVisible(this.primaryButton, textToUse)
            ViewUtils.setVisible(this.spacer, textToUse)
        }

        if (flag and 0x11001L != 0L) {
            this.submitButton.isEnabled = valueToUse
        }

        if (flag and 0x10003L != 0L) {
            // One flag drives both views, with summaryRow going through setVisible and
            // contentLayout through setGone.
            ViewUtils.setVisible(this.summaryRow, shouldEnableButton)
            ViewUtils.setGone(this.contentLayout, shouldEnableButton)
        }

        if (flag and 0x10041L != 0L) {
            ViewUtils.setVisible(this.topDivider, valueToUse_1)
            ViewUtils.setVisible(this.headerSection, valueToUse_1)
        }

        if (flag and 0x10021L != 0L) {
            TextViewBindingAdapter.setText(this.amountText, totalAmountFormatted)
        }

        if (flag and 0x10011L != 0L) {
            ViewUtils.setVisible(this.bottomDivider, hasWarningValue)
            ViewUtils.setVisible(this.footerSection, hasWarningValue)
        }

        if (flag and 0x10081L != 0L) {
            TextViewBindingAdapter.setText(this.detailText, detailToShow)
        }

        if (flag and 0x10101L != 0L) {
            TextViewBindingAdapter.setText(this.statusText, statusMessage)
        }

        if (flag and 0x10009L != 0L) {
            TextViewBindingAdapter.setText(this.amountLabel, feeFormatted)
        }

        if (flag and 0x10005L != 0L) {
            TextViewBindingAdapter.setText(this.feeText, amountText__currency)
        }
    }

    /**
     * Returns false for any id other than 997 so the caller knows this binding does not hold that
     * variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 997) {
            setViewModel(variable as AmountViewModel?)
            return true
        }
        return false
    }

    /**
     * Maps each changed property id to the dirty bits of the views that depend on it. Returning
     * true tells the base class that a rebind is needed.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        var notBinded: Boolean

        when (localFieldId) {
            0 -> {
                when (fieldId) {
                    // Field id 0 sets bit 0, which is in every view mask, so a blanket change
                    // refreshes all views except the watcher.
                    0 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 1L
                        }
                        notBinded = true
                    }
                    225 -> {
                        synchronized(this) {
                            // Here 0x123a is bits 1, 3, 4, 5, 9 and 12. Those refresh
                            // summaryRow/contentLayout, amountLabel, the footer, amountText, the
                            // input error and the submit button.
                            dirtyFlags = dirtyFlags or 0x123aL
                        }
                        notBinded = true
                    }
                    663 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x13c2L
                        }
                        notBinded = true
                    }
                    570 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x802L
                        }
                        notBinded = true
                    }
                    865 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x2L
                        }
                        notBinded = true
                    }
                    950 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x4L
                        }
                        notBinded = true
                    }
                    949 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x8L
                        }
                        notBinded = true
                    }
                    622 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x10L
                        }
                        notBinded = true
                    }
                    616 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x20L
                        }
                        notBinded = true
                    }
                    660 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x40L
                        }
                        notBinded = true
                    }
                    659 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x80L
                        }
                        notBinded = true
                    }
                    661 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x100L
                        }
                        notBinded = true
                    }
                    312 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x200L
                        }
                        notBinded = true
                    }
                    223 -> {
                        synchronized(this) {
                            // Here 0x1600 is bits 9, 10 and 12, which cover the input error, the
                            // input text and the submit button.
                            dirtyFlags = dirtyFlags or 0x1600L
                        }
                        notBinded = true
                    }
                    97 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x800L
                        }
                        notBinded = true
                    }
                    922 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x1000L
                        }
                        notBinded = true
                    }
                    else -> notBinded = false
                }
            }
            else -> notBinded = false

        }
        // Unknown field ids and any local field other than 0 set no bits and return false.
        return notBinded
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 65536 is 0x10000, bit 16. It is part of every mask in executeBindings, so the next
            // pass rebuilds every view and re-attaches the watcher.
            this.dirtyFlags = 65536
        }
        requestRebind()
    }

    companion object {
        @JvmField
        val VIEW_INDICES: SparseIntArray = SparseIntArray()

        init {
            // Maps four view ids to slots 17 to 20 so mapBindings can place views that carry no
            // binding tag.
            FormBinding.Companion.VIEW_INDICES.put(2131361981, 17)
            FormBinding.Companion.VIEW_INDICES.put(2131361982, 18)
            FormBinding.Companion.VIEW_INDICES.put(2131363436, 19)
            FormBinding.Companion.VIEW_INDICES.put(2131362237, 20)
        }
    }
}
