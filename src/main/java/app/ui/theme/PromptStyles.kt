/*
 * Builds the prompt theme and applies it through PromptSheet. Shapes, typography taken from
 * TypographyScale, and two colour schemes are built once, when the object is first used.
 * PromptSheet picks one scheme from its sticky argument and provides defaultSpacing and the flag
 * as composition locals. It then wraps content in MaterialTheme, so descendants read colours,
 * shapes and text styles through MaterialTheme and read spacing and the flag through the two
 * locals.
 */
package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

object PromptStyles {
    /**
     * This is a static local, so a new value recomposes the whole subtree. PromptSheet always
     * provides the same defaultSpacing, so the value never changes.
     */
    @JvmField
    val stickyStyle: ProvidableCompositionLocal<Spacing> = staticCompositionLocalOf { Spacing() }

    /**
     * compositionLocalWithComputedDefaultOf computes its default on each read, and here that
     * default is always false. Code outside PromptSheet therefore reads false, while code inside
     * reads the sticky argument.
     */
    @JvmField
    val stickyFlag: ProvidableCompositionLocal<Boolean> = compositionLocalWithComputedDefaultOf { false }

    @JvmField
    val defaultSpacing: Spacing = Spacing()

    /**
     * The Int overload of RoundedCornerShape takes a percentage of the shape's shorter side, not
     * dp. For example, a 50dp-high button using extraLarge gets 28% of 50dp, which is 14dp
     * corners.
     */
    @JvmField
    val shapes: Shapes = Shapes(
        extraSmall = RoundedCornerShape(2),
        small = RoundedCornerShape(4),
        medium = RoundedCornerShape(10),
        large = RoundedCornerShape(16),
        extraLarge = RoundedCornerShape(28),
    )

    /**
     * Fills ten Material roles from TypographyScale. Roles not named here, such as displayLarge,
     * headlineLarge or labelMedium, keep Material3's own default styles. labelLarge, which
     * Material buttons use for their text, gets the W800 titleSmallBold.
     */
    @JvmField
    val typography: Typography = Typography(
        displaySmall = TypographyScale.displaySmall,
        headlineMedium = TypographyScale.headlineMedium,
        headlineSmall = TypographyScale.headlineSmall,
        titleLarge = TypographyScale.titleLarge,
        titleMedium = TypographyScale.titleMedium,
        titleSmall = TypographyScale.titleSmall,
        bodyLarge = TypographyScale.bodyLarge,
        bodyMedium = TypographyScale.bodyMedium,
        bodySmall = TypographyScale.bodySmall,
        labelLarge = TypographyScale.titleSmallBold,
    )

    /**
     * Light scheme used when sticky is false. SuccessColors.success serves as primary, inverse
     * surface and the content colour on primary containers, and BrandColors.primary takes the
     * secondary role. Roles not listed, such as tertiary, keep lightColorScheme's defaults.
     */
    @JvmField
    val defaultColors: ColorScheme =
        lightColorScheme(
            primary = SuccessColors.success,
            onPrimary = SurfaceColors.surface,
            primaryContainer = SurfaceColors.container,
            onPrimaryContainer = SuccessColors.success,
            inversePrimary = NeutralColors.neutralMid,
            secondary = BrandColors.primary,
            onSecondary = SurfaceColors.surface,
            secondaryContainer = SurfaceColors.surface,
            onSecondaryContainer = BrandColors.secondary,
            background = SurfaceColors.background,
            onBackground = SurfaceColors.onBackground,
            surface = SurfaceColors.surface,
            onSurface = SurfaceColors.onSurface,
            surfaceVariant = SurfaceColors.background,
            onSurfaceVariant = SurfaceColors.onBackground,
            inverseSurface = SuccessColors.success,
            inverseOnSurface = SurfaceColors.surface,
            error = InfoColors.infoLight,
            onError = SurfaceColors.surface,
            errorContainer = InfoColors.infoDark,
            onErrorContainer = InfoColors.infoLight,
            outline = SurfaceColors.outline,
            outlineVariant = SurfaceColors.container,
            surfaceDim = SurfaceColors.outline,
        )

    /**
     * Dark scheme used when sticky is true. It swaps the light scheme's roles, so the surface
     * colour becomes primary and the success colour becomes the background that content sits on.
     */
    @JvmField
    val altColors: ColorScheme = run {
        val transparent = Color.Transparent
        // Here surface is the surface colour at 20% alpha, and outlineVariant and surfaceDim use
        // the container colour at 30% alpha. Together with the transparent roles, this lets the
        // success background show through components drawn in those colours instead of being
        // covered.
        darkColorScheme(
            primary = SurfaceColors.surface,
            onPrimary = SuccessColors.success,
            primaryContainer = SurfaceColors.container,
            onPrimaryContainer = SuccessColors.success,
            inversePrimary = NeutralColors.neutralMid,
            secondary = SurfaceColors.surface,
            onSecondary = BrandColors.primary,
            secondaryContainer = transparent,
            onSecondaryContainer = BrandColors.secondary,
            background = SuccessColors.success,
            onBackground = SurfaceColors.surface,
            surface = SurfaceColors.surface.copy(alpha = 0.2f),
            onSurface = SurfaceColors.surface,
            surfaceVariant = transparent,
            onSurfaceVariant = SurfaceColors.surface,
            inverseSurface = SurfaceColors.surface,
            inverseOnSurface = SurfaceColors.onBackground,
            error = InfoColors.infoLight,
            onError = SurfaceColors.surface,
            errorContainer = InfoColors.infoDark,
            onErrorContainer = InfoColors.infoLight,
            outline = SurfaceColors.surface,
            outlineVariant = SurfaceColors.container.copy(alpha = 0.3f),
            surfaceDim = SurfaceColors.container.copy(alpha = 0.3f),
        )
    }

    init {
        // Built with all defaults; the result is not kept.
        darkColorScheme()
    }

    // Applies the prompt theme, using the alternate colours when sticky is set.
    @Composable
    fun PromptSheet(
        sticky: Boolean = false,
        content: @Composable () -> Unit,
    ) {
        // sticky picks the colour scheme and is also published through stickyFlag, so descendants
        // see the same flag.
        val colors = if (sticky) altColors else defaultColors
        CompositionLocalProvider(
            stickyStyle provides defaultSpacing,
            stickyFlag provides sticky,
        ) {
            // Shapes and typography are the same in both modes; only the colour scheme depends on
            // sticky.
            MaterialTheme(
                colorScheme = colors,
                shapes = shapes,
                typography = typography,
                content = content,
            )
        }
    }
}
