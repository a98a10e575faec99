/*
 * Lays out the checkout sheet: a column on the theme background holds an o2_2.b element and then a
 * row, in which a weighted, clickable text with links sits beside a button labelled
 * CheckoutComposables.continueLabel. The column and the row are each started the same way, then
 * given their measure policy, locals, hash and modifier through A0.L_2.Q in that order. Two
 * composer.I() calls end the method, matching the two composer.B() calls. Four callbacks are
 * stored with composer.A and reused from composer.k(): the text click, the link listener, the
 * layout recorder and the submit action.
 */
package app.payment

import actions.SendEventAction
import androidx.compose.foundation.layout.LayoutWeightElement
import billing.CardFormState
import app.payment2.Card
import d0.A2_2
import d0.X5_2
import d0.o2_2
import designsystem.ButtonSize
import designsystem.PrimaryPillButton
import theme.currentSpacing
import typography.TextStyles

class CheckoutSheetContent(
    val onAction: (PaymentEvent) -> Unit,
    val formState: CardFormState,
    val cardState: h0.j0_2<z0.b_2>,
    val selectedOption: h0.j0_2<Card>,
    val showSheet: h0.j0_2<Boolean>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as h0.j_2
        val changed = p2 as Number
        // When the low two flag bits equal 2 and composer.C() is true, only composer.g() runs and
        // no layout is emitted.
        if ((((changed.toInt()) and 3) == 2) && composer.C()) {
            composer.g()
        } else {
            val modifier = t0.i_2.a_2.a
            val background = androidx.compose.foundation.a_2.a(modifier, A2_2.a(composer).p, A0.j0_2.a)
            val start = t0.c_2.a_2.n
            val columnPolicy = G.p_2.a(G.f_2.c, start, composer, 48)
            val columnHash = composer.j().hashCode()
            val columnLocals = composer.s()
            val columnModifier = t0.h_2.c(composer, background)
            val factory = T0.g_2.a_2.b_5
            // A null composer.J() makes h0.l0_2.b() run and a NullPointerException be thrown
            // before composer.B() is reached.
            if (composer.J() == null) {
                h0.l0_2.b()
                throw NullPointerException()
            }
            composer.B()
            // When composer.r() is true, factory is passed to composer.M; otherwise composer.t()
            // runs instead.
            if (composer.r()) {
                composer.M(factory)
            } else {
                composer.t()
            }
            val setMeasurePolicy = T0.g_2.a_2.f
            A0.L_2.Q(setMeasurePolicy, composer, columnPolicy)
            val setLocals = T0.g_2.a_2.e_4
            A0.L_2.Q(setLocals, composer, columnLocals)
            val setHash = T0.g_2.a_2.g
            // The hash is written through setHash only when composer.r() is true or composer.k()
            // differs from columnHash, so an unchanged hash is not written again.
            if (composer.r() || composer.k() != columnHash) {
                B0.f_2.h(columnHash, composer, columnHash, setHash)
            }
            val setModifier = T0.g_2.a_2.d_4
            A0.L_2.Q(setModifier, composer, columnModifier)
            o2_2.b(null, 0.0f, 0L, composer, 0, 7)
            // Medium spacing is used for both padding arguments of the row and again as the gap
            // passed to G.f_2.g.
            val rowPadding = androidx.compose.foundation.layout.e_2.g(
                androidx.compose.foundation.layout.f_2.o(modifier, 0f, 500f),
                currentSpacing(composer).medium, currentSpacing(composer).medium
            )
            val centerVertically = t0.c_2.a_2.k
            val rowPolicy = G.n0_2.a(G.f_2.g(currentSpacing(composer).medium), centerVertically, composer, 48)
            val rowHash = composer.j().hashCode()
            val rowLocals = composer.s()
            val rowModifier = t0.h_2.c(composer, rowPadding)
            if (composer.J() == null) {
                h0.l0_2.b()
                throw NullPointerException()
            }
            composer.B()
            if (composer.r()) {
                composer.M(factory)
            } else {
                composer.t()
            }
            A0.L_2.Q(setMeasurePolicy, composer, rowPolicy)
            A0.L_2.Q(setLocals, composer, rowLocals)
            if (composer.r() || composer.k() != rowHash) {
                B0.f_2.h(rowHash, composer, rowHash, setHash)
            }
            A0.L_2.Q(setModifier, composer, rowModifier)
            // weight() argument check
            if (!(1.0f > 0.0)) {
                H.a_2.a("invalid weight; must be greater than zero")
            }
            // Weight 1.0f with fill true lets the text take the row width that the button leaves.
            val element = LayoutWeightElement(1.0f, true)
            composer.L(-2027743487)
            val actionChanged = composer.K(onAction)
            var rememberedClick = composer.k()
            val empty = h0.j_2.a_2.a
            // The text click action is rebuilt only when composer.K(onAction) is true or
            // composer.k() equals empty.
            if (actionChanged || rememberedClick == empty) {
                rememberedClick = SendEventAction(4, onAction)
                composer.A(rememberedClick)
            }
            val onTextClick = rememberedClick as () -> Unit
            composer.z()
            val clickable = androidx.compose.foundation.c_2.b(element, false, null, onTextClick, 15)
            e1.c_2.e
            val text = A.I_2.O(2132019184, composer)
            val linkStyles = e1.T_2(
                e1.M_2(
                    A2_2.a(composer).a, 0L, i1.z_2.i, null, null, null, null, 0L, null, null, null,
                    0L, p1.i_2.b, null, 61434
                ), 14
            )
            composer.L(-2027722303)
            val actionChanged1 = composer.K(onAction)
            var rememberedListener = composer.k()
            // LinkClickListener is rebuilt under the same onAction rule, and it is passed with
            // linkStyles to e1.m_2.a to build annotatedText.
            if (actionChanged1 || rememberedListener == empty) {
                rememberedListener = LinkClickListener(onAction)
                composer.A(rememberedListener)
            }
            val linkListener = rememberedListener as e1.o_2
            composer.z()
            val annotatedText = e1.m_2.a(text, linkStyles, linkListener)
            val bodyStyle = TextStyles.body
            X5_2.c(
                annotatedText, clickable, A2_2.a(composer).s, 0L, 0L, 0L, 0, false, 0, 0, null, null,
                bodyStyle, composer, 0, 0, 131064
            )
            val widthModifier = androidx.compose.foundation.layout.f_2.p(modifier, 150f, 0.0f, 2)
            composer.L(-2027708135)
            var rememberedRecorder = composer.k()
            // No input is checked here, so the LayoutRecorder made for the first cardState is
            // reused for as long as composer.k() returns it.
            if (rememberedRecorder == empty) {
                rememberedRecorder = LayoutRecorder(cardState, 0)
                composer.A(rememberedRecorder)
            }
            val onLayout = rememberedRecorder as Function1<Any?, Unit>
            composer.z()
            val measuredModifier = androidx.compose.ui.layout.v_2.a(widthModifier, onLayout)
            val buttonSize = ButtonSize.Medium
            val state = formState
            // Enabled only while neither submitting nor updating: with isSubmitting false and
            // isUpdating true, the button is disabled. isLoading drives its loading display
            // separately.
            val enabled = !state.isSubmitting && !state.isUpdating
            composer.L(-2027695837)
            // SubmitClickAction is rebuilt when formState or onAction changes. selectedOption and
            // showSheet are captured but not checked, so a new instance of either does not rebuild
            // it on its own.
            val inputsChanged = composer.p(state) or composer.K(onAction)
            var rememberedSubmit = composer.k()
            if (inputsChanged || rememberedSubmit == empty) {
                val submitAction = SubmitClickAction(state, onAction, selectedOption, showSheet, 0)
                composer.A(submitAction)
                rememberedSubmit = submitAction
            }
            val onSubmit = rememberedSubmit as () -> Unit
            composer.z()
            val label = CheckoutComposables.continueLabel
            PrimaryPillButton(onSubmit, measuredModifier, state.isLoading, buttonSize, enabled, null, null, label, composer, 12586032, 96)
            composer.I()
            composer.I()
        }
        return Unit
    }
}
