package app.home

import androidx.databinding.ViewDataBinding
import com.draratix.mobile.R

/**
 * A card of the home dashboard (and of the billing summary): its type, the state it shows, and the
 * screen that handles its actions. The user orders and hides the cards whose type is [CardType.enabled]
 * on the personalize screen; the order is stored as the type names, comma separated.
 */
abstract class HomeCardTypes {
    /** The card kinds, with the title the personalize screen lists and the layout the card is drawn in. */
    enum class CardType(@JvmField val titleRes: Int, @JvmField val layoutId: Int, @JvmField val enabled: Boolean) {
        None(0, 0, false),
        Bill(R.string.home_card_bill, R.layout.home_card_billing, false),
        PAYMENT(R.string.home_card_payment, R.layout.home_card_template, true),
        OUTAGE(R.string.home_card_outage, R.layout.home_card_outage, true),
        FIRE(R.string.home_card_fire, R.layout.home_card_urgent, true),
        PERSONALIZE(R.string.home_card_personalize, R.layout.home_card_teach_edit, false),
        Prepaid(R.string.home_card_prepaid, R.layout.home_card_prepaid, false),
        USAGE(R.string.usage_card_title, R.layout.home_card_usage, true),
        WEATHER(R.string.home_card_weather, R.layout.home_card_weather, true),
        PROJECTED(R.string.home_card_projected, R.layout.home_card_projected, true),
    }

    /** The screen that acts on a card's action (the home tab). */
    interface Callback {
        fun handleAction(action: CardType, data: Any?)
    }

    /** A click on a card's own view. */
    interface CardClickListener {
        fun onCardClick(cardType: CardType, data: Any?)
    }

    @JvmField
    var cardType: CardType = CardType.None

    @JvmField
    var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /** Hands the card's action to the screen, if one is listening. */
    fun sendAction(data: Any?) {
        callback?.handleAction(cardType, data)
    }

    abstract fun getState(): Any?

    /** Loads the card's data again; [force] skips what is cached. */
    open fun refresh(force: Boolean) {}

    /** Draws the state into the card's view (the binding of [CardType.layoutId]), which binds it as its view model. */
    open fun bind(binding: ViewDataBinding) {
        binding.setVariable(com.draratix.mobile.BR.viewModel, getState())
    }

    companion object {
        /** Every card type, in the default order. */
        @JvmStatic
        fun allCards(): List<CardType> = CardType.values().toList()
    }
}
