package app.billing.autopay

import billing.paperless.PaperlessBillingPresenter
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.ui.common.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import common.Result
import model.Account
import resources.Callback

/**
 * Completion of a task, handled by kind; the target has the type its kind expects. Kind 6: the
 * shell's push token, registered for the signed-in user through the shell's alerts service.
 * Kind 3: the paperless screen's account list. Kind 4: the older payment form's status check,
 * handed on to the callback in target.
 */
class ResponseHandler3(@JvmField val kind: Int, @JvmField val target: Any?) : OnCompleteListener<String>, Callback<Any?> {
    override fun onResult(result: Result<Any?>) {
        when (kind) {
            3 -> {
                // Each account's paperless status is in its details, so they are loaded before the rows are built.
                val presenter = target as PaperlessBillingPresenter
                @Suppress("UNCHECKED_CAST") val accounts = (result.data as List<Account>?).orEmpty()
                var left = accounts.size
                if (left == 0) presenter.rebuildItems()
                for (account in accounts) presenter.billingService.fetchAccountSummary(account, 0) {
                    if (--left == 0) {
                        presenter.bills = accounts.filter { it.details != null }
                        presenter.rebuildItems()
                    }
                }
            }
            4 -> {
                // The older payment form's status check: the reply goes on to the form's own callback.
                @Suppress("UNCHECKED_CAST")
                (target as Callback<Any?>).onResult(result)
            }
        }
    }

    override fun onComplete(task: Task<String>) {
        when (kind) {
            6 -> {
                // A failed token request registers nothing; the next resume asks again.
                if (!task.isSuccessful) return
                val token = task.result ?: return
                (target as MainActivity).dataStore.startLogin(DraratixMobileApplication.getServices().analyticsUserId, token)
            }
        }
    }
}
