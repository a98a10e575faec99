/*
 * Runs one of four actions chosen by caseId, casting primary, secondary and p1 to the types that
 * case needs, so a mismatch throws. Case 0 turns typed text into an amount, case 1 subtracts from
 * a shared float and reports what is left, and case 2 places one item according to a flag. Any
 * other caseId resets the move-service addresses and then navigates through secondary.
 */
package app.billing.autopay

import app.moving.ServiceAddress
import app.payment2.AmountInput
import app.util.combine.ValueUtilsKt
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity
import kotlin.jvm.internal.Ref

/**
 * Shared single-argument callback; [caseId] selects which action runs.
 */
class FormStateAction(
    val primary: Any?,
    val caseId: Int,
    val secondary: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            // textState is set before the event is sent. Example: if the filter leaves "1234" and
            // T9.o_2.L yields 1234, then after orZero the event carries 12.34.
            0 -> {
                // Keeps only the digits; the entered value is in cents.
                val formatted = T9.s_2.u0(p1 as String, '0').filter { it.isDigit() }
                (secondary as h0.j0_2<String>).value = formatted
                (primary as (Any?) -> Any?)
                    .invoke(
                        AmountInput.Event.AmountChange(
                            ValueUtilsKt.orZero(T9.o_2.L(formatted)) / 100.0
                        )
                    )
                return Unit
            }

            1 -> {
                (secondary as C.b1_2)
                    .invoke(
                        (primary as Ref.FloatRef).apply {
                            // element changes in place, so the results add up across calls.
                            // Starting at 10, a call with 3 and then a call with 2 send 7 and then
                            // 5 to secondary.
                            element -= (p1 as Float)
                        }.element
                    )
                return Unit
            }

            2 -> {
                val lazyItemScope = p1 as androidx.compose.ui.layout.y_2.a_2
                val flowLayoutImpl = primary as G.g0_2
                val placeable = secondary as androidx.compose.ui.layout.y_2
                // Only flowLayoutImpl.s picks w or j. Both get the same placeable, o and p
                // converted by D0, and 0.0f.
                if (flowLayoutImpl.s) {
                    lazyItemScope.w(
                        placeable,
                        lazyItemScope.D0(flowLayoutImpl.o),
                        lazyItemScope.D0(flowLayoutImpl.p),
                        0.0f
                    )
                } else {
                    lazyItemScope.j(
                        placeable,
                        lazyItemScope.D0(flowLayoutImpl.o),
                        lazyItemScope.D0(flowLayoutImpl.p),
                        0.0f
                    )
                }
                return Unit
            }
        }
        // Starts a new move: clears the new address and prefills the current one.
        val moveServiceActivity = primary as MoveServiceActivity
        moveServiceActivity.getViewModel().newAddress = ServiceAddress()
        val viewModel = moveServiceActivity.getViewModel()
        val optsData = moveServiceActivity.getViewModel().getOptsData()?.address
        // currentAddress is null when getOptsData() or its address is null. Navigation through
        // secondary runs only after both addresses are assigned.
        viewModel.currentAddress = if (optsData != null) ServiceAddress().apply {
            this.addressId = optsData.addressId
            // Falls back to an empty string when x9.s_2.Y returns null.
            this.streetAddress = x9.s_2.Y(optsData.addressLine) ?: ""
            this.city = optsData.locality.city
            updateZipCode(optsData.locality.postalCode)
            // valueOf either returns a constant or throws, so MD is used only when stateOrProvince
            // names no ServiceAddress.State constant.
            this.state = try {
                ServiceAddress.State.valueOf(
                    optsData.locality.stateOrProvince
                )
            } catch (unused: IllegalArgumentException) {
                null
            } ?: ServiceAddress.State.MD
        } else null
        (secondary as x2.k_2).n(
            2131361922,
            null
        )
        return Unit
    }
}
