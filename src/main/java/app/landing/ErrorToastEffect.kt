package app.landing

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlin.NoWhenBranchMatchedException

internal suspend fun ErrorToastEffect(
    event: MutableState<LandingViewModel.LandingEvent>,
    context: Context,
    alertData: MutableState<Pair<String, String>?>,
    showAlert: MutableState<Boolean>
) {
    val current = event.value
    // EmptyEvent does nothing. An error fills alertData and raises showAlert. A success shows a
    // toast, where duration 1 is Toast.LENGTH_LONG. Any other subtype throws.
    if (current != LandingViewModel.LandingEvent.EmptyEvent) {
        if (current !is LandingViewModel.LandingEvent.ErrorEvent) {
            if (current !is LandingViewModel.LandingEvent.SuccessEvent) {
                throw NoWhenBranchMatchedException()
            }
            Toast.makeText(context, current.successMessage.asString(context), 1).show()
        } else {
            alertData.value = Pair(
                current.errorTitle.asString(
                    context
                ),
                current.errorMessage.asString(context)
            )
            showAlert.value = true
        }
    }
}
