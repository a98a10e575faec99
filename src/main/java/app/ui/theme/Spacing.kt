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
) {
    // The scale under the names that screens read.
    val extraSmall: Dp get() = xs
    val small: Dp get() = s
    val medium: Dp get() = m
    val large: Dp get() = l
    val extraLarge: Dp get() = xl

    // Layout roles: padding inside containers, gaps between items and between content blocks.
    val contentPadding: Dp get() = m
    val itemSpacing: Dp get() = s
    val contentSpacing: Dp get() = m
    val paddingHorizontal: Dp get() = m
    val paddingVertical: Dp get() = l
}
