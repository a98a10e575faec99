/*
 * Builds the home bill card from the current account's billing info. getState reads the account
 * through the application's service factory, and bind fills the card's texts and button from that
 * state each time the card binds.
 */
package cards

import androidx.databinding.ViewDataBinding
import app.home.HomeCard
import app.ui.binding.HomeCardBillingBinding
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import java.text.SimpleDateFormat
import java.util.Locale
import util.ConfigStore

/**
 * The bill card of the billing summary: the current account's amount due and due date; when
 * [payable], its button asks for a payment (action 4, through the screen's payment checks).
 */
class BillCard(private val payable: Boolean) : HomeCard<BillSummaryCard?>() {
    init {
        cardType = CardType.Bill
    }

    override fun getState(): BillSummaryCard? {
        // The result is null when there is no current account, or it has no details or no billing
        // info; bind then shows an empty message and hides the button.
        val billing = DraratixMobileApplication.getServiceFactory().accountService.getCurrentAccount()?.details ?: return null
        val info = billing.billingInfo ?: return null
        return BillSummaryCard(info.balance, billing.dueDate, ConfigStore.hasPendingPayment(info))
    }

    override fun bind(binding: ViewDataBinding) {
        if (binding !is HomeCardBillingBinding) return
        val context = binding.root.context
        val state = getState()
        binding.titleText.text = context.getString(R.string.home_card_bill)
        // A pending payment replaces the amount text; otherwise the due date is appended in
        // parentheses as MM/dd/yyyy, only when one exists.
        binding.messageText.text = when {
            state == null -> ""
            state.paymentPending -> context.getString(R.string.payment_pending)
            else -> context.getString(R.string.total_amount_due, state.amountDue) +
                (state.dueDate?.let { " (" + SimpleDateFormat("MM/dd/yyyy", Locale.US).format(it) + ")" } ?: "")
        }
        binding.actionButton.text = context.getString(R.string.home_card_payment_action)
        binding.actionButton.visibility = if (payable && state != null) android.view.View.VISIBLE else android.view.View.GONE
        binding.actionButton.setOnClickListener { sendAction(4) }
    }
}
