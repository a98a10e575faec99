package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import accountsheet.PremiseAccountItem

/**
 * A premise row of the account sheet (layout view_premise_row): the premise address and the mark of
 * the selected premise.
 */
abstract class PremiseBindingBase(
    bindingComponent: Any?,
    root: View,
    @JvmField val selectedIcon: ImageView,
    @JvmField val premiseAddress: TextView
) : ViewDataBinding(bindingComponent, root, 1) {

    @JvmField
    var viewModel: PremiseAccountItem? = null

    abstract fun setViewModel(viewModel: PremiseAccountItem?)

    /** The row's premise, as the account sheet's premise adapter sets it. */
    var item: PremiseAccountItem?
        get() = viewModel
        set(value) = setViewModel(value)
}
