/*
 * Stores the arguments for TextComposables.basicText and replays them with the ComposeScope it is
 * invoked with. flags is ORed with 1 and passed through ResourceIds.adjustFlags before the call.
 */
package app.dispatch;

import flags.ResourceIds;
import functions.BinaryFunction;
import results.Unit;
import app.compose.runtime.ComposeScope;
import text.ParagraphStyle;
import ui.Modifier;

public final class ResizeTextAction implements BinaryFunction {
    public final String label;
    public final Modifier style;
    public final ParagraphStyle measurer;
    public final int minLines;
    public final boolean singleLine;
    public final int width;
    public final int height;
    public final int flags;

    public ResizeTextAction(String str, Modifier modifier, ParagraphStyle paragraphStyle, int minLines, boolean singleLine, int width, int height, int flags) {
        this.label = str;
        this.style = modifier;
        this.measurer = paragraphStyle;
        this.minLines = minLines;
        this.singleLine = singleLine;
        this.width = width;
        this.height = height;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope scope = (ComposeScope) obj;
        ((Number) obj2).intValue();
        // The second argument has only been unboxed and is otherwise ignored. Setting the low bit
        // means flags values of 0 and 1 give the same result.
        int changedFlags = ResourceIds.adjustFlags(1 | this.flags);
        int width = this.width;
        int height = this.height;
        TextComposables.basicText(this.label, this.style, this.measurer, this.minLines, this.singleLine, width, height, scope, changedFlags);
        return Unit.INSTANCE;
    }
}
