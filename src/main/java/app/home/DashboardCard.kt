/*
 * DashboardCard is a HomeCard whose state is the presenter's current account details. bind picks
 * the title, message and button views out of whichever of four binding types it receives. show
 * then fills those views by card type, using the presenter's resource provider. Tapping the button
 * calls sendAction with 4 for the payment card and null for every other card.
 */
package app.home

import android.widget.Button
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.ui.binding.HomeCardOutageBinding
import app.ui.binding.HomeCardTeachEditBinding
import app.ui.binding.HomeCardTemplateBinding
import app.ui.binding.HomeCardUrgentBinding
import com.draratix.mobile.R
import model.AccountDetails

/**
 * A card of the home dashboard on the home tab's state: its title, what it tells of the selected
 * account, and the action its button hands to the tab (the payment card's 4 asks for a payment
 * after the outstanding-balance checks).
 */
class DashboardCard(type: CardType, private val presenter: HomePresenter) : HomeCard<AccountDetails?>() {
    init {
        cardType = type
    }

    /**
     * The details are read from the presenter on each call, so every bind shows the latest account
     * details.
     */
    override fun getState(): AccountDetails? = presenter.accountDetails

    override fun bind(binding: ViewDataBinding) {
        // Bindings of any other type are left as they are.
        when (binding) {
            is HomeCardTemplateBinding -> show(binding.titleText, binding.messageText, binding.actionButton)
            is HomeCardOutageBinding -> show(binding.titleText, binding.messageText, binding.actionButton)
            is HomeCardUrgentBinding -> show(binding.titleText, binding.messageText, binding.actionButton)
            is HomeCardTeachEditBinding -> show(binding.titleText, binding.messageText, binding.actionButton)
        }
    }

    private fun show(title: TextView, message: TextView, button: Button) {
        val strings = presenter.resourceProvider
        title.text = strings.getString(cardType.titleRes)
        val details = getState()
        message.text = when (cardType) {
            // With no details or no billing info the message is empty; otherwise the balance fills
            // the placeholder in total_amount_due.
            CardType.PAYMENT -> details?.billingInfo?.let { strings.getString(R.string.total_amount_due, it.balance) } ?: ""
            CardType.OUTAGE -> strings.getString(R.string.home_card_outage_message)
            CardType.FIRE -> strings.getString(R.string.home_card_fire_message)
            else -> strings.getString(R.string.home_card_personalize_message)
        }
        button.text = strings.getString(when (cardType) {
            CardType.PAYMENT -> R.string.home_card_payment_action
            CardType.OUTAGE -> R.string.report_outage
            CardType.FIRE -> R.string.home_card_fire_action
            else -> R.string.home_card_personalize_action
        })
        // cardType is read when the button is tapped, so the action follows the card's type at
        // that moment.
        button.setOnClickListener { sendAction(if (cardType == CardType.PAYMENT) 4 else null) }
    }
}
