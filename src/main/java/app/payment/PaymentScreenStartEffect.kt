/*
 * Logs one analytics event per run: screen_start_update when the card form is updating, otherwise
 * screen_start_create.
 */
package app.payment

import app.feature.AnalyticsAction
import app.feature.AnalyticsLogger
import kotlinx.coroutines.CoroutineScope

class PaymentScreenStartEffect(private val state: PaymentUiState.CardFormState) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if (state.isUpdate) {
            AnalyticsLogger.logParameter(
                AnalyticsAction.AnalyticsEvent.screen_start_update,
            )
        } else {
            AnalyticsLogger.logParameter(
                AnalyticsAction.AnalyticsEvent.screen_start_create,
            )
        }
    }
}
