/*
 * Derives a value and a label from account lookup results and a query filter, both computed once
 * at construction. Each follows the same cases: a single distinct value wins, otherwise the entry
 * whose key matches the query decides, and with no entries a fallback applies.
 */
package app.registration

import app.account.AccountFilter
import app.account.AccountSummary2
import app.ui2.BasePolicyScreen

class LookupSelection(
    val query: AccountFilter?,
    val lookupResults: AccountSummary2?
) : BasePolicyScreen() {

    val selectedValue: String? = run {
        // For example, entries with values A and A count as one distinct value, so A is taken
        // whatever the query.
        val duplicates = lookupResults?.entries?.distinctBy { it.value }
        if (duplicates?.size == 1) {
            lookupResults?.entries?.firstOrNull()?.value
        } else if (lookupResults?.entries?.any() == true) {
            // Null unless some entry's key equals the query key.
            lookupResults?.entries?.firstOrNull {
                it.key == query?.key
            }?.value
        } else {
            null
        }
    }

    val selectedLabel: String? = run {
        val duplicates = lookupResults?.entries?.distinctBy { it.value }
        when {
            duplicates?.size == 1 -> {
                lookupResults?.labels?.firstOrNull()
            }
            lookupResults?.entries?.any() == true -> {
                // With no matching key, indexOfFirst gives -1 and getOrNull returns null; null or
                // empty results fall through to "residential".
                lookupResults?.labels?.getOrNull(lookupResults?.entries?.indexOfFirst {
                    it.key == query?.key
                } ?: 0)
            }
            else -> {
                "residential"
            }
        }
    }
}
