package app.ui.theme

import androidx.compose.ui.unit.Dp

/**
 * Every field defaults to its token, so Spacing() reproduces the token scale exactly.
 */
data class Spacing(
    val xxs: Dp = SpacingTokens.xxs,
    val xs: Dp = SpacingTokens.xs,
    val s: Dp = SpacingTokens.s,
    val m: Dp = SpacingTokens.m,
    val l: Dp = SpacingTokens.l,
    val xl: Dp = SpacingTokens.xl,
    val xxl: Dp = SpacingTokens.xxl,
)
