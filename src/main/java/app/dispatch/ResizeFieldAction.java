/*
 * Stores the arguments for TextComposables.styledText and replays them with the ComposeScope the
 * action is invoked with. flags gets its low bit set and goes through ResourceIds.adjustFlags, and
 * imeFlags is passed unchanged as the last argument.
 */
package app.dispatch;

import flags.ResourceIds;
import functions.BinaryFunction;
import results.Unit;
import app.compose.runtime.ComposeScope;
import text.ParagraphStyle;
import ui.Modifier;

public final class ResizeFieldAction implements BinaryFunction {
    public final String label;
    public final Modifier style;
    public final ParagraphStyle measurer;
    public final int minLines;
    public final boolean singleLine;
    public final int width;
    public final int height;
    public final int flags;
    public final int imeFlags;

    public ResizeFieldAction(String str, Modifier modifier, ParagraphStyle paragraphStyle, int minLines, boolean singleLine, int width, int height, int flags, int imeFlags) {
        this.label = str;
        this.style = modifier;
        this.measurer = paragraphStyle;
        this.minLines = minLines;
        this.singleLine = singleLine;
        this.width = width;
        this.height = height;
        this.flags = flags;
        this.imeFlags = imeFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope scope = (ComposeScope) obj;
        ((Number) obj2).intValue();
        // The second argument has only been unboxed and its value is dropped. The low bit is
        // always forced on, so flags values of 2 and 3 both adjust the value 3.
        int changedFlags = ResourceIds.adjustFlags(1 | this.flags);
        int height = this.height;
        TextComposables.styledText(this.label, this.style, this.measurer, this.minLines, this.singleLine, this.width, height, scope, changedFlags, this.imeFlags);
        return Unit.INSTANCE;
    }
}
