package state

import app.account2.PrepaidState
import common.Result
import model.AccountDetails
import resources.Callback

/**
 * The reply of a home card's details request (merged class; kind 2 is the only one any file names:
 * the prepaid card's refresh). The loaded details' prepaid state replaces the card's and is drawn anew.
 */
class HomeViewState(private val kind: Int, private val target: Any?) : Callback<AccountDetails> {
    override fun onResult(result: Result<AccountDetails>) {
        when (kind) {
            2 -> {
                val state = target as PrepaidState
                val details = result.data ?: return
                state.cachedLimit = details.limit
                state.notifyChange()
            }
        }
    }
}
