package app.bridge

import androidx.compose.foundation.layout.LayoutWeightElement
import app.dimens.Dimens

object SelectableItems {

    /**
     * Card-based selectable item.
     */
    @JvmStatic
    fun selectableCard(
        modifier: t0.i_2.a_2?,
        enabled: Boolean,
        visible: Boolean,
        onClick: () -> Unit,
        content: (G.s_2, h0.j_2, Int) -> Unit,
        composer: h0.j_2,
        changed: Int,
        defaults: Int
    ) {
        var currentEnabled = enabled
        var currentVisible = visible
        val restartComposer = composer.x(-571225005)
        // Bits 1-2 are forced, so the modifier is never compared.
        var dirty = changed or 6
        val enabledDefault = defaults and 2
        // A defaulted enabled (defaults bit 2) sets its group to 0x30 without a comparison. A
        // defaulted visible (bit 4) works the same way below.
        if (enabledDefault != 0) {
            dirty = changed or 0x36
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.e(currentEnabled)) 32 else 16)
        }
        val visibleDefault = defaults and 4
        var dirty2: Int
        if (visibleDefault != 0) {
            dirty2 = dirty or 0x180
        } else {
            dirty2 = dirty or (if (restartComposer.e(currentVisible)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty2 = dirty2 or (if (restartComposer.p(onClick)) 2048 else 1024)
        }
        val currentModifier: t0.i_2.a_2?
        if ((dirty2 and 0x2493) == 9362 && restartComposer.C()) {
            restartComposer.g()
            currentModifier = modifier
        } else {
            val companion = t0.i_2.a_2.a
            // The passed modifier is not used on this path. The column is built from companion.
            currentModifier = companion
            if (enabledDefault != 0) {
                currentEnabled = true
            }
            if (visibleDefault != 0) {
                currentVisible = false
            }
            val background = androidx.compose.foundation.a_2.a(companion, d0.A2_2.a(restartComposer).p, A0.j0_2.a)
            val horizontalAlignment = t0.c_2.a_2.n
            val measurePolicy = G.p_2.a(G.f_2.c, horizontalAlignment, restartComposer, 48)
            val keyHash = restartComposer.T.hashCode()
            val localMap = restartComposer.Q()
            val materialized = t0.h_2.c(restartComposer, background)
            val constructor = T0.g_2.a_2.b_5
            restartComposer.B()
            if (restartComposer.S) {
                restartComposer.M(constructor)
            } else {
                restartComposer.t()
            }
            A0.L_2.Q(T0.g_2.a_2.f, restartComposer, measurePolicy)
            A0.L_2.Q(T0.g_2.a_2.e_4, restartComposer, localMap)
            val setKeyHash = T0.g_2.a_2.g
            if (restartComposer.S || restartComposer.k() != keyHash) {
                O1.b_2.k(keyHash, restartComposer, keyHash, setKeyHash)
            }
            A0.L_2.Q(T0.g_2.a_2.d_4, restartComposer, materialized)
            // In the card call below, enabled bits 4-6 shift left 9 to bits 13-15 and visible
            // stays at bits 7-9. 0xc00 and 0xc00000 are fixed flags.
            d0.o2_2.b(null, 0.0f, 0L, restartComposer, 0, 7)
            // Card is only clickable while not visible
            Controls.card(
                if (currentVisible) null else onClick,
                androidx.compose.foundation.layout.e_2.f(
                    androidx.compose.foundation.layout.f_2.o(companion, 0, 500),
                    Dimens.current(restartComposer).large
                ),
                currentVisible,
                ControlSize.Large,
                currentEnabled,
                null,
                null,
                content,
                restartComposer,
                ((dirty2 shl 9) and 0xe000) or ((dirty2 and 0x380) or 0xc00) or 0xc00000,
                96
            )
            restartComposer.V(true)
        }
        val scope = restartComposer.X()
        if (scope != null) {
            // Records currentEnabled and currentVisible after defaulting, with the original
            // changed and defaults.
            scope.d = SelectableCardRestarter(currentModifier, currentEnabled, currentVisible, onClick, content, changed, defaults)
        }
    }

    /**
     * Row-based selectable item with leading content and a trailing action.
     */
    @JvmStatic
    fun selectableRow(
        modifier: t0.i_2.a_2?,
        enabled: Boolean,
        visible: Boolean,
        onClick: () -> Unit,
        leading: p0.d_2?,
        trailing: p0.d_2?,
        composer: h0.j_2,
        changed: Int,
        defaults: Int
    ) {
        var currentEnabled = enabled
        var currentVisible = visible
        val restartComposer = composer.x(1443089366)
        // Bits 1-2 and 4-5 are always set, so neither modifier nor enabled is ever compared.
        val dirty = changed or 0x36
        val visibleDefault = defaults and 4
        var dirty2: Int
        if (visibleDefault != 0) {
            dirty2 = changed or 0x1b6
        } else {
            dirty2 = dirty or (if (restartComposer.e(currentVisible)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty2 = dirty2 or (if (restartComposer.p(onClick)) 2048 else 1024)
        }
        val currentModifier: t0.i_2.a_2?
        if ((0x12493 and dirty2) == 74898 && restartComposer.C()) {
            restartComposer.g()
            currentModifier = modifier
        } else {
            val companion = t0.i_2.a_2.a
            currentModifier = companion
            currentVisible = if (visibleDefault != 0) false else currentVisible

            // Outer column with background
            val background = androidx.compose.foundation.a_2.a(companion, d0.A2_2.a(restartComposer).p, A0.j0_2.a)
            val horizontalAlignment = t0.c_2.a_2.n
            val columnPolicy = G.p_2.a(G.f_2.c, horizontalAlignment, restartComposer, 48)
            val keyHash = restartComposer.T.hashCode()
            val localMap = restartComposer.Q()
            val materialized = t0.h_2.c(restartComposer, background)
            val constructor = T0.g_2.a_2.b_5
            restartComposer.B()
            if (restartComposer.S) {
                restartComposer.M(constructor)
            } else {
                restartComposer.t()
            }
            // These four setters are reused for the row and box nodes opened below.
            val setMeasurePolicy = T0.g_2.a_2.f
            A0.L_2.Q(setMeasurePolicy, restartComposer, columnPolicy)
            val setLocalMap = T0.g_2.a_2.e_4
            A0.L_2.Q(setLocalMap, restartComposer, localMap)
            val setKeyHash = T0.g_2.a_2.g
            if (restartComposer.S || restartComposer.k() != keyHash) {
                O1.b_2.k(keyHash, restartComposer, keyHash, setKeyHash)
            }
            val setModifier = T0.g_2.a_2.d_4
            A0.L_2.Q(setModifier, restartComposer, materialized)
            d0.o2_2.b(null, 0.0f, 0L, restartComposer, 0, 7)

            // Padded row
            val rowModifier = androidx.compose.foundation.layout.e_2.g(
                androidx.compose.foundation.layout.f_2.o(companion, 0, 500),
                Dimens.current(restartComposer).large,
                Dimens.current(restartComposer).medium
            )
            val verticalAlignment = t0.c_2.a_2.k
            val rowPolicy = G.n0_2.a(G.f_2.g(Dimens.current(restartComposer).medium), verticalAlignment, restartComposer, 48)
            val rowKeyHash = restartComposer.T.hashCode()
            val rowLocalMap = restartComposer.Q()
            val rowMaterialized = t0.h_2.c(restartComposer, rowModifier)
            restartComposer.B()
            if (restartComposer.S) {
                restartComposer.M(constructor)
            } else {
                restartComposer.t()
            }
            A0.L_2.Q(setMeasurePolicy, restartComposer, rowPolicy)
            A0.L_2.Q(setLocalMap, restartComposer, rowLocalMap)
            if (restartComposer.S || restartComposer.k() != rowKeyHash) {
                O1.b_2.k(rowKeyHash, restartComposer, rowKeyHash, setKeyHash)
            }
            A0.L_2.Q(setModifier, restartComposer, rowMaterialized)

            // Weighted box holding the leading content
            if (!(1.0f > 0.0)) {
                H.a_2.a("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill true gives the leading box all the row width left after the
            // trailing button.
            val element = LayoutWeightElement(1.0f, true)
            val boxPolicy = G.k_2.d(t0.c_2.a_2.a, false)
            val boxKeyHash = restartComposer.T.hashCode()
            val boxLocalMap = restartComposer.Q()
            val boxMaterialized = t0.h_2.c(restartComposer, element)
            restartComposer.B()
            if (restartComposer.S) {
                restartComposer.M(constructor)
            } else {
                restartComposer.t()
            }
            A0.L_2.Q(setMeasurePolicy, restartComposer, boxPolicy)
            A0.L_2.Q(setLocalMap, restartComposer, boxLocalMap)
            if (restartComposer.S || restartComposer.k() != boxKeyHash) {
                O1.b_2.k(boxKeyHash, restartComposer, boxKeyHash, setKeyHash)
            }
            A0.L_2.Q(setModifier, restartComposer, boxMaterialized)
            // leading must be non-null on this path. A null value throws NullPointerException
            // here.
            leading!!.invoke(androidx.compose.foundation.layout.c_2.a, restartComposer, 54)
            // Closes the weighted box. The two V(true) calls after the button then close the row
            // and the outer column, matching the three B() calls in reverse.
            restartComposer.V(true)

            // onClick bits 10-12 shift right 9 to bits 1-3, and visible stays at bits 7-9. 0x6000
            // marks the literal true. Trailing's own bits are not forwarded, and 0xc00000 is fixed
            // instead.
            Controls.actionButton(
                onClick,
                null,
                currentVisible,
                ControlSize.Large,
                true,
                null,
                null,
                trailing,
                restartComposer,
                (dirty2 and 0x380) or (((dirty2 shr 9) and 0xe) or 0xc00) or 0xc06000,
                98
            )
            restartComposer.V(true)
            restartComposer.V(true)
            // The restarter always records enabled as true, whatever was passed.
            currentEnabled = true
        }
        val scope = restartComposer.X()
        if (scope != null) {
            scope.d = SelectableRowRestarter(currentModifier, currentEnabled, currentVisible, onClick, leading, trailing, changed, defaults)
        }
    }
}
