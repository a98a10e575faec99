package com.draratix.mobile.ui.components

import A.E0_2
import A.w_2
import A0.J_2
import A0.L_2
import A4.K0_2
import N.e_2
import O1.b_2
import T0.g_2
import androidx.compose.foundation.layout.f_2
import d0.F0_2
import d0.X3_2
import d0.u0_2
import d0.v0_2
import app.compose.runtime.j_2
import kotlin.NoWhenBranchMatchedException
import p0.d_2
import t0.c_2
import t0.h_2
import t0.i_2
import toggle.SwitchImplRecompose
import toggle.SwitchRecompose
import toggle.ThemeColors
import y.d0_2
import y.r0_2

val SmallThumbSize = 24f
val ThumbPadding = 16f
val LargeThumbSize = 28f
val ThumbStrokeWidth = 2f
val TrackWidth = 52f
val TrackHeight = 32f
/**
 * (32 - 24) / 2 = 4, which centres the small thumb vertically in the track.
 */
val ThumbOffset = (TrackHeight - SmallThumbSize) / 2

val ThumbSpringSpec = d0_2<Float>(0)

val ThumbTweenSpec = r0_2<Float>(100)

fun Switch(
    state: d1.a_2,
    modifier: i_2,
    thumbContent: d_2?,
    enabled: Boolean,
    colors: ThemeColors,
    composer: j_2,
    changed: Int
) {
    val composerImpl = composer.x(1210009854)
    // Bit 4 marks state as changed and bit 2 as unchanged. 0x196180 sets fixed bits for the other
    // parameters.
    val dirty = changed or (if (composerImpl.K(state)) 4 else 2) or 0x196180
    val currentModifier: i_2
    val currentColors: ThemeColors
    var currentEnabled = enabled
    // 599186 is 0x92492, the mask with bit 0 clear. Skipping needs every masked group to report
    // unchanged and the composer to allow it.
    if ((0x92493 and dirty) == 599186 && composerImpl.C()) {
        composerImpl.g()
        currentModifier = modifier
        currentColors = colors
    } else {
        composerImpl.w0()
        val defaultModifier = i_2.a_2.a
        val implChanged: Int
        // Caller-supplied values are kept only when bit 0 of changed is set and d0() is false. The
        // other branch replaces modifier, colors and enabled with defaults.
        if ((changed and 1) != 0 && !composerImpl.d0()) {
            composerImpl.g()
            implChanged = dirty and 0x70000.inv()
            currentModifier = modifier
            currentColors = colors
        } else {
            composerImpl.L(-668242312)
            // Default colors derived from the color scheme
            val colorSchemeLocal = v0_2.a_5
            val checkedThumb = (composerImpl.d(colorSchemeLocal) as u0_2).b
            val checkedTrack = (composerImpl.d(colorSchemeLocal) as u0_2).a
            val transparent = J_2.g
            val checkedIcon = (composerImpl.d(colorSchemeLocal) as u0_2).d
            val indeterminateThumb = (composerImpl.d(colorSchemeLocal) as u0_2).A_3
            val indeterminateTrack = (composerImpl.d(colorSchemeLocal) as u0_2).H
            val indeterminateBorder = (composerImpl.d(colorSchemeLocal) as u0_2).A_3
            val indeterminateIcon = (composerImpl.d(colorSchemeLocal) as u0_2).H
            val uncheckedThumb = (composerImpl.d(colorSchemeLocal) as u0_2).x
            val uncheckedTrack = (composerImpl.d(colorSchemeLocal) as u0_2).w
            val uncheckedIcon = (composerImpl.d(colorSchemeLocal) as u0_2).z
            val disabledCheckedThumb = L_2.u(J_2.b((composerImpl.d(colorSchemeLocal) as u0_2).p, 1.0f, 0.0f, 0.0f, 0.0f, 14), (composerImpl.d(colorSchemeLocal) as u0_2).p)
            val disabledCheckedTrack = L_2.u(J_2.b((composerImpl.d(colorSchemeLocal) as u0_2).q, 0.12f, 0.0f, 0.0f, 0.0f, 14), (composerImpl.d(colorSchemeLocal) as u0_2).p)
            val disabledCheckedIcon = L_2.u(J_2.b((composerImpl.d(colorSchemeLocal) as u0_2).q, 0.38f, 0.0f, 0.0f, 0.0f, 14), (composerImpl.d(colorSchemeLocal) as u0_2).p)
            val disabledIndeterminateThumb = L_2.u(J_2.b((composerImpl.d(colorSchemeLocal) as u0_2).H, 0.38f, 0.0f, 0.0f, 0.0f, 14), (composerImpl.d(colorSchemeLocal) as u0_2).p)
            val disabledIndeterminateTrack = L_2.u(J_2.b((composerImpl.d(colorSchemeLocal) as u0_2).q, 0.12f, 0.0f, 0.0f, 0.0f, 14), (composerImpl.d(colorSchemeLocal) as u0_2).p)
            val disabledIndeterminateBorder = L_2.u(J_2.b((composerImpl.d(colorSchemeLocal) as u0_2).q, 0.12f, 0.0f, 0.0f, 0.0f, 14), (composerImpl.d(colorSchemeLocal) as u0_2).p)
            val disabledIndeterminateIcon = L_2.u(J_2.b((composerImpl.d(colorSchemeLocal) as u0_2).H, 0.38f, 0.0f, 0.0f, 0.0f, 14), (composerImpl.d(colorSchemeLocal) as u0_2).p)
            val disabledUncheckedThumb = L_2.u(J_2.b((composerImpl.d(colorSchemeLocal) as u0_2).p, 1.0f, 0.0f, 0.0f, 0.0f, 14), (composerImpl.d(colorSchemeLocal) as u0_2).p)
            val disabledUncheckedTrack = L_2.u(J_2.b((composerImpl.d(colorSchemeLocal) as u0_2).q, 0.12f, 0.0f, 0.0f, 0.0f, 14), (composerImpl.d(colorSchemeLocal) as u0_2).p)
            val disabledUncheckedIcon = L_2.u(J_2.b((composerImpl.d(colorSchemeLocal) as u0_2).q, 0.38f, 0.0f, 0.0f, 0.0f, 14), (composerImpl.d(colorSchemeLocal) as u0_2).p)
            // ThemeColors is positional. Each state passes thumb, track, border and icon in that
            // order, and states run checked, indeterminate, unchecked, then the three disabled
            // ones. Only the indeterminate states get a non-transparent border.
            currentColors = ThemeColors(
                checkedThumb, checkedTrack, transparent, checkedIcon,
                indeterminateThumb, indeterminateTrack, indeterminateBorder, indeterminateIcon,
                uncheckedThumb, uncheckedTrack, transparent, uncheckedIcon,
                disabledCheckedThumb, disabledCheckedTrack, transparent, disabledCheckedIcon,
                disabledIndeterminateThumb, disabledIndeterminateTrack, disabledIndeterminateBorder, disabledIndeterminateIcon,
                disabledUncheckedThumb, disabledUncheckedTrack, transparent, disabledUncheckedIcon
            )
            composerImpl.V(false)
            implChanged = dirty and 0x70000.inv()
            currentEnabled = true
            currentModifier = defaultModifier
        }
        composerImpl.W()
        composerImpl.L(1985380600)
        composerImpl.L(1985381251)
        val remembered = composerImpl.k()
        // On the first pass nothing is remembered yet, so a new interaction source is created.
        // Later passes reuse it.
        val interactionSource = (if (remembered === j_2.a_2.a) E0_2.g(composerImpl) else remembered) as E.j_2
        composerImpl.V(false)
        composerImpl.V(false)
        // The caller modifier is combined first, then the size is fixed at TrackWidth x
        // TrackHeight (52 x 32). The shl 3 moves the state bits into SwitchImpl's checked slot: 4
        // becomes 32, "changed".
        SwitchImpl(
            f_2.g(f_2.s(currentModifier.l(defaultModifier), 2), TrackWidth, TrackHeight),
            state,
            currentEnabled,
            currentColors,
            thumbContent,
            interactionSource,
            N.f_2.a,
            composerImpl,
            ((implChanged shl 3) and 0x70) or 0x6180
        )
    }
    // The recompose callback receives the original changed value, not dirty, so a rerun recomputes
    // its own flags.
    val scope = composerImpl.X()
    if (scope != null) {
        scope.d = SwitchRecompose(state, currentModifier, thumbContent, currentEnabled, currentColors, changed)
    }
}

fun SwitchImpl(
    modifier: i_2,
    checked: d1.a_2,
    enabled: Boolean,
    colors: ThemeColors,
    thumbContent: d_2?,
    interactionSource: E.j_2,
    thumbShape: e_2,
    composer: j_2,
    changed: Int
) {
    val composerImpl = composer.x(-639545741)
    // Each parameter whose bits in changed are zero is compared here. The larger bit is set when
    // it differs, the smaller when it is the same, for example 32 or 16 for checked.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.K(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.K(checked)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.e(enabled)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.K(colors)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.p(thumbContent)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.K(interactionSource)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.K(thumbShape)) 1048576 else 524288)
    }
    if ((0x92493 and dirty) == 599186 && composerImpl.C()) {
        composerImpl.g()
    } else {
        val trackColor = if (enabled) {
            // Ordinal 0 is checked, 1 unchecked and 2 indeterminate. Any other ordinal throws, so
            // a new state needs a branch in every when below.
            when (checked.ordinal) {
                0 -> colors.checkedTrackColor
                1 -> colors.uncheckedTrackColor
                2 -> colors.indeterminateTrackColor
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            when (checked.ordinal) {
                0 -> colors.disabledCheckedTrackColor
                1 -> colors.disabledUncheckedTrackColor
                2 -> colors.disabledIndeterminateTrackColor
                else -> throw NoWhenBranchMatchedException()
            }
        }
        val thumbColor = if (enabled) {
            when (checked.ordinal) {
                0 -> colors.checkedThumbColor
                1 -> colors.uncheckedThumbColor
                2 -> colors.indeterminateThumbColor
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            when (checked.ordinal) {
                0 -> colors.disabledCheckedThumbColor
                1 -> colors.disabledUncheckedThumbColor
                2 -> colors.disabledIndeterminateThumbColor
                else -> throw NoWhenBranchMatchedException()
            }
        }
        val trackShape = N.f_2.a
        val borderWidth = 2f
        val borderColor = if (enabled) {
            when (checked.ordinal) {
                0 -> colors.checkedBorderColor
                1 -> colors.uncheckedBorderColor
                2 -> colors.indeterminateBorderColor
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            when (checked.ordinal) {
                0 -> colors.disabledCheckedBorderColor
                1 -> colors.disabledUncheckedBorderColor
                2 -> colors.disabledIndeterminateBorderColor
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Track
        val trackModifier = androidx.compose.foundation.a_2.a(w_2.a(modifier, borderWidth, borderColor, trackShape), trackColor, trackShape)
        val trackMeasurePolicy = G.k_2.d(c_2.a_2.a, false)
        val trackKeyHash = composerImpl.T.hashCode()
        val trackLocals = composerImpl.Q()
        val trackMaterialized = h_2.c(composerImpl, trackModifier)
        // The track and thumb share one node factory. When S is set a new node is created;
        // otherwise the existing one is reused.
        val nodeFactory = g_2.a_2.b_5
        composerImpl.B()
        if (composerImpl.S) {
            composerImpl.M(nodeFactory)
        } else {
            composerImpl.t()
        }
        val setMeasurePolicy = g_2.a_2.f
        L_2.Q(setMeasurePolicy, composerImpl, trackMeasurePolicy)
        val setLocals = g_2.a_2.e_4
        L_2.Q(setLocals, composerImpl, trackLocals)
        val setKeyHash = g_2.a_2.g
        // The key hash is written only for a new node or when the stored value differs.
        if (composerImpl.S || composerImpl.k() != trackKeyHash) {
            b_2.k(trackKeyHash, composerImpl, trackKeyHash, setKeyHash)
        }
        val setModifier = g_2.a_2.d_4
        L_2.Q(setModifier, composerImpl, trackMaterialized)
        // Thumb
        val thumbModifier = androidx.compose.foundation.a_2.a(
            androidx.compose.foundation.f_2.a(
                androidx.compose.foundation.layout.c_2.a.a(i_2.a_2.a, c_2.a_2.d).l(ThumbElement(interactionSource, checked)),
                interactionSource,
                X3_2.b(4, 40 / borderWidth)
            ),
            thumbColor,
            thumbShape
        )
        // The thumb's X3_2.b argument is 40 / borderWidth = 20 with the 2f border, so changing
        // borderWidth changes it too.
        val thumbMeasurePolicy = G.k_2.d(c_2.a_2.e, false)
        val thumbKeyHash = composerImpl.T.hashCode()
        val thumbLocals = composerImpl.Q()
        val thumbMaterialized = h_2.c(composerImpl, thumbModifier)
        composerImpl.B()
        if (composerImpl.S) {
            composerImpl.M(nodeFactory)
        } else {
            composerImpl.t()
        }
        L_2.Q(setMeasurePolicy, composerImpl, thumbMeasurePolicy)
        L_2.Q(setLocals, composerImpl, thumbLocals)
        if (composerImpl.S || composerImpl.k() != thumbKeyHash) {
            b_2.k(thumbKeyHash, composerImpl, thumbKeyHash, setKeyHash)
        }
        L_2.Q(setModifier, composerImpl, thumbMaterialized)
        composerImpl.L(-185249817)
        if (thumbContent != null) {
            val iconColor = if (enabled) {
                when (checked.ordinal) {
                    0 -> colors.checkedIconColor
                    1 -> colors.uncheckedIconColor
                    2 -> colors.indeterminateIconColor
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                when (checked.ordinal) {
                    0 -> colors.disabledCheckedIconColor
                    1 -> colors.disabledUncheckedIconColor
                    2 -> colors.disabledIndeterminateIconColor
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // shr 9 moves thumbContent's bits from 0x6000 into 0x30, the slot this call reads.
            h0.w_2.a(K0_2.a(iconColor, F0_2.a_5), thumbContent, composerImpl, ((dirty shr 9) and 0x70) or 8)
        }
        // This closes the icon group. The two closes after it end the thumb and then the track, so
        // the thumb is nested inside the track.
        composerImpl.V(false)
        composerImpl.V(true)
        composerImpl.V(true)
    }
    val scope = composerImpl.X()
    if (scope != null) {
        scope.d = SwitchImplRecompose(modifier, checked, enabled, colors, thumbContent, interactionSource, thumbShape, changed)
    }
}
