/*
 * Keeps lookup results and a search query as mutable state flows; updating either one recomputes
 * the matching account, which is shared eagerly in viewModelScope so it holds a value from
 * creation.
 */
package app.registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import maintenance.Account

class RegistrationViewModel : ViewModel() {

    /**
     * Starts empty, so the selection is null until a list is set; when auids repeat, the first
     * match wins.
     */
    val lookupResults = MutableStateFlow<List<Account>>(emptyList())

    val searchQuery = MutableStateFlow("")

    /**
     * The entry of [lookupResults] whose auid matches [searchQuery], or null.
     */
    val selectedLookupResult = lookupResults.combine(searchQuery) { list, query ->
        list.find { it.auid == query }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

}
