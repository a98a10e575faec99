package app.billing.autopay

import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.ui.common.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Completion of a task, handled by kind; the target has the type its kind expects. Kind 6: the
 * shell's push token, registered for the signed-in user through the shell's alerts service.
 */
class ResponseHandler3(@JvmField val kind: Int, @JvmField val target: Any?) : OnCompleteListener<String> {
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
