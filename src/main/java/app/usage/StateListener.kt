package app.usage

import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import app.ui.binding.FragmentUsageBinding

/**
 * Follows the usage tab's view model: ends the pull-to-refresh once loading stops and lists the
 * account's tools.
 */
class StateListener(private val fragment: UsageFragment) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val view = fragment.view ?: return
        val binding = DataBindingUtil.findBinding<FragmentUsageBinding>(view) ?: return
        val viewModel = fragment.viewModel
        binding.swipeRefresh.isRefreshing = viewModel.isLoading()
        val tools = binding.toolsRecycler.adapter as? ListCursor ?: return
        val items = viewModel.getItems()
        if (items.map { it.state } != tools.items.map { it.state }) tools.items = items
    }
}
