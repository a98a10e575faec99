/*
 * Receives a usage comparison response and applies it to the view model only if the comparison and
 * fuel selections captured at request time still match; otherwise the response is dropped. When
 * applied, it stores the data and clears loading. It then resets the change reason to 0 if a
 * previous bill is present, or flags an error, and notifies listeners.
 */
package app.billing

import model.UsageComparison
import common.Result
import resources.Callback

class ComparisonResponseHandler(
    val expectedResidential: Boolean,
    val viewModel: ComparisonViewModel,
    val expectedElectric: Boolean
) : Callback<UsageComparison> {

    override fun onResult(response: Result<UsageComparison>) {
        val currentResidential = viewModel.getSelectedComparisonId() == 2131362535
        if (expectedResidential != currentResidential) return
        val currentElectric = viewModel.getSelectedType2() == 2131362320
        if (expectedElectric != currentElectric) return
        viewModel.comparisonData = response.data as UsageComparison?
        viewModel.isLoadingComparisonData.setValue(viewModel, ComparisonViewModel.properties[0], false)

        val comparisonData = viewModel.comparisonData
        if (comparisonData != null && comparisonData.previousBill != null) {
            viewModel.selectedChangeReason.setValue(viewModel, ComparisonViewModel.properties[7], 0)
        } else {
            viewModel.hasError = true
            viewModel.notifyPropertyChanged(487)
        }

        viewModel.notifyPropertyChanged(741)
        viewModel.notifyPropertyChanged(739)
    }
}
