/*
 * Defines text styles in two font families, each mapping weight and style pairs to font resources,
 * and exposes them under role names for particular screens. Base styles set size, weight, line
 * height and zero letter spacing. Bold and Black variants copy a base and change only the weight.
 * Role fields such as sheetTitle or etaValue hold the very same TextStyle instance as the field
 * they name. Because fields initialise top to bottom, a copy or alias must be declared after the
 * field it reads.
 */
package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object TypographyScale {
    /**
     * Has a normal and an italic file for every weight from W500 to W900, so each weight the
     * display styles request, W500 and W700, matches a file exactly.
     */
    private val displayFamily: FontFamily = FontFamily(
        Font(2131296258, FontWeight.W500, FontStyle.Normal),
        Font(2131296259, FontWeight.W500, FontStyle.Italic),
        Font(2131296262, FontWeight.W600, FontStyle.Normal),
        Font(2131296263, FontWeight.W600, FontStyle.Italic),
        Font(2131296260, FontWeight.W700, FontStyle.Normal),
        Font(2131296261, FontWeight.W700, FontStyle.Italic),
        Font(2131296264, FontWeight.W800, FontStyle.Normal),
        Font(2131296265, FontWeight.W800, FontStyle.Italic),
        Font(2131296256, FontWeight.W900, FontStyle.Normal),
        Font(2131296257, FontWeight.W900, FontStyle.Italic),
    )

    /**
     * Has files only for W600 in both styles and for W700 and W900 in normal. Compose's font
     * matching checks heavier weights first when the request is above W500. So the W800 Bold
     * variants built on this family resolve to the W900 file.
     */
    private val textFamily: FontFamily = FontFamily(
        Font(2131296274, FontWeight.W600, FontStyle.Normal),
        Font(2131296272, FontWeight.W600, FontStyle.Italic),
        Font(2131296273, FontWeight.W700, FontStyle.Normal),
        Font(2131296271, FontWeight.W900, FontStyle.Normal),
    )

    /**
     * This is the only W500 style. Its 46sp line height on 30sp text gives a ratio of about 1.53,
     * the loosest in the scale.
     */
    @JvmField
    val displaySmall: TextStyle = TextStyle(
        fontSize = 30.sp,
        fontWeight = FontWeight.W500,
        fontStyle = FontStyle.Normal,
        fontFamily = displayFamily,
        letterSpacing = 0.sp,
        lineHeight = 46.sp,
    )

    @JvmField
    val headlineMedium: TextStyle = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.W700,
        fontStyle = FontStyle.Normal,
        fontFamily = displayFamily,
        letterSpacing = 0.sp,
        lineHeight = 38.sp,
    )

    /**
     * Backs both MaterialTheme's headlineSmall and the headline role below, so a change here
     * affects both.
     */
    @JvmField
    val headlineSmall: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.W700,
        fontStyle = FontStyle.Normal,
        fontFamily = displayFamily,
        letterSpacing = 0.sp,
        lineHeight = 30.sp,
    )

    @JvmField
    val titleLarge: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.W700,
        fontStyle = FontStyle.Normal,
        fontFamily = displayFamily,
        letterSpacing = 0.sp,
        lineHeight = 25.sp,
    )

    @JvmField
    val titleMedium: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.W600,
        fontStyle = FontStyle.Normal,
        fontFamily = textFamily,
        letterSpacing = 0.sp,
        lineHeight = 22.sp,
    )

    /**
     * copy keeps titleMedium's size, line height and family and replaces only the weight. This
     * W800 request is then matched as described at textFamily.
     */
    @JvmField
    val titleMediumBold: TextStyle = titleMedium.copy(fontWeight = FontWeight.W800)

    @JvmField
    val titleSmall: TextStyle = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.W600,
        fontStyle = FontStyle.Normal,
        fontFamily = textFamily,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    )

    @JvmField
    val titleSmallBold: TextStyle = titleSmall.copy(fontWeight = FontWeight.W800)

    @JvmField
    val bodyLarge: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.W600,
        fontStyle = FontStyle.Normal,
        fontFamily = textFamily,
        letterSpacing = 0.sp,
        lineHeight = 24.sp,
    )

    /**
     * W900 has its own normal file in textFamily, so this variant needs no weight substitution.
     */
    @JvmField
    val bodyLargeBlack: TextStyle = bodyLarge.copy(fontWeight = FontWeight.W900)

    @JvmField
    val bodyMedium: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        fontStyle = FontStyle.Normal,
        fontFamily = textFamily,
        letterSpacing = 0.sp,
        lineHeight = 22.sp,
    )

    @JvmField
    val caption: TextStyle = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.W600,
        fontStyle = FontStyle.Normal,
        fontFamily = textFamily,
        letterSpacing = 0.sp,
        lineHeight = 17.sp,
    )

    @JvmField
    val captionBold: TextStyle = caption.copy(fontWeight = FontWeight.W800)

    @JvmField
    val bodySmall: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.W600,
        fontStyle = FontStyle.Normal,
        fontFamily = textFamily,
        letterSpacing = 0.sp,
        lineHeight = 16.sp,
    )

    @JvmField
    val bodySmallBold: TextStyle = bodySmall.copy(fontWeight = FontWeight.W800)

    @JvmField
    val footnote: TextStyle = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.W600,
        fontStyle = FontStyle.Normal,
        fontFamily = textFamily,
        letterSpacing = 0.sp,
        lineHeight = 13.sp,
    )

    @JvmField
    val footnoteBold: TextStyle = footnote.copy(fontWeight = FontWeight.W800)

    // Roles of the bottom sheets and bordered surfaces, drawn from the scale above.
    @JvmField
    val sheetTitle: TextStyle = titleLarge

    @JvmField
    val sheetBody: TextStyle = bodyMedium

    @JvmField
    val surfaceLabel: TextStyle = captionBold

    /**
     * displayLarge, displayMedium and headlineLarge are not passed into PromptStyles.typography,
     * so MaterialTheme.typography returns Material's defaults for those roles, not these styles.
     */
    @JvmField
    val displayLarge: TextStyle = TextStyle(
        fontSize = 36.sp,
        fontWeight = FontWeight.W700,
        fontStyle = FontStyle.Normal,
        fontFamily = displayFamily,
        letterSpacing = 0.sp,
        lineHeight = 44.sp,
    )

    @JvmField
    val displayMedium: TextStyle = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.W700,
        fontStyle = FontStyle.Normal,
        fontFamily = displayFamily,
        letterSpacing = 0.sp,
        lineHeight = 40.sp,
    )

    @JvmField
    val headlineLarge: TextStyle = TextStyle(
        fontSize = 30.sp,
        fontWeight = FontWeight.W700,
        fontStyle = FontStyle.Normal,
        fontFamily = displayFamily,
        letterSpacing = 0.sp,
        lineHeight = 38.sp,
    )

    /**
     * Same instance as captionBold, so it carries that style's 13sp size and W800 weight.
     */
    @JvmField
    val labelMedium: TextStyle = captionBold

    // Roles of the outage status screen: the account line, its address, and the restoration estimate.
    @JvmField
    val statusTitle: TextStyle = titleSmallBold

    /**
     * Regular counterpart of statusTitle, with the same 15sp size and 20sp line height but at
     * W600.
     */
    @JvmField
    val statusAddress: TextStyle = titleSmall

    @JvmField
    val etaLabel: TextStyle = caption

    /**
     * At 17sp and W800, this is the largest of the four status-screen roles; the others are 15sp
     * or 13sp.
     */
    @JvmField
    val etaValue: TextStyle = titleMediumBold

    // Roles of the payment confirmation: its headline, section titles and the fee note.
    @JvmField
    val headline: TextStyle = headlineSmall

    @JvmField
    val title: TextStyle = titleMedium

    /**
     * Aliases footnote (11sp, 13sp line height), not a smaller copy of caption, so any change to
     * footnote carries over here.
     */
    @JvmField
    val captionSmall: TextStyle = footnote
}
