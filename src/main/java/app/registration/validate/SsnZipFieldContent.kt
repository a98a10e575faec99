package app.registration.validate

import A.I_2
import O.q0_2
import O.r0_2
import app.account.screen.ClickLambda
import app.account.screen.TapLambda
import app.billing.autopay.Dispatcher
import app.billing.autopay.EventRouter
import app.billing.autopay.KeyboardCallback
import app.billing.autopay.TextInputCallback
import app.textfield.TextFieldUtilsKt

/**
 * Field shown inside the SSN/ZIP animated switch for one ValidationType. Each branch opens its own
 * group key, so switching types swaps whole groups instead of matching slots.
 */
class SsnZipFieldContent(
    val onChange: (HomeAction) -> Unit,
    val state: RegistrationValidateViewState,
) : Function4<x.l, ValidationType, h0.j_2, Int, Unit> {
    override fun invoke(
        animatedContent: x.l,
        validationType: ValidationType,
        composer: h0.j_2,
        changed: Int,
    ) {
        when (validationType) {
            // ACCOUNT_NUMBER renders nothing here, because SsnZipSwitchContent draws the account
            // number field outside this switch; only an empty group is emitted.
            ValidationType.ACCOUNT_NUMBER -> {
                composer.L(1709062169)
                composer.z()
            }

            ValidationType.SSN -> {
                composer.L(1709184681)
                val modifier = t0.i_2.a_2.a
                val density = TextFieldUtilsKt.currentDensity(composer)
                // SSN field: value, error and state all come from the ssn fields of state, and the
                // three callbacks below are cached separately.
                AccountScreens.SearchField(
                    androidx.compose.foundation.layout.e_2.j(modifier, 0.0f, density.large, 0.0f, 0.0f, 13),
                    I_2.O(2132019552, composer),
                    I_2.O(2132019554, composer),
                    state.ssn,
                    run {
                        // Each callback has its own group key and cache slot; sharing one slot
                        // across TextInputCallback, KeyboardCallback and TapLambda would return
                        // the wrong lambda type and fail the cast.
                        val onChange = onChange
                        composer.L(-637586356)
                        val invalid = composer.K(onChange)
                        var rememberedValue = composer.k()
                        if (invalid || rememberedValue == h0.j_2.a_2.a) {
                            rememberedValue = TextInputCallback(4, onChange)
                            composer.A(rememberedValue)
                        }
                        val lambda = rememberedValue as Function1<String, Unit>
                        composer.z()
                        lambda
                    },
                    state.ssnError,
                    I_2.O(2132018216, composer),
                    state.ssnState,
                    null,
                    r0_2(3, 2, 115),
                    q0_2(
                        null,
                        run {
                            val onChange = onChange
                            composer.L(-637555085)
                            val invalid2 = composer.K(onChange)
                            var rememberedValue2 = composer.k()
                            if (invalid2 || rememberedValue2 == h0.j_2.a_2.a) {
                                rememberedValue2 = KeyboardCallback(4, onChange)
                                composer.A(rememberedValue2)
                            }
                            val lambda = rememberedValue2 as Function1<Any?, Unit>
                            composer.z()
                            lambda
                        },
                        61,
                    ),
                    null,
                    run {
                        val onChange = onChange
                        composer.L(-637548742)
                        val invalid3 = composer.K(onChange)
                        var rememberedValue3 = composer.k()
                        if (invalid3 || rememberedValue3 == h0.j_2.a_2.a) {
                            rememberedValue3 = TapLambda(4, onChange)
                            composer.A(rememberedValue3)
                        }
                        val lambda = rememberedValue3 as Function0<Unit>
                        composer.z()
                        lambda
                    },
                    composer,
                    805306368,
                    2304,
                )
                composer.z()
            }

            ValidationType.ZIP_CODE -> {
                composer.L(1711075991)
                val modifier2 = t0.i_2.a_2.a
                val density2 = TextFieldUtilsKt.currentDensity(composer)
                // ZIP branch mirrors SSN but reads the zipCode fields and uses its own callback
                // classes and group keys, so edits to one field must be repeated in the other.
                AccountScreens.SearchField(
                    androidx.compose.foundation.layout.e_2.j(modifier2, 0.0f, density2.large, 0.0f, 0.0f, 13),
                    I_2.O(2132019556, composer),
                    I_2.O(2132017357, composer),
                    state.zipCode,
                    run {
                        val onChange2 = onChange
                        composer.L(-637525652)
                        val invalid4 = composer.K(onChange2)
                        var rememberedValue4 = composer.k()
                        if (invalid4 || rememberedValue4 == h0.j_2.a_2.a) {
                            rememberedValue4 = EventRouter(3, onChange2)
                            composer.A(rememberedValue4)
                        }
                        val lambda = rememberedValue4 as Function1<String, Unit>
                        composer.z()
                        lambda
                    },
                    state.zipCodeError,
                    I_2.O(2132018220, composer),
                    state.zipCodeState,
                    null,
                    r0_2(3, 2, 115),
                    q0_2(
                        null,
                        run {
                            val onChange2 = onChange
                            composer.L(-637494477)
                            val invalid5 = composer.K(onChange2)
                            var rememberedValue5 = composer.k()
                            if (invalid5 || rememberedValue5 == h0.j_2.a_2.a) {
                                rememberedValue5 = Dispatcher(4, onChange2)
                                composer.A(rememberedValue5)
                            }
                            val lambda = rememberedValue5 as Function1<Any?, Unit>
                            composer.z()
                            lambda
                        },
                        61,
                    ),
                    null,
                    run {
                        val onChange2 = onChange
                        composer.L(-637488134)
                        val invalid6 = composer.K(onChange2)
                        var rememberedValue6 = composer.k()
                        if (invalid6 || rememberedValue6 == h0.j_2.a_2.a) {
                            rememberedValue6 = ClickLambda(2, onChange2)
                            composer.A(rememberedValue6)
                        }
                        val lambda = rememberedValue6 as Function0<Unit>
                        composer.z()
                        lambda
                    },
                    composer,
                    805306368,
                    2304,
                )
                composer.z()
            }

            else -> {
                // Any other ValidationType closes its group first and then throws
                // NoWhenBranchMatchedException, so adding an enum entry needs a branch here.
                composer.L(-637604518)
                composer.z()
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
