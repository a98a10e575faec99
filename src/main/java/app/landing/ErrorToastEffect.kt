/*
 * Turns the current landing event into UI feedback, either an alert's title and message with its
 * visibility flag, or a toast. Texts are resolved against context when the call runs. The event is
 * not cleared here, so running this again with the same event repeats the feedback.
 */
package app.landing

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.NoWhenBranchMatchedException

internal suspend fun ErrorToastEffect(
    event: State<LandingViewModel.LandingEvent>,
    context: Context,
    alertData: MutableState<Pair<String, String>?>,
    showAlert: MutableState<Boolean>
) {
    val current = event.value
    // Empty does nothing. An error fills alertData and raises showAlert. A success shows a
    // long toast. Any other subtype throws.
    if (current != LandingViewModel.LandingEvent.Empty) {
        if (current !is LandingViewModel.LandingEvent.Error) {
            if (current !is LandingViewModel.LandingEvent.Success) {
                throw NoWhenBranchMatchedException()
            }
            Toast.makeText(context, current.message.resolve(context), Toast.LENGTH_LONG).show()
        } else {
            alertData.value = Pair(
                current.title.resolve(
                    context
                ),
                current.message.resolve(context)
            )
            // The flag is raised after alertData is filled, so the pair is already set once the
            // flag is true.
            showAlert.value = true
        }
    }
}
