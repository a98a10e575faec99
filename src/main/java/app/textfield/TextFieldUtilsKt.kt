package app.textfield

import androidx.compose.runtime.Composable
import app.ui.theme.LocalSpacing
import app.ui.theme.Spacing
import e.PromptButton
import e.PromptHost
import e.SheetButton
import e.StickyButton
import e.show
import e1.ParagraphIndent
import e1.ParagraphStyle

/**
 * A null host does nothing; dark theme shows two StickyButton prompts with 2, light two
 * SheetButton prompts with 1.
 */
fun PromptHost?.applyTheme(darkTheme: Boolean) {
    if (darkTheme) {
        this?.show(
            PromptButton(2, StickyButton),
            PromptButton(2, StickyButton))
    } else {
        this?.show(
            PromptButton(1, SheetButton),
            PromptButton(1, SheetButton))
    }
}

/**
 * Returns a copy; the receiver is unchanged.
 */
fun ParagraphStyle.resetStyle(): ParagraphStyle {
    return copy(paragraphIndent = ParagraphIndent(true))
}

@Composable
fun currentDensity(): Spacing {
    return LocalSpacing.current
}
