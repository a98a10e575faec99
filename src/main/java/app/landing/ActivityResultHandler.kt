package app.landing

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.analytics.Analytics
import app.analytics.AnalyticsReporter
import com.draratix.mobile.ui.billing.paperless.MicrositeModalActivity
import com.draratix.mobile.ui.billing.paperless.PaperlessBillingActivity
import app.compose.runtime.j0_2

/**
 * kind 0 treats the result as an activity result. Any other kind expects a Boolean that picks the
 * billing screen.
 */
internal class ActivityResultHandler(
    private val context: Context,
    private val state: Any,
    private val callback: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val activityResult = result as h.a_2
                // -1 is Activity.RESULT_OK. A missing intent or extra stores an empty user name,
                // and the flag is still set true.
                if (activityResult.a == -1) {
                    val userName = activityResult.b?.getStringExtra("resultUserName") ?: ""
                    (state as j0_2<String>).setValue(userName)
                    (callback as j0_2<Boolean>).setValue(true)
                } else {
                    Toast.makeText(context, "Error finding email", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // true opens the microsite modal. false logs launch_paperless before opening
                // paperless billing.
                if (result as Boolean) {
                    context.startActivity(Intent(context, MicrositeModalActivity::class.java))
                } else {
                    AnalyticsReporter.reportEvent(Analytics.AnalyticsEvent.launch_paperless)
                    context.startActivity(
                        Intent(context, PaperlessBillingActivity::class.java)
                    )
                }
                // The callback gets null only when q() on state returns false.
                if (!(state as x2.k_2).q()) {
                    (callback as Function1<Function0<Unit>?, Unit>).invoke(null)
                }
            }
        }
    }
}
