/*
 * Declares the views of the payment amount sheet for a binding subclass, which passes them in
 * after mapping the layout. The binding has one observable slot for the AmountViewModel, which is
 * held in viewModel and set through the abstract setViewModel.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.payment.AmountViewModel
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper
import com.google.android.material.textfield.TextInputEditText

/**
 * The payment amount sheet (layout sheet_payment_amount): the amount input with its fee, the summary
 * of the payment and the buttons.
 */
abstract class PaymentAmountSheetBinding(
    bindingComponent: Any?,
    root: View?,
    @JvmField val amountWrapper: DraratixTextInputWrapper,
    @JvmField val amountInput: TextInputEditText,
    @JvmField val primaryButton: Button,
    @JvmField val spacer: Space,
    @JvmField val detailsRow: LinearLayout,
    @JvmField val submitButton: Button,
    @JvmField val footerSection: LinearLayout,
    @JvmField val amountLabel: TextView,
    @JvmField val headerSection: LinearLayout,
    @JvmField val feeText: TextView,
    @JvmField val totalRow: LinearLayout
) : ViewDataBinding(bindingComponent, root, 1) {

    /**
     * The bound amount model, readable from Java as a field; it is null until set.
     */
    @JvmField
    var viewModel: AmountViewModel? = null

    /**
     * Implemented by the subclass to store and register the model and schedule a rebind.
     */
    abstract fun setViewModel(variable: AmountViewModel?)
}
