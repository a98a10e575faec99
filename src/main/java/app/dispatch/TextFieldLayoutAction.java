/*
 * Replays TextComposables.annotatedText with thirteen stored values and the ComposeScope it is
 * invoked with. flags gets its low bit set before ResourceIds.adjustFlags, while imeFlags is
 * adjusted as it is. The two results are passed after the scope.
 */
package app.dispatch;

import collections.Map;
import flags.ResourceIds;
import fonts.FontResolver;
import functions.BinaryFunction;
import functions.UnaryFunction;
import results.Unit;
import app.compose.runtime.ComposeScope;
import styling.StyleProvider;
import text.AnnotatedString;
import text.ParagraphStyle;
import ui.Modifier;

public final class TextFieldLayoutAction implements BinaryFunction {
    public final Modifier style;
    public final AnnotatedString measurer;
    public final UnaryFunction onChange;
    public final boolean singleLine;
    public final Map keyboard;
    public final ParagraphStyle measurer2;
    public final int minLines;
    public final boolean readOnly;
    public final int maxLines;
    public final int imeOptions;
    public final FontResolver.LayoutType2 onAction;
    public final StyleProvider scroll;
    public final UnaryFunction visualTransformation;
    public final int flags;
    public final int imeFlags;

    public TextFieldLayoutAction(Modifier modifier, AnnotatedString annotatedString, UnaryFunction onChange, boolean singleLine, Map map, ParagraphStyle paragraphStyle, int minLines, boolean readOnly, int maxLines, int imeOptions, FontResolver.LayoutType2 layoutType, StyleProvider styleProvider, UnaryFunction visualTransformation, int flags, int imeFlags) {
        this.style = modifier;
        this.measurer = annotatedString;
        this.onChange = onChange;
        this.singleLine = singleLine;
        this.keyboard = map;
        this.measurer2 = paragraphStyle;
        this.minLines = minLines;
        this.readOnly = readOnly;
        this.maxLines = maxLines;
        this.imeOptions = imeOptions;
        this.onAction = layoutType;
        this.scroll = styleProvider;
        this.visualTransformation = visualTransformation;
        this.flags = flags;
        this.imeFlags = imeFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope scope = (ComposeScope) obj;
        ((Number) obj2).intValue();
        // For example, flags 6 becomes 7 before adjustment. imeFlags keeps its own bits, so a 0
        // there is adjusted as 0.
        int changedFlags = ResourceIds.adjustFlags(this.flags | 1);
        int imeChangedFlags = ResourceIds.adjustFlags(this.imeFlags);
        StyleProvider styleProvider = this.scroll;
        UnaryFunction transformation = this.visualTransformation;
        TextComposables.annotatedText(this.style, this.measurer, this.onChange, this.singleLine, this.keyboard, this.measurer2, this.minLines, this.readOnly, this.maxLines, this.imeOptions, this.onAction, styleProvider, transformation, scope, changedFlags, imeChangedFlags);
        return Unit.INSTANCE;
    }
}
