package app.registration.validate

import app.billing.autopay.ProfileEventDispatcher
import d0.b0_2

/**
 * Button slot content whose click calls onAction through a cached ProfileEventDispatcher; the
 * button label is the fixed VerificationComposables.textButtonSecondaryLabelContent.
 */
class ActionCallbackContent(
    val onAction: (HomeAction) -> Unit,
) : Function2<h0.j_2, Int, Unit> {
    override fun invoke(
        composer: h0.j_2,
        changed: Int,
    ) {
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            composer.L(452335452)
            val onAction = onAction
            val invalid = composer.K(onAction)
            var rememberedValue = composer.k()
            // Rebuilt only when K(onAction) is true or k() returns the marker; otherwise the
            // stored instance is reused, so the callback identity stays stable across
            // recompositions.
            if (invalid || rememberedValue == h0.j_2.a_2.a) {
                rememberedValue = ProfileEventDispatcher(3, onAction)
                composer.A(rememberedValue)
            }
            val lambda = rememberedValue as Function0<Unit>
            composer.z()
            b0_2.b(
                lambda,
                null,
                false,
                null,
                null,
                null,
                VerificationComposables.textButtonSecondaryLabelContent,
                composer,
                805306368,
                510,
            )
        }
    }
}
