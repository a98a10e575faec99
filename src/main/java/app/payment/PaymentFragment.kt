package app.payment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import app.billing.autopay.NavigationClickListener
import app.ui.binding.FormBinding
import com.draratix.mobile.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import model.AccountDetails

/**
 * The legacy payment form's amount sheet ("edit_amount_sheet", opened by NavigationClickListener kind 7): the account's total
 * due and why a payment is due (argument customerAccountDetail), the amount as entered on the form (userInputPaymentAmount)
 * in its input. An amount over the total is refused: the input shows why and the sheet's button is off. The keyboard's
 * Done (AmountEditorActionListener) or the button (autopay NavigationClickListener kind 8) hands the amount to [callback]
 * as US currency text and closes the sheet.
 */
class PaymentFragment : BottomSheetDialogFragment() {
    /** Told the amount chosen, as "$1,050.00". */
    var callback: ((String) -> Unit)? = null

    private lateinit var amountViewModel: AmountViewModel

    fun getAmountViewModel(): AmountViewModel = amountViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = PaymentSheetDialog(requireContext(), theme)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FormBinding>(inflater, R.layout.sheet_payment_amount, container, false)!!
        val model = AmountViewModel(resources)
        amountViewModel = model
        @Suppress("DEPRECATION")
        val details = arguments?.getSerializable("customerAccountDetail") as AccountDetails?
        if (details != null) {
            val balance = details.balance
            model.totalDue.setValue(AmountViewModel.properties[0], balance.totalDue)
            // The same order as the form's reason: restore, shutoff, agreement, past due.
            model.reason.setValue(AmountViewModel.properties[1], when {
                balance.restoreAmount > 0.0 && details.isServiceDisconnected -> AmountViewModel.Status.RESTORE_SERVICE
                balance.shutoffAmount > 0.0 -> AmountViewModel.Status.AVOID_SHUTOFF
                balance.agreementAmount > 0.0 -> AmountViewModel.Status.CATCH_UP_ON_AGREEMENT
                balance.pastDueAmount > 0.0 -> AmountViewModel.Status.PAST_DUE
                else -> AmountViewModel.Status.NONE
            })
        }
        // The form's amount comes as currency text; the input takes the plain number.
        model.inputText.setValue(AmountViewModel.properties[4], arguments?.getString("userInputPaymentAmount")?.replace("$", "")?.replace(",", ""))
        // Each change of the amount typed is checked against the total.
        model.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (propertyId == 223) model.error.setValue(AmountViewModel.properties[6], model.getValidAmount())
            }
        })
        model.error.setValue(AmountViewModel.properties[6], model.getValidAmount())
        binding.setViewModel(model)
        binding.amountInput.setOnEditorActionListener(AmountEditorActionListener(this))
        binding.submitButton.setOnClickListener(NavigationClickListener(8, this))
        return binding.root
    }

    /** The sheet's dialog: fully expanded as it shows when a screen reader or switch access is on. */
    inner class PaymentSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
        init {
            setOnShowListener(BottomSheetShowListener(this))
        }
    }
}
