package app.bridge

import d0.X5_2
import d0.f6_2
import app.compose.runtime.j_2
import p0.d_2

object ScreenComposables {

    /**
     * Only when bit 4 of changed is set and bit 0 is clear (changed and 0x11 == 16, as with 0x10)
     * and composer.C() is true does composer.g() run. Either way nothing else is emitted.
     */
    private val EmptyDataContent = d_2(213112244, { _: f6_2, composer: j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        }
    }, false)

    /**
     * Both outcomes of the check emit nothing. NoopComposable, NoopComposableTwo and
     * NoopComposableThree differ only in their key.
     */
    val NoopComposable = d_2(330633782, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        }
    }, false)

    val NoopComposableTwo = d_2(1487769604, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        }
    }, false)

    val NoopComposableThree = d_2(-1751729277, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        }
    }, false)

    /**
     * The f6_2 argument is ignored. The header always gets null for its first three arguments.
     */
    private val ContentLambda = d_2(2119239137, { _: f6_2, composer: j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            OutageHeaderBar.renderHeader(null, null, null, composer, 6)
        }
    }, false)

    val SheetComposable = d_2(-729828511, { _: G.q0_2, composer: j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(A.I_2.O(2132017634, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    private val SheetLambda = d_2(-684568464, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            // The slot read, the check against j_2.a_2.a and the write must stay between
            // composer.L and composer.z.
            composer.L(2067389200)
            // Remembered click handler, created once per composition
            var onClick = composer.k()
            // The cast below holds only while this slot stores the N8.e_2 instance written here.
            // Any other stored type throws ClassCastException.
            if (onClick == j_2.a_2.a) {
                onClick = N8.e_2(2)
                composer.A(onClick)
            }
            composer.z()
            SelectableItems.PrimaryStickyFooter(
                null,
                false,
                false,
                onClick as () -> Unit,
                SheetComposable,
                composer,
                27648,
                7
            )
        }
    }, false)

    private val OutageLambda = d_2(-1499654339, { content: f6_2, composer: j_2, changed: Int ->
        var changed = changed
        // Bits 1 and 2 of changed are zero when the caller gives no state for content. Then
        // composer.K(content) decides: 4 if true, else 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.K(content)) 4 else 2
        }
        // For example, changed 0x10 with K false becomes 0x12 and may take the composer.g() path.
        // With K true it becomes 0x14, fails the 0x12 test and always runs the body.
        if ((changed and 0x13) == 0x12 && composer.C()) {
            composer.g()
        } else {
            composer.L(-1978502680)
            // Remembered click handler, created once per composition
            var onClick = composer.k()
            // The cast below holds only while this slot stores the N8.d_2 instance written here.
            if (onClick == j_2.a_2.a) {
                onClick = N8.d_2(2)
                composer.A(onClick)
            }
            composer.z()
            // Bits 1 to 3 of changed move to bits 16 to 18. For example, 0x14 shifts to 0xA0000,
            // masks to 0x20000, and with 0x186 gives 0x20186.
            OutageHeaderBar.renderTitledHeader(
                "Outage",
                null,
                onClick as () -> Unit,
                null,
                null,
                content,
                composer,
                changed shl 15 and 0x70000 or 0x186,
                26
            )
        }
    }, false)

    val PromptedFooterComposable = d_2(1630607805, { _: G.o_2, composer: j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(A.I_2.O(2132017554, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    /**
     * Same body and string id as SheetComposable, kept as a separate value with its own key.
     */
    val PromptedFooterTextComposable = d_2(786056335, { _: G.q0_2, composer: j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(A.I_2.O(2132017634, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    private val FooterButtonsLambda = d_2(1776623246, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            composer.L(-1750802357)
            // Remembered click handler, created once per composition
            var onClick = composer.k()
            if (onClick == j_2.a_2.a) {
                onClick = A.o0_2(2)
                composer.A(onClick)
            }
            composer.z()
            SelectableItems.PromptedStickyFooter(
                null,
                false,
                false,
                onClick as () -> Unit,
                PromptedFooterComposable,
                PromptedFooterTextComposable,
                composer,
                224256,
                7
            )
        }
    }, false)

    private val AppScreenTextLambda = d_2(-1894146904, { _: G.s_2, composer: j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            // Emits a layout node holding the text
            val modifier = t0.i_2.a_2.a
            val measurePolicy = G.k_2.d(t0.c_2.a_2.a, false)
            val keyHash = composer.j().hashCode()
            val localMap = composer.s()
            val materialized = t0.h_2.c(composer, modifier)
            val constructor = T0.g_2.a_2.b_5
            if (composer.J() == null) {
                h0.l0_2.b()
            }
            // composer.B() and composer.I() bracket the node. Every setter and the text call must
            // sit between them, or the text is no longer inside this node.
            composer.B()
            if (composer.r()) {
                composer.M(constructor)
            } else {
                composer.t()
            }
            A0.L_2.Q(T0.g_2.a_2.f, composer, measurePolicy)
            A0.L_2.Q(T0.g_2.a_2.e_4, composer, localMap)
            val setKeyHash = T0.g_2.a_2.g
            // The keyHash setter runs only on composer.r() or when the stored value differs, so an
            // unchanged hash is not written again.
            if (composer.r() || composer.k() != keyHash) {
                B0.f_2.h(keyHash, composer, keyHash, setKeyHash)
            }
            A0.L_2.Q(T0.g_2.a_2.d_4, composer, materialized)
            X5_2.b(A.I_2.O(2132018378, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            composer.I()
        }
    }, false)

    private val AppScreenLambda = d_2(-1360570026, { _: G.s_2, composer: j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            // Emits an empty layout node
            val modifier = t0.i_2.a_2.a
            val measurePolicy = G.k_2.d(t0.c_2.a_2.a, false)
            val keyHash = composer.j().hashCode()
            val localMap = composer.s()
            val materialized = t0.h_2.c(composer, modifier)
            val constructor = T0.g_2.a_2.b_5
            if (composer.J() == null) {
                h0.l0_2.b()
            }
            composer.B()
            if (composer.r()) {
                composer.M(constructor)
            } else {
                composer.t()
            }
            A0.L_2.Q(T0.g_2.a_2.f, composer, measurePolicy)
            A0.L_2.Q(T0.g_2.a_2.e_4, composer, localMap)
            val setKeyHash = T0.g_2.a_2.g
            if (composer.r() || composer.k() != keyHash) {
                B0.f_2.h(keyHash, composer, keyHash, setKeyHash)
            }
            A0.L_2.Q(T0.g_2.a_2.d_4, composer, materialized)
            // Unlike AppScreenTextLambda, nothing is emitted before closing, so this node gets no
            // child.
            composer.I()
        }
    }, false)
}
