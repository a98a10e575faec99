package app.ui.binding

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.usage.UsageViewModel

/**
 * The discover card of the home screen (layout home_card_discover): links to the usage tools, Peak
 * Rewards, the thermostat, alerts, help and support.
 */
abstract class BaseUsageCardsBinding(
    bindingComponent: Any?,
    root: View,
    localFieldCount: Int
) : ViewDataBinding(bindingComponent, root, localFieldCount) {

    @JvmField
    var viewModel: UsageViewModel? = null
}
