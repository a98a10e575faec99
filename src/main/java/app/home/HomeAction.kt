package app.home

import androidx.databinding.BaseObservable

/**
 * The observable state of a home card that its layout binds (the prepaid card's PrepaidState), with
 * the listener that takes the card's clicks.
 */
abstract class HomeAction : BaseObservable() {
    @JvmField
    var cardListener: HomeCardTypes.CardClickListener? = null
}
