/*
 * One function object that does one of two jobs, chosen by kind, and its five untyped values are
 * cast differently for each job. A nonzero kind passes a list and three item callbacks to D_2.a to
 * build payment-method items. Zero dispatches a BudgetNavAction: the four navigation actions call
 * the matching callback, and every other action goes to the view model's UnenrollSubmitAction.
 */
package app.account.screen

import I.D_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.lifecycle.viewModelScope
import app.payment.ListItemGetter
import app.payment.PaymentMethodItem
import com.google.android.gms.internal.measurement.Y1_2

/**
 * The casts at each use decide what these fields mean. Pairing a kind with values of the wrong
 * types throws ClassCastException.
 */
internal class EnrolledActionHandler(
    private val value1: Any,
    private val value2: Function<*>,
    private val value3: Function<*>,
    private val value4: Function<*>,
    private val value5: Any,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        if (kind != 0) {
            p1 as D_2
            value1 as List<*>

            // Passes the list's size, a ListItemGetter over the list, and a tracked lambda whose
            // PaymentMethodItem gets the three callbacks, the list and value5.
            p1.a(
                value1.size,
                ListItemGetter(value1),
                ComposableLambdaImpl(
                    key = 802480018,
                    block = PaymentMethodItem(
                        value2 as Function1<*, *>,
                        value3 as Function1<*, *>,
                        value4 as Function1<*, *>,
                        value1,
                        value5 as ComposableLambdaImpl
                    ),
                    tracked = true
                )
            )
            return Unit
        }
        // With kind 0, p1 must be a BudgetNavAction or the cast throws.
        p1 as BudgetNavAction

        if (p1 == BudgetNavAction.NavigateUp) {
            value1 as () -> Unit

            value1.invoke()
        } else if (p1 == BudgetNavAction.NavigateContactUs) {
            (value2 as () -> Unit).invoke()
        } else if (p1 == BudgetNavAction.NavigateFAQs) {
            (value3 as () -> Unit).invoke()
        } else if (p1 == BudgetNavAction.NavigateNotifications) {
            (value4 as () -> Unit).invoke()
        } else {
            // RequestExtension and Unenroll both reach this branch, and here value5 must be the
            // view model.
            value5 as BudgetBillingEnrolledViewModel

            // This mirrors the view model's onAction. It passes viewModelScope and an
            // UnenrollSubmitAction to Y1_2.q instead of calling launch.
            Y1_2.q(
                value5.viewModelScope,
                null,
                null,
                UnenrollSubmitAction(
                    viewModel = value5,
                    action = p1,
                    null
                ),
                3
            )
        }
        return Unit
    }
}
