package app.billing.wallet

import U0.J_2

import app.ui2.BaseListItem

class TextButtonItem(
    text: String,
    isEnabled: Boolean
) : BaseListItem() {

    /**
     * Both delegates are given the same id, 296, with this item as owner.
     */
    var text: String by J_2.e(null, text, this, intArrayOf(296))
    var isEnabled: Boolean by J_2.e(null, isEnabled, this, intArrayOf(296))

}
