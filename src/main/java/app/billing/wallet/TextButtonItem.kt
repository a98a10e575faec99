/*
 * Holds the label and enabled flag for a text-button list row, each backed by
 * ComposeUtils.observable.
 */
package app.billing.wallet

import util.compose.ComposeUtils

import app.ui2.BaseListItem

class TextButtonItem(
    text: String,
    isEnabled: Boolean
) : BaseListItem() {

    var text: String by ComposeUtils.observable(null, text, this, intArrayOf(296))
    var isEnabled: Boolean by ComposeUtils.observable(null, isEnabled, this, intArrayOf(296))

}
