/*
 * Writes one semantics entry. Under handleInfoKey it sets a SelectionHandleInfo for a Cursor
 * handle at the stored offset, anchored at Middle, with its last flag true.
 */
package app.dispatch;

import functions.UnaryFunction;
import results.Unit;
import selection.HandleAnchor;
import selection.SelectionHandleInfo;
import selection.SelectionSemantics;
import semantics.SemanticsKey;
import semantics.SemanticsScope;

public final class SeekOffsetAction implements UnaryFunction {
    public final long offset;

    public SeekOffsetAction(long offset) {
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsScope scope = (SemanticsScope) obj;
        SemanticsKey key = SelectionSemantics.handleInfoKey;
        HandleType handleType = HandleType.Cursor;
        HandleAnchor anchor = HandleAnchor.Middle;
        long offset = this.offset;
        // The offset is the long fixed at construction, so every invoke writes the same handle
        // info.
        scope.set(key, new SelectionHandleInfo(handleType, offset, anchor, true));
        return Unit.INSTANCE;
    }
}
