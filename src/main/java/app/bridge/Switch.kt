package app.bridge

import d0.w5_2
import d0.x5_2

fun AnimatedSwitch(
    checked: Boolean,
    modifier: t0.i_2.a_2,
    enabled: Boolean,
    colors: w5_2,
    interactionSource: E.j_2,
    composer: h0.j_2,
    changed: Int,
    defaults: Int
) {
    val composer2 = composer.x(-650929053)
    // Bit 4 records that checked changed and 2 that it did not; the caller's changed bits are
    // merged in.
    val dirtyChecked = (if (composer2.e(checked)) 4 else 2) or changed
    var dirty = dirtyChecked or 0x180
    val enabledDefault = defaults and 8
    // Bit 8 of defaults means enabled was omitted, so its slot is not compared and it later
    // becomes true.
    if (enabledDefault != 0) {
        dirty = dirtyChecked or 0xd80
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer2.e(enabled)) 2048 else 1024)
    }
    val dirtyAll = dirty or 0x196000
    val modifier2: t0.i_2.a_2
    val colors2: w5_2
    val interactionSource2: E.j_2
    var enabled2 = enabled
    // Skip only when the masked bits report no change and the composer allows it; the received
    // arguments then stay in use.
    if ((0x92493 and dirtyAll) == 599186 && composer2.C()) {
        composer2.g()
        modifier2 = modifier
        colors2 = colors
        interactionSource2 = interactionSource
    } else {
        composer2.w0()
        val dirty2: Int
        if ((changed and 1) != 0 && !composer2.d0()) {
            composer2.g()
            dirty2 = dirtyAll and 0x70000.inv()
            modifier2 = modifier
            colors2 = colors
            interactionSource2 = interactionSource
        } else {
            modifier2 = t0.i_2.a_2.a
            enabled2 = if (enabledDefault != 0) true else enabled2
            colors2 = x5_2.a(composer2)
            dirty2 = dirtyAll and 0x70000.inv()
            composer2.L(1064725344)
            val remembered = composer2.k()
            // A new interaction source is made only when the slot is still empty.
            interactionSource2 = (if (remembered == h0.j_2.a_2.a) A.E0_2.g(composer2) else remembered) as E.j_2
            composer2.V(false)
        }
        composer2.W()
        composer2.L(1064731827)
        // the thumb icon is only shown while checked
        val thumbContent = if (!checked) null else p0.e_2.b(
            1594377218,
            SwitchThumbIcon(checked, colors2, enabled2),
            composer2
        )
        composer2.V(false)
        androidx.compose.material3.a_2.a(
            checked,
            modifier2,
            thumbContent,
            enabled2,
            colors2,
            interactionSource2,
            composer2,
            ((dirty2 shl 3) and 0xe000) or (dirty2 and 0x3fe) or 0x180000
        )
    }
    val scope = composer2.X()
    if (scope != null) {
        // The restart repeats the call with the resolved values.
        scope.d = AnimatedSwitchRestart(checked, modifier2, enabled2, colors2, interactionSource2, changed, defaults)
    }
}
