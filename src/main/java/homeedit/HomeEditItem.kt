package homeedit

import androidx.databinding.BaseObservable
import app.home.HomeCardTypes

/**
 * One row of the personalize screen: a card type, its title, and whether the home tab shows it.
 * Written to the stored order as the card type's name.
 */
class HomeEditItem(@JvmField val cardType: HomeCardTypes.CardType, @JvmField val title: String, @JvmField var checked: Boolean) : BaseObservable() {
    override fun toString(): String = cardType.name
}
