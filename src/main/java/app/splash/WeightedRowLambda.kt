package app.splash

import A.I_2
import A0.L_2
import G.n0_2
import T0.g_2
import Z0.b_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import d0.X5_2
import textfield.currentDensity
import app.ui.theme.TypographyScale

object WeightedRowLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
            return
        }

        // Emit the row layout node
        val verticalAlignment = t0.c_2.a_2.k
        val horizontalArrangement = G.f_2.g(currentDensity(composer).itemSpacing)
        val modifier = Modifier
        val measurePolicy = n0_2.a(horizontalArrangement, verticalAlignment, composer, 48)
        // Compared with composer.k() below, so the hash is written only when it differs or
        // composer.r() is true.
        val compositeKeyHash = composer.j().hashCode()
        val localMap = composer.s()
        val materialized = t0.h_2.c(composer, modifier)
        val constructor = g_2.a_2.b_5
        // When composer.J() is null this path throws, so none of the node steps below ever run
        // without it.
        if (composer.J() == null) {
            h0.l0_2.b()
            throw NullPointerException()
        }
        composer.B()
        if (composer.r()) {
            composer.M(constructor)
        } else {
            composer.t()
        }
        // Measure policy, locals and modifier are set in this order after composer.B(); everything
        // up to composer.I() is a child of this row.
        L_2.Q(g_2.a_2.f, composer, measurePolicy)
        L_2.Q(g_2.a_2.e_4, composer, localMap)
        val setCompositeKeyHash = g_2.a_2.g
        if (composer.r() || composer.k() != compositeKeyHash) {
            B0.f_2.h(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        L_2.Q(g_2.a_2.d_4, composer, materialized)

        if (!(1.0f > 0.0)) {
            H.a_2.a("invalid weight; must be greater than zero")
        }
        // Weight 1.0 with fill true makes the text take the row width left after the unweighted
        // image is measured.
        val element = LayoutWeightElement(1.0f, true)

        X5_2.b(
            I_2.O(2132019402, composer),
            element,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            TypographyScale.displayLarge,
            composer,
            0,
            0,
            65532,
        )

        // Emitted after the weighted text, so it sits at the row's trailing end.
        A.l0_2.a(
            b_2.a(2131231496, 6, composer),
            null,
            null,
            null,
            null,
            0.0f,
            composer,
            48,
            124,
        )

        composer.I()

        // Runs after composer.I(), so errorContent is outside the row node rather than one of its
        // children.
        X5_2.a(
            TypographyScale.displayMedium,
            errorContent,
            composer,
            48,
        )
    }
}
