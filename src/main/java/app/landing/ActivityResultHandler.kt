/*
 * Handles two kinds of result callbacks, chosen by kind, casting state and callback to fit each.
 * Kind 0 takes an ActivityResult and, on RESULT_OK, stores the returned user name and sets a flag.
 * Any other kind takes a Boolean, opens one of two billing activities, and may hand null to the
 * callback depending on whether the sheet is visible.
 */
package app.landing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.feature.AnalyticsEvent
import app.feature.AnalyticsLogger
import com.draratix.mobile.ui.billing.paperless.MicrositeModalActivity
import com.draratix.mobile.ui.billing.paperless.PaperlessBillingActivity
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class ActivityResultHandler(
    private val context: Context,
    private val state: Any,
    private val callback: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val activityResult = result as ActivityResult
                // A missing intent or extra stores an empty user name,
                // and the flag is still set true.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val userName = activityResult.data?.getStringExtra("resultUserName") ?: ""
                    (state as MutableState<String>).value = userName
                    (callback as MutableState<Boolean>).value = true
                } else {
                    // Any other result code shows a short toast and leaves both states untouched.
                    Toast.makeText(context, "Error finding email", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // True opens the microsite modal; false logs launch_paperless first and then opens
                // paperless billing, so only the false path is logged.
                if (result as Boolean) {
                    context.startActivity(Intent(context, MicrositeModalActivity::class.java))
                } else {
                    AnalyticsLogger.logSimpleEvent(AnalyticsEvent.launch_paperless)
                    context.startActivity(
                        Intent(context, PaperlessBillingActivity::class.java)
                    )
                }
                // The callback gets null only when the sheet in state is no longer visible.
                if (!(state as SheetState).isVisible) {
                    (callback as Function1<Function0<Unit>?, Unit>).invoke(null)
                }
            }
        }
    }
}
