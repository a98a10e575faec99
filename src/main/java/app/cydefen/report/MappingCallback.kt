/*
 * Dispatches one argument by kind. Kind 0 builds a view model from a factory, 1 sends an
 * overpay-agreement action and 2 sends an SSN action. Any other kind maps a snapshot input to a
 * result and adds the result's id to a shared set. Kinds 1 and 2 return Unit; the others return
 * what they built.
 */
package app.cydefen.report

import app.payment.PaymentAction
import app.registration.validate.VerificationAction
import app.state.SnapshotGlobals
import app.state.SnapshotInput
import app.state.SnapshotResult

class MappingCallback(
    private val kind: Int,
    private val callback: (Any) -> Any?
) : (Any) -> Any? {

    override operator fun invoke(p1: Any): Any? {
        when (kind) {
            0 -> {
                // An argument of the wrong type for its kind fails with a ClassCastException
                // before the callback runs.
                val factory = p1 as CydeFenReportViewModel.CydeFenReportViewModelFactory
                return factory.create(callback)
            }

            1 -> {
                callback(PaymentAction.AgreeOverpay(p1 as Boolean))
                return Unit
            }

            2 -> {
                callback(VerificationAction.UpdateSSN(p1 as String))
                return Unit
            }

            else -> {
                // The callback must return a SnapshotResult, or the cast throws.
                val result = callback(p1 as SnapshotInput) as SnapshotResult
                // Record the new result's id in the shared set under the global lock
                synchronized(SnapshotGlobals.lock) {
                    SnapshotGlobals.openIds = SnapshotGlobals.openIds.add(result.id)
                }
                return result
            }
        }
    }
}
