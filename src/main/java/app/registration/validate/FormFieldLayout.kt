package app.registration.validate

import app.account.screen.TapLambda

/**
 * Builds the error dialog: the first argument is a cached TapLambda over onAction, and
 * ActionCallbackContent, PrimaryTextContent and SecondaryTextContent fill three slots.
 */
class FormFieldLayout(
    val onAction: (HomeAction) -> Unit,
    val state: RegistrationValidateViewState,
) : Function2<h0.j_2, Int, Unit> {
    override fun invoke(
        composer: h0.j_2,
        changed: Int,
    ) {
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
            return
        }

        composer.L(-2032430499)
        val onAction = onAction
        val invalid = composer.K(onAction)
        var rememberedValue = composer.k()
        if (invalid || rememberedValue == h0.j_2.a_2.a) {
            rememberedValue = TapLambda(3, onAction)
            composer.A(rememberedValue)
        }
        val lambda = rememberedValue as Function0<Unit>
        composer.z()

        val state = state

        // Both text slots cast validationError to Error, so this layout must only be composed
        // while that error is set.
        d0.p_2.a(
            lambda,
            p0.e_2.b(-927040909, ActionCallbackContent(onAction), composer),
            null,
            null,
            p0.e_2.b(1087098607, PrimaryTextContent(state), composer),
            p0.e_2.b(-556850162, SecondaryTextContent(state), composer),
            null,
            0L,
            0L,
            0L,
            0L,
            0.0f,
            null,
            composer,
            1769520,
            16284,
        )
    }
}
