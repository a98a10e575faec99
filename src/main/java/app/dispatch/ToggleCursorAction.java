/*
 * Replays BasicFields.valueTextField for an EditorValue-backed field with fifteen stored arguments
 * and the ComposeScope it is invoked with. The changed flags are always adjustFlags(1). The second
 * invoke argument is unboxed but not used.
 */
package app.dispatch;

import decoration.FieldDecoration;
import flags.ResourceIds;
import functions.BinaryFunction;
import functions.UnaryFunction;
import app.render.Brush;
import input.EditorValue;
import input.VisualTransformation;
import app.focus.InteractionChannel;
import results.Unit;
import app.compose.runtime.ComposeScope;
import text.ParagraphStyle;
import ui.Modifier;

public final class ToggleCursorAction implements BinaryFunction {
    public final EditorValue session;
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

    public ToggleCursorAction(EditorValue value, UnaryFunction onChange, Modifier modifier, boolean singleLine, ParagraphStyle paragraphStyle, FieldOptions fieldOptions, KeyboardActions keyboardActions, boolean readOnly, int minLines, int maxLines, VisualTransformation transformation, UnaryFunction onAction, InteractionChannel interactionChannel, Brush brush, FieldDecoration decoration, int changed) {
        this.session = value;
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
        // The flags do not depend on any stored field. Every invoke passes adjustFlags(1),
        // whatever the second argument was.
        int changedFlags = ResourceIds.adjustFlags(1);
        FieldOptions fieldOptions = this.options;
        VisualTransformation transformation = this.imeOptions;
        Brush brush = this.state;
        FieldDecoration decoration = this.visualTransformation;
        BasicFields.valueTextField(this.session, this.onChange, this.style, this.singleLine, this.measurer, fieldOptions, this.keyboard, this.readOnly, this.minLines, this.maxLines, transformation, this.onAction, this.scroll, brush, decoration, scope, changedFlags);
        return Unit.INSTANCE;
    }
}
