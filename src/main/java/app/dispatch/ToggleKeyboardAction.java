/*
 * Replays BasicFields.stringTextField for a field backed by a String label with fifteen stored
 * arguments and the ComposeScope it is invoked with. The changed flags are always adjustFlags(1).
 * The second invoke argument is unboxed but not used.
 */
package app.dispatch;

import decoration.FieldDecoration;
import flags.ResourceIds;
import functions.BinaryFunction;
import functions.UnaryFunction;
import app.render.Brush;
import input.VisualTransformation;
import app.focus.InteractionChannel;
import results.Unit;
import app.compose.runtime.ComposeScope;
import text.ParagraphStyle;
import ui.Modifier;

public final class ToggleKeyboardAction implements BinaryFunction {
    public final String label;
    public final UnaryFunction onChange;
    public final Modifier style;
    public final boolean singleLine;
    public final ParagraphStyle measurer;
    public final FieldOptions options;
    public final KeyboardActions keyboard;
    public final boolean readOnly;
    public final int minLines;
    public final int maxLines;
    public final VisualTransformation imeOptions;
    public final UnaryFunction onAction;
    public final InteractionChannel scroll;
    public final Brush state;
    public final FieldDecoration visualTransformation;

    public ToggleKeyboardAction(String str, UnaryFunction onChange, Modifier modifier, boolean singleLine, ParagraphStyle paragraphStyle, FieldOptions fieldOptions, KeyboardActions keyboardActions, boolean readOnly, int minLines, int maxLines, VisualTransformation transformation, UnaryFunction onAction, InteractionChannel interactionChannel, Brush brush, FieldDecoration decoration, int changed) {
        this.label = str;
        this.onChange = onChange;
        this.style = modifier;
        this.singleLine = singleLine;
        this.measurer = paragraphStyle;
        this.options = fieldOptions;
        this.keyboard = keyboardActions;
        this.readOnly = readOnly;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.imeOptions = transformation;
        this.onAction = onAction;
        this.scroll = interactionChannel;
        this.state = brush;
        this.visualTransformation = decoration;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope scope = (ComposeScope) obj;
        ((Number) obj2).intValue();
        // The flags are the same on every invoke and do not depend on label or any other stored
        // field.
        int changedFlags = ResourceIds.adjustFlags(1);
        Brush brush = this.state;
        FieldDecoration decoration = this.visualTransformation;
        BasicFields.stringTextField(this.label, this.onChange, this.style, this.singleLine, this.measurer, this.options, this.keyboard, this.readOnly, this.minLines, this.maxLines, this.imeOptions, this.onAction, this.scroll, brush, decoration, scope, changedFlags);
        return Unit.INSTANCE;
    }
}
