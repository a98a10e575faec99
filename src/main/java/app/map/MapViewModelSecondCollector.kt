/*
 * Writes each emitted value into the view model's fallbackFlow and turns null into an empty
 * string.
 */
package app.map

import kotlinx.coroutines.flow.FlowCollector

class MapViewModelSecondCollector(private val viewModel: MapViewModel) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        viewModel.fallbackFlow.value = value ?: ""
    }
}
