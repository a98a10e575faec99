package app.registration.validate

import A.I_2
import O.q0_2
import O.r0_2
import app.account.screen.ActionLambda
import app.billing.autopay.RememberGroups
import app.billing.autopay.TabEventDispatcher
import app.bridge.SlidingSegmentedControl
import app.config.ConfigStore
import app.cydefen.report.ActionCallback
import app.cydefen.report.MappingCallback
import app.payment.AmountInputHandler
import app.screens.InputHandlerLambda
import app.screens.ObjectCallbackWrapper
import app.textfield.TextFieldUtilsKt

/**
 * Body of the validation method switch. isSsnMethod true shows the identifier and SSN fields;
 * false shows the icon, account number field, segmented control and the animated SSN/ZIP field.
 */
class SsnZipSwitchContent(
    val state: RegistrationValidateViewState,
    val onChange: (HomeAction) -> Unit,
    val checkedState: h0.j0_2<Boolean>,
) : Function4<x.l, Boolean, h0.j_2, Int, Unit> {
    override fun invoke(
        animatedContent: x.l,
        isSsnMethod: Boolean,
        composer: h0.j_2,
        changed: Int,
    ) {
        // Each branch uses a distinct group key, so toggling isSsnMethod replaces the whole column
        // instead of matching slots across the two layouts.
        if (isSsnMethod) {
            composer.L(1140430935)
            val state = state
            val onAction = onChange
            val modifier = t0.i_2.a_2.a
            val background = androidx.compose.foundation.a_2.a(modifier, d0.A2_2.a(composer).p, A0.j0_2.a)

            // Emits the column node holding both fields
            val measurePolicy = G.p_2.a(G.f_2.c, t0.c_2.a_2.m, composer, 0)
            // Hash taken before the node opens; it is written to the node only when r() is true or
            // the stored k() value differs.
            val currentCompositeKeyHash = composer.j().hashCode()
            val compositionLocalMap = composer.s()
            val materialize = t0.h_2.c(composer, background)
            val nodeFactory = T0.g_2.a_2.b_5
            // If J() is null this throws NullPointerException before any node is opened.
            if (composer.J() == null) {
                h0.l0_2.b()
                throw NullPointerException()
            }

            // Order matters: B(), then M(nodeFactory) or t(), then measure policy, locals, key
            // hash and modifier, and only then the child fields.
            composer.B()
            if (composer.r()) {
                composer.M(nodeFactory)
            } else {
                composer.t()
            }

            A0.L_2.Q(T0.g_2.a_2.f, composer, measurePolicy)

            A0.L_2.Q(T0.g_2.a_2.e_4, composer, compositionLocalMap)

            val setCompositeKeyHash = T0.g_2.a_2.g
            if (composer.r() || composer.k() != currentCompositeKeyHash) {
                B0.f_2.h(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
            }

            A0.L_2.Q(T0.g_2.a_2.d_4, composer, materialize)

            val modifier2 = t0.i_2.a_2.a
            val density = TextFieldUtilsKt.currentDensity(composer)
            // Identifier field: passes 0 where the other fields pass their state, and
            // ConfigStore.current fills the slot the SSN field leaves null.
            AccountScreens.SearchField(
                androidx.compose.foundation.layout.e_2.j(modifier2, 0.0f, density.medium, 0.0f, 0.0f, 13),
                I_2.O(2132017341, composer),
                I_2.O(2132019551, composer),
                state.identifier,
                run {
                    val onAction = onAction
                    composer.L(1165667473)
                    val invalid = composer.K(onAction)
                    var rememberedValue = composer.k()
                    if (invalid || rememberedValue == h0.j_2.a_2.a) {
                        rememberedValue = AmountInputHandler(1, onAction)
                        composer.A(rememberedValue)
                    }
                    val lambda = rememberedValue as Function1<String, Unit>
                    composer.z()
                    lambda
                },
                state.identifierError,
                I_2.O(2132019314, composer),
                0,
                null,
                r0_2(4, 6, 115),
                null,
                ConfigStore.current(composer),
                run {
                    val onAction = onAction
                    composer.L(1165695363)
                    val invalid2 = composer.K(onAction)
                    var rememberedValue2 = composer.k()
                    if (invalid2 || rememberedValue2 == h0.j_2.a_2.a) {
                        rememberedValue2 = ObjectCallbackWrapper(1, onAction)
                        composer.A(rememberedValue2)
                    }
                    val lambda = rememberedValue2 as Function0<Unit>
                    composer.z()
                    lambda
                },
                composer,
                805306368,
                1408,
            )
            val modifier3 = t0.i_2.a_2.a
            val density2 = TextFieldUtilsKt.currentDensity(composer)
            // Same SSN field as in SsnZipFieldContent, but with its own callback classes and group
            // keys; changes have to be made in both places.
            AccountScreens.SearchField(
                androidx.compose.foundation.layout.e_2.j(modifier3, 0.0f, density2.large, 0.0f, 0.0f, 13),
                I_2.O(2132019552, composer),
                I_2.O(2132019554, composer),
                state.ssn,
                run {
                    val onAction = onAction
                    composer.L(1165712669)
                    val invalid3 = composer.K(onAction)
                    var rememberedValue3 = composer.k()
                    if (invalid3 || rememberedValue3 == h0.j_2.a_2.a) {
                        rememberedValue3 = MappingCallback(2, onAction)
                        composer.A(rememberedValue3)
                    }
                    val lambda = rememberedValue3 as Function1<String, Unit>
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
                        val onAction = onAction
                        composer.L(1165731420)
                        val invalid4 = composer.K(onAction)
                        var rememberedValue4 = composer.k()
                        if (invalid4 || rememberedValue4 == h0.j_2.a_2.a) {
                            rememberedValue4 = ActionCallback(2, onAction)
                            composer.A(rememberedValue4)
                        }
                        val lambda = rememberedValue4 as Function1<Any?, Unit>
                        composer.z()
                        lambda
                    },
                    61,
                ),
                null,
                run {
                    val onAction = onAction
                    composer.L(1165736635)
                    val invalid5 = composer.K(onAction)
                    var rememberedValue5 = composer.k()
                    if (invalid5 || rememberedValue5 == h0.j_2.a_2.a) {
                        rememberedValue5 = TabEventDispatcher(5, onAction)
                        composer.A(rememberedValue5)
                    }
                    val lambda = rememberedValue5 as Function0<Unit>
                    composer.z()
                    lambda
                },
                composer,
                805306368,
                2304,
            )
            // The column ends with I() then z(), the reverse of the B() and L() that opened it;
            // keep that order when editing.
            composer.I()
            composer.z()
        } else {
            composer.L(1143415181)
            val state2 = state
            val onAction2 = onChange
            val modifier = t0.i_2.a_2.a
            val background = androidx.compose.foundation.a_2.a(modifier, d0.A2_2.a(composer).p, A0.j0_2.a)

            // Emits the column node holding the icon, fields and switcher
            val measurePolicy = G.p_2.a(G.f_2.c, t0.c_2.a_2.m, composer, 0)
            val currentCompositeKeyHash = composer.j().hashCode()
            val compositionLocalMap = composer.s()
            val materialize = t0.h_2.c(composer, background)
            val nodeFactory = T0.g_2.a_2.b_5
            if (composer.J() == null) {
                h0.l0_2.b()
                throw NullPointerException()
            }

            composer.B()
            if (composer.r()) {
                composer.M(nodeFactory)
            } else {
                composer.t()
            }

            A0.L_2.Q(T0.g_2.a_2.f, composer, measurePolicy)

            A0.L_2.Q(T0.g_2.a_2.e_4, composer, compositionLocalMap)

            val setCompositeKeyHash = T0.g_2.a_2.g
            if (composer.r() || composer.k() != currentCompositeKeyHash) {
                B0.f_2.h(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
            }

            A0.L_2.Q(T0.g_2.a_2.d_4, composer, materialize)

            val fillModifier = androidx.compose.foundation.layout.f_2.a
            // Icon painter comes first in the column, above the account number field.
            val painter = Z0.b_2.a(2131231570, 6, composer)
            A.l0_2.a(
                painter,
                null,
                fillModifier,
                null,
                R0.g_2.a_2.c,
                0.0f,
                composer,
                25008,
                104,
            )

            val modifier4 = t0.i_2.a_2.a
            val density = TextFieldUtilsKt.currentDensity(composer)
            AccountScreens.SearchField(
                androidx.compose.foundation.layout.e_2.j(modifier4, 0.0f, density.medium, 0.0f, 0.0f, 13),
                I_2.O(2132017318, composer),
                I_2.O(2132019541, composer),
                state2.accountNumber,
                run {
                    val onAction = onAction2
                    composer.L(1165770319)
                    val invalid = composer.K(onAction)
                    var rememberedValue = composer.k()
                    if (invalid || rememberedValue == h0.j_2.a_2.a) {
                        rememberedValue = InputHandlerLambda(1, onAction)
                        composer.A(rememberedValue)
                    }
                    val lambda = rememberedValue as Function1<String, Unit>
                    composer.z()
                    lambda
                },
                state2.accountNumberError,
                I_2.O(2132018211, composer),
                state2.accountNumberState,
                p0.e_2.b(-1249378178, BooleanStateContent(checkedState), composer),
                r0_2(3, 6, 115),
                null,
                null,
                run {
                    val onAction = onAction2
                    composer.L(1165815301)
                    val invalid2 = composer.K(onAction)
                    var rememberedValue2 = composer.k()
                    if (invalid2 || rememberedValue2 == h0.j_2.a_2.a) {
                        rememberedValue2 = ActionLambda(5, onAction)
                        composer.A(rememberedValue2)
                    }
                    val lambda = rememberedValue2 as Function0<Unit>
                    composer.z()
                    lambda
                },
                composer,
                905969664,
                3072,
            )
            val modifier5 = t0.i_2.a_2.a
            val density2 = TextFieldUtilsKt.currentDensity(composer)
            // SSN is the first segment, ZIP code the second
            val selectedIndex = when (state2.validationType.ordinal) {
                // Based on ordinal, so reordering ValidationType entries shifts the segments; any
                // ordinal other than 1 or 2 passes -1.
                1 -> 0
                2 -> 1
                else -> -1
            }
            SlidingSegmentedControl(
                selectedIndex,
                androidx.compose.foundation.layout.e_2.j(modifier5, 0.0f, density2.large, 0.0f, 0.0f, 13),
                run {
                    val onAction = onAction2
                    composer.L(1165834404)
                    val invalid3 = composer.K(onAction)
                    var rememberedValue3 = composer.k()
                    if (invalid3 || rememberedValue3 == h0.j_2.a_2.a) {
                        rememberedValue3 = PermissionEventDispatcher(0, onAction)
                        composer.A(rememberedValue3)
                    }
                    rememberedValue3 as Function1<Int, Unit>
                },
                false,
                null,
                0,
                null,
                null,
                run {
                    // No K check here: O.N0_2(2) captures nothing from onAction, so it is created
                    // once and reused for the life of this group.
                    var rememberedValue4 = RememberGroups.startGroup(1165851411, composer)
                    if (rememberedValue4 == h0.j_2.a_2.a) {
                        rememberedValue4 = O.N0_2(2)
                        composer.A(rememberedValue4)
                    }
                    val lambda = rememberedValue4 as Function1<Int, Unit>
                    composer.z()
                    lambda
                },
                composer,
                100663296,
                248,
            )
            // Switched content follows state2.validationType; ACCOUNT_NUMBER renders nothing, so
            // only the SSN or ZIP field ever appears below the control.
            val labels = p0.e_2.b(596603108, SsnZipFieldContent(onAction2, state2), composer)
            // "ssn/zip switcher" is the label string, and labels receives the target
            // ValidationType for each state.
            androidx.compose.animation.b_2.a(
                state2.validationType,
                null,
                null,
                null,
                "ssn/zip switcher",
                null,
                labels,
                composer,
                1597440,
                46,
            )
            composer.I()
            composer.z()
        }
    }
}
