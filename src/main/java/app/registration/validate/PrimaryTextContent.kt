package app.registration.validate

import d0.X5_2

/**
 * Renders the error title. Precondition: state.validationError must be a
 * RegistrationValidateViewModel.Action.Error, otherwise the cast throws during composition.
 */
class PrimaryTextContent(
    val state: RegistrationValidateViewState,
) : Function2<h0.j_2, Int, Unit> {
    override fun invoke(
        composer: h0.j_2,
        changed: Int,
    ) {
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(
                (state.validationError as RegistrationValidateViewModel.Action.Error).title.resolve(composer),
                null,
                0L,
                0L,
                null,
                0L,
                p1.h_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                130558,
            )
        }
    }
}
