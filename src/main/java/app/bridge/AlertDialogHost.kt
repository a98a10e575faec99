package app.bridge

object AlertDialogHost {

    @JvmStatic
    fun alertDialog(
        onDismissRequest: () -> Unit,
        title: (h0.j_2, Int) -> Unit,
        modifier: t0.i_2.a_2?,
        sheetState: d0.t4_2?,
        containerColor: Long,
        contentColor: Long,
        scrimColor: Long,
        dragHandle: p0.d_2?,
        content: p0.d_2?,
        composer: h0.j_2,
        changed: Int,
        defaults: Int
    ) {
        var currentContainerColor = containerColor
        var currentContentColor = contentColor
        var currentScrimColor = scrimColor
        val restartComposer = composer.x(882172584)

        // Change flags for each parameter
        val dirty: Int
        // Each parameter owns a 3-bit group starting at bit 3n+1. A group the caller left empty is
        // filled by a parameter test (4 or 2, 32 or 16, and so on).
        if ((changed and 6) == 0) {
            dirty = (if (restartComposer.p(onDismissRequest)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        var dirty2 = (if ((changed and 0x30) == 0) dirty or (if (restartComposer.p(title)) 32 else 16) else dirty) or 0x180
        var currentSheetState: d0.t4_2?
        if ((changed and 0xc00) == 0) {
            val stateBits: Int
            // When defaults bit 8 is set, sheetState is replaced later, so it is not compared and
            // gets 1024.
            if ((defaults and 8) == 0) {
                currentSheetState = sheetState
                if (restartComposer.K(sheetState)) {
                    stateBits = 2048
                } else {
                    stateBits = 1024
                }
            } else {
                currentSheetState = sheetState
                stateBits = 1024
            }
            dirty2 = dirty2 or stateBits
        } else {
            currentSheetState = sheetState
        }
        // Bits 13 and 14 are forced here without any comparison. Bit 19 and bits 22-23 are forced
        // the same way on the dirty3 line.
        if ((changed and 0x6000) == 0) {
            dirty2 = dirty2 or 0x2000
        }
        if ((0x30000 and changed) == 0) {
            val colorBits: Int
            // Content color is compared only when the caller supplied it, that is when defaults
            // bit 0x20 is clear.
            if ((defaults and 0x20) == 0 && restartComposer.n(currentContentColor)) {
                colorBits = 131072
            } else {
                colorBits = 65536
            }
            dirty2 = dirty2 or colorBits
        }
        var dirty3 = (if ((0x180000 and changed) == 0) dirty2 or 0x80000 else dirty2) or 0xc00000
        if ((0x6000000 and changed) == 0) {
            dirty3 = dirty3 or (if (restartComposer.p(content)) 67108864 else 33554432)
        }

        val currentModifier: t0.i_2.a_2?
        val currentDragHandle: p0.d_2?
        if ((0x2492493 and dirty3) == 38347922 && restartComposer.C()) {
            restartComposer.g()
            currentModifier = modifier
            currentDragHandle = dragHandle
        } else {
            restartComposer.w0()
            val finalDirty: Int
            if ((changed and 1) != 0 && !restartComposer.d0()) {
                restartComposer.g()
                if ((defaults and 8) != 0) {
                    dirty3 = dirty3 and 0x1c00.inv()
                }
                currentModifier = modifier
                currentDragHandle = dragHandle
                // Groups that are recomputed lose their bits. 0xe000 and 0x380000 are always
                // cleared, and 0x70000 is also cleared when the content color was defaulted.
                finalDirty = (if ((defaults and 0x20) != 0) dirty3 and 0x7e000.inv() else dirty3 and 0xe000.inv()) and 0x380000.inv()
            } else {
                // Default values
                currentModifier = t0.i_2.a_2.a
                if ((defaults and 8) != 0) {
                    currentSheetState = d0.o3_2.f(0, 3, restartComposer)
                    dirty3 = dirty3 and 0x1c00.inv()
                }
                val localColorScheme = d0.v0_2.a_5
                // On this path, container color, scrim and drag handle always come from the
                // defaults, whatever was passed.
                currentContainerColor = (restartComposer.d(localColorScheme) as d0.u0_2).p
                var defaultedDirty = dirty3 and 0xe000.inv()
                if ((defaults and 0x20) != 0) {
                    currentContentColor = (restartComposer.d(localColorScheme) as d0.u0_2).q
                    defaultedDirty = dirty3 and 0x7e000.inv()
                }
                val sheetDefaults = d0.Q_2.a
                currentScrimColor = d0.Q_2.c(restartComposer)
                finalDirty = defaultedDirty and 0x380000.inv()
                currentDragHandle = BottomSheetSingletons.dragHandle
            }
            restartComposer.W()
            val sheetContent = p0.e_2.b(575613035, ModalSheetLambda(title, content), restartComposer)
            // shr 3 moves the modifier group (bits 7-9) and the sheetState group (bits 10-12) down
            // one slot to match d0.o3_2.a, which has no title slot. Content color moves up to bits
            // 19-21 and the drag handle to bits 28-30.
            val shifted = finalDirty shr 3
            d0.o3_2.a(
                onDismissRequest, currentModifier, currentSheetState, 0.0f, null,
                currentContainerColor, currentContentColor, 0.0f, currentScrimColor, currentDragHandle,
                null, null, sheetContent, restartComposer,
                (finalDirty and 0xe) or (shifted and 0x70) or (shifted and 0x380) or
                    ((finalDirty shl 3) and 0x380000) or ((finalDirty shl 6) and 0x70000000),
                384, 3224
            )
        }
        val scope = restartComposer.X()
        if (scope != null) {
            // The restarter receives the resolved colors, sheet state and drag handle, together
            // with the original changed and defaults.
            scope.d = AlertDialogHostRestarter(
                onDismissRequest, title, currentModifier, currentSheetState,
                currentContainerColor, currentContentColor, currentScrimColor,
                currentDragHandle, content, changed, defaults
            )
        }
    }
}
