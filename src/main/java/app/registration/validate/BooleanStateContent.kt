package app.registration.validate

import app.billing.autopay.PaymentMethodStateAction
import d0.x2_2

/**
 * Slot content whose click runs a PaymentMethodStateAction built over checkedState, cached until
 * K(checkedState) is true or k() returns the marker.
 */
class BooleanStateContent(
    val checkedState: h0.j0_2<Boolean>,
) : Function2<h0.j_2, Int, Unit> {
    override fun invoke(
        composer: h0.j_2,
        changed: Int,
    ) {
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            composer.L(-637684670)
            val checkedState = checkedState
            val invalid = composer.K(checkedState)
            var rememberedValue = composer.k()
            if (invalid || rememberedValue == h0.j_2.a_2.a) {
                rememberedValue = PaymentMethodStateAction(checkedState, 4)
                composer.A(rememberedValue)
            }
            val action = rememberedValue as Function0<Unit>
            composer.z()
            // The content is always VerificationComposables.accountNumberHelpContent; only the
            // action varies.
            x2_2.a(action, null, false, null, VerificationComposables.accountNumberHelpContent, composer, 196608, 30)
        }
    }
}
