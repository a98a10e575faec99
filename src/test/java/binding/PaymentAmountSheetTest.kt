package binding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.payment.AmountViewModel
import app.ui.binding.FormBinding
import com.draratix.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The payment amount sheet: the amount typed into its input reaches the view model through the
 * binding and drives the sheet by the binding's rules.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentAmountSheetTest {
    @Test fun typedAmountDrivesTheSheet() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val binding = DataBindingUtil.inflate<FormBinding>(host.layoutInflater, R.layout.sheet_payment_amount, FrameLayout(host), false)!!
        val model = AmountViewModel(host.resources)
        binding.setViewModel(model)
        binding.executePendingBindings()
        model.totalDue.setValue(AmountViewModel.properties[0], 120.0)
        model.reason.setValue(AmountViewModel.properties[1], AmountViewModel.Status.AVOID_SHUTOFF)
        model.details.setValue(AmountViewModel.properties[5], "Pay by the 20th.")

        // The total typed: the label says so, and the summary shows with the reason's message.
        binding.amountInput.setText("120")
        binding.executePendingBindings()
        assertEquals("$120.00", binding.feeText.text.toString())
        assertEquals(host.getString(R.string.amount_sheet_total_due), binding.amountLabel.text.toString())
        assertEquals(View.VISIBLE, binding.summaryRow.visibility)
        assertEquals(View.GONE, binding.contentLayout.visibility)
        assertEquals(host.getString(R.string.amount_sheet_reason_avoid_shutoff), binding.statusText.text.toString())

        // A negative amount shows as zero, is another amount than the total, and hides the summary.
        binding.amountInput.setText("-5")
        binding.executePendingBindings()
        assertEquals("$0.00", binding.feeText.text.toString())
        assertEquals(host.getString(R.string.amount_sheet_other_amount), binding.amountLabel.text.toString())
        assertEquals(View.GONE, binding.summaryRow.visibility)
        assertEquals(View.VISIBLE, binding.contentLayout.visibility)
    }
}
