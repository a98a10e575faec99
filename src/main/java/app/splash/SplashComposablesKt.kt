/*
 * Exposes each splash composable object as a top-level lambda field so callers can pass it as a
 * content slot; the scoped lambdas forward their receiver to the object's invoke.
 */
package app.splash

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@JvmField
public val textButtonContent: @Composable RowScope.() -> Unit = { TextButtonLambda(this) }

@JvmField
public val headerContent: @Composable () -> Unit = { HeaderLambda() }

@JvmField
public val subtitleContent: @Composable () -> Unit = { SubtitleLambda() }

@JvmField
public val animatedContent: @Composable AnimatedVisibilityScope.() -> Unit = { AnimatedVisibilityLambda(this) }

@JvmField
public val pillButtonContent: @Composable RowScope.() -> Unit = { TertiaryPillButtonLambda(this) }

@JvmField
public val errorContent: @Composable () -> Unit = { ErrorContentLambda() }

/**
 * FooterLambda reads this field as its column content, which ties the footer to the weighted row.
 */
@JvmField
public val weightedContent: @Composable () -> Unit = { WeightedRowLambda() }

@JvmField
public val footerContent: @Composable () -> Unit = { FooterLambda() }
