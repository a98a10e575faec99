/*
 * Builds, inside the composition passed as p2, a column holding an amount text field with a
 * caption below it, spaced by the theme's itemSpacing. The field shows textState.value and passes
 * each edit to a remembered FormStateAction with case 0, which writes textState and reports the
 * amount through onValueChange. p1 and p3 are never read, and the call always returns Unit.
 */
package app.billing.autopay

import androidx.compose.foundation.layout.FillElement
import app.components.AppTextFieldKt
import app.payment2.AmountInput
import app.textfield.TextFieldStyles
import app.theme.AppTheme
import app.typography.AppTypography
import d0.X5_2

/**
 * Animated column with the amount text field and its caption.
 */
class AnimatedTextContent(
    val onValueChange: (AmountInput.Event) -> Unit,
    val textState: h0.j0_2<String>
) : (Any?, Any?, Any?) -> Any? {

    /**
     * p2 must be the composer, or the cast throws before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as h0.j_2
        val modifier = androidx.compose.foundation.layout.e_2.j(
            androidx.compose.foundation.layout.e_2.h(
                t0.i_2.a_2.a,
                AppTheme.dimens(composer).contentPadding,
                0.0f,
                2
            ),
            0.0f, 0.0f, 0.0f,
            AppTheme.dimens(composer).contentPadding,
            7
        )
        val verticalArrangement = G.f_2.a
        val spacedArrangement = G.f_2.g(
            AppTheme.dimens(composer).itemSpacing
        )
        val columnMeasurePolicy2 = G.p_2.a(
            spacedArrangement,
            t0.c_2.a_2.m,
            composer,
            0
        )
        val compositeKeyHash = composer.j().hashCode()
        val localMap = composer.s()
        val composed2 = t0.h_2.c(composer, modifier)
        val nodeConstructor = T0.g_2.a_2.b_5

        // Emits the column node by hand.
        if (composer.J() == null) {
            h0.l0_2.b()
            throw NullPointerException()
        }
        composer.B()
        // composer.r() decides whether M builds the node from nodeConstructor or t() is called
        // instead, and the same check later forces the key hash write.
        if (composer.r()) {
            composer.M(nodeConstructor)
        } else {
            composer.t()
        }
        A0.L_2.Q(
            T0.g_2.a_2.f,
            composer,
            columnMeasurePolicy2
        )
        A0.L_2.Q(
            T0.g_2.a_2.e_4,
            composer,
            localMap
        )
        val function = T0.g_2.a_2.g

        // The key hash is written when r() is true or when the value from k() differs from it.
        if (composer.r() ||
            composer.k() != compositeKeyHash
        ) {
            B0.f_2.h(compositeKeyHash, composer, compositeKeyHash, function)
        }
        A0.L_2.Q(T0.g_2.a_2.d_4, composer, composed2)
        val fillElement: FillElement = androidx.compose.foundation.layout.f_2.a
        val value = textState.value
        val keyboardOptions = O.r0_2(3, 0, 123)
        val colors = TextFieldStyles.colors(composer)
        val textStyle = AppTypography.body

        composer.L(-1708849196)

        // The action is rebuilt and stored with A() only when K() reports that onValueChange
        // changed or when the slot still holds the h0.j_2.a_2.a marker. Until then the first
        // textState captured stays in use.
        val changed = composer.K(onValueChange)
        var rememberedAction = composer.k()

        if (changed || rememberedAction == h0.j_2.a_2.a) {
            rememberedAction = FormStateAction(onValueChange, 0, textState)
            composer.A(rememberedAction)
        }
        val onTextChange = rememberedAction as (Any?) -> Any?

        composer.z()
        AppTextFieldKt.AppTextField(
            value, onTextChange, fillElement, false,
            textStyle, PaymentAmountSingletons.label,
            PaymentAmountSingletons.placeholder,
            null,
            null,
            false, colors, keyboardOptions, null, false, 0, 0,
            null, null, null, composer, 102236544, 3120, 2082456
        )


        // The caption sits after the field in the same column, with its text looked up by A.I_2.O
        // from a resource id.
        X5_2.b(
            A.I_2.O(
                2132017558,
                composer
            ),
            null,
            0L, 0L, null,
            0L,
            null,
            0L, 0, false, 0, 0,
            AppTypography.caption, composer, 0, 0, 65534
        )
        // I() is the last composer call, after both children are emitted. The group that L()
        // opened for the remembered action was already closed by z() before the field.
        composer.I()
        return Unit
    }
}
