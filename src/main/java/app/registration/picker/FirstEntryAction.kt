/*
 * Sends SelectAccountResult with the auid of the first account stored under its key; a missing key
 * or an empty list sends an empty string.
 */
package app.registration.picker

import androidx.compose.runtime.State
import maintenance.Account

class FirstEntryAction(
    private val onSelect: (NavigationResult) -> Unit,
    private val key: String,
    private val entries: State<Map<String, List<Account>>>
) : () -> Unit {
    override fun invoke() {
        val uid = entries.value[key]?.firstOrNull()?.auid
        onSelect(NavigationResult.SelectAccountResult(accountUid = uid.orEmpty()))
    }
}
