/*
 * Holds every argument for one TextFieldCore.coreTextField call and replays them when invoked with
 * a ComposeScope and a Number. The Number is only unboxed, and its value is not used. Before the
 * call, imeFlags is ORed with 1 and passed through ResourceIds.adjustFlags, while imeAction goes
 * through adjustFlags unchanged. Both results go in after the scope as the last two arguments.
 */
package app.dispatch;

import decoration.FieldDecoration;
import flags.ResourceIds;
import functions.BinaryFunction;
import functions.UnaryFunction;
import app.render.Brush;
import input.EditorValue;
import input.InputOptions;
import input.VisualTransformation;
import app.focus.InteractionChannel;
import results.Unit;
import app.compose.runtime.ComposeScope;
import text.ParagraphStyle;
import ui.Modifier;

public final class ImeLayoutAction implements BinaryFunction {
    public final EditorValue layoutInput;
    public final UnaryFunction onTextChange;
    public final Modifier textStyle;
    public final ParagraphStyle textMeasurer;
    public final VisualTransformation overflowState;
    public final UnaryFunction onLayout;
    public final InteractionChannel sessionHandle;
    public final Brush scrollState;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final InputOptions cursorState;
    public final KeyboardActions keyboardActions;
    public final boolean enabled;
    public final FieldDecoration visualTransformation;
    /**
     * Forwarded with its low bit forced on before adjustment.
     */
    public final int imeFlags;
    /**
     * Forwarded through adjustFlags without the OR applied to imeFlags.
     */
    public final int imeAction;

    public ImeLayoutAction(EditorValue value, UnaryFunction onTextChange, Modifier modifier, ParagraphStyle paragraphStyle, VisualTransformation transformation, UnaryFunction onLayout, InteractionChannel interactionChannel, Brush brush, boolean singleLine, int maxLines, int minLines, InputOptions inputOptions, KeyboardActions keyboardActions, boolean enabled, FieldDecoration decoration, int imeFlags, int imeAction) {
        this.layoutInput = value;
        this.onTextChange = onTextChange;
        this.textStyle = modifier;
        this.textMeasurer = paragraphStyle;
        this.overflowState = transformation;
        this.onLayout = onLayout;
        this.sessionHandle = interactionChannel;
        this.scrollState = brush;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.cursorState = inputOptions;
        this.keyboardActions = keyboardActions;
        this.enabled = enabled;
        this.visualTransformation = decoration;
        this.imeFlags = imeFlags;
        this.imeAction = imeAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope scope = (ComposeScope) obj;
        ((Number) obj2).intValue();
        // The low bit is always set before adjustment, so imeFlags values of 4 and 5 both become 5
        // and give the same result. The unboxing just above throws ClassCastException for a
        // non-Number second argument and NullPointerException for null.
        int changedFlags = ResourceIds.adjustFlags(1 | this.imeFlags);
        int imeAction = ResourceIds.adjustFlags(this.imeAction);
        TextFieldCore.coreTextField(this.layoutInput, this.onTextChange, this.textStyle, this.textMeasurer, this.overflowState, this.onLayout, this.sessionHandle, this.scrollState, this.singleLine, this.maxLines, this.minLines, this.cursorState, this.keyboardActions, this.enabled, this.visualTransformation, scope, changedFlags, imeAction);
        return Unit.INSTANCE;
    }
}
