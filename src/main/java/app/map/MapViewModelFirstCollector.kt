/*
 * Writes each emitted value into the view model's urlFlow and turns null into an empty string.
 */
package app.map

import kotlinx.coroutines.flow.FlowCollector

class MapViewModelFirstCollector(private val viewModel: MapViewModel) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        viewModel.urlFlow.value = value ?: ""
    }
}
