/*
 * Single-argument callback whose kind selects one of five behaviours: applying a drag adjustment
 * to a receiver, building an event object, updating a payment date, showing a toast and
 * navigating, or launching a coroutine. Kind 0 is the one DragCoroutine hands to its drag handler.
 * Target and extra are cast per branch, so pairing a kind with the wrong types fails with
 * ClassCastException.
 */
package app.mobile.callbacks

import C.P0_2
import C.m0_2
import C.n0_2
import C.q_2
import android.content.Context
import app.navigation.Screen
import app.payment.PaymentAction
import app.textfield.UiText
import app.feature.AnalyticsLogger
import app.feature.AppUtils
import app.feature.PhoneNumbers
import com.google.android.gms.internal.measurement.Y1_2
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

class MultiLambda(
    val target: Any?,
    val kind: Int,
    val extra: Any?
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val payload = (arg as q_2.b_2).a
                // The drag state's d field decides the final argument to z0.b_2.a, which is 1 for
                // Horizontal and 2 for any other value.
                val adjusted = when ((extra as P0_2).d) {
                    n0_2.Horizontal -> z0.b_2.a(payload, 0f, 1)
                    else -> z0.b_2.a(payload, 0f, 2)
                }
                (target as m0_2).a(1, adjusted)
                return Unit
            }
            // Ignores arg and, unlike the other branches, returns the built O.S0_2 rather than
            // Unit.
            1 -> {
                val mutableInt = target as h0.j0_2
                val appEventChannel = extra as E.j_2
                val event = O.S0_2(mutableInt, 0, appEventChannel)
                return event
            }
            // Forwards an UpdatePaymentDate for the chosen date to the target, then sets the extra
            // state to false.
            2 -> {
                val date = arg as LocalDate
                val action = PaymentAction.UpdatePaymentDate(date)
                (target as Function1<Any?, Any?>).invoke(action)
                (extra as h0.j0_2).setValue(false)
                return Unit
            }
            3 -> {
                val uiText = arg as UiText
                val context = target as Context
                val text = uiText.resolve(context)
                AppUtils.showToast(context, text)
                val status = Screen.CydeFenStatus
                val statusRoute = B2.i_2.b(status.serializer())
                val navController = extra as x2.k_2
                // Throws IllegalArgumentException naming the screen when the status route is
                // absent from the graph returned by navController.i().
                if (x2.k_2.e(statusRoute, navController.i(), true) == null) {
                    throw IllegalArgumentException(
                        "Destination with route ${Screen.CydeFenStatus::class.simpleName} cannot be found in navigation graph ${navController.i()}"
                    )
                }
                // When s returns false for the status route, the validate route is checked the
                // same way and passed to s, and x2.k_2.p is then called with the status screen.
                if (!navController.s(statusRoute, false)) {
                    val validateRoute = B2.i_2.b(Screen.CydeFenValidate.serializer())
                    if (x2.k_2.e(validateRoute, navController.i(), true) == null) {
                        throw IllegalArgumentException(
                            "Destination with route ${Screen.CydeFenValidate::class.simpleName} cannot be found in navigation graph ${navController.i()}"
                        )
                    }
                    navController.s(validateRoute, false)
                    x2.k_2.p(navController, status, null, 6)
                }
                // Logged on both navigation paths.
                AnalyticsLogger.logParameter(PhoneNumbers.report_complete)
                return Unit
            }
            else -> {
                val provider = target as CoroutineScope
                val message = extra as y.n0_2
                // UNDISPATCHED starts the block in the current thread up to its first suspension,
                // and the branch returns y.n0_2.f() instead of Unit.
                val start = CoroutineStart.UNDISPATCHED
                val block = y.n0_2.e(message, null)
                Y1_2.q(provider, null, start, block, 1)
                return y.n0_2.f()
            }
        }
    }
}
