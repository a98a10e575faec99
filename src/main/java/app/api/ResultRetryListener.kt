/*
 * Acts as the callback for an account-list load. On success it moves on to fetchAccountSummary
 * with the same request, retry count and listener. On failure it delivers that error, cast to
 * ServiceError, to the listener through BoolHash on the main looper.
 */
package app.api

import android.os.Handler
import android.os.Looper
import boolhash.BoolHash
import com.draratix.mobile.service.ServiceError
import model.Account
import model.AccountDetails
import resources.Callback
import common.Result

class ResultRetryListener(
    val service: AccountRepositoryImpl,
    val request: Account?,
    val retryCount: Int,
    val listener: Callback<AccountDetails>?
) : Callback<List<Account>> {
    override fun onResult(result: Result<List<Account>>) {
        if (result.isSuccess()) {
            service.fetchAccountSummary(request, retryCount, listener)
        }
        else {
            BoolHash.deliver(listener, Result(null, result.error as ServiceError), Handler(Looper.getMainLooper()))
        }
    }
}
