/*
 * Takes a usage response and, if it still matches the selected fuel, stores it, builds bars for
 * the current and previous periods and ends loading.
 */
package usage.overview

import app.feature.AppUtils
import app.model.UsageResponse
import common.Result
import resources.Callback

class UsageResponseListener(
    private val matchesSelection: Boolean,
    private val viewModel: UsageOverviewViewModel,
) : Callback<UsageResponse> {

    override fun onResult(response: Result<UsageResponse>) {
        // 2131362320 is the electric segment. A response for the other fuel that arrives after the
        // selection changed is dropped, and the loading flags stay as they are.
        val isElectric = viewModel.selectedComparison == 2131362320

        // Check if this response matches the current selection
        if (matchesSelection != isElectric) return

        val value: UsageResponse? = response.data
        viewModel.selectedUsage = value

        if (value != null) {
            val bars = listOf(
                UsageOverviewViewModel.Companion.toBarItem(value.current),
                UsageOverviewViewModel.Companion.toBarItem(value.previous),
            )
            viewModel.barItems = bars
            // 733 is the id the view model registers for selectedBar.
            viewModel.notifyPropertyChanged(733)
        } else {
            AppUtils.sendScreenView("EmptyStateUsageOverview")
        }

        viewModel.isInitialLoad = false
        viewModel.setLoading(false)
    }
}
