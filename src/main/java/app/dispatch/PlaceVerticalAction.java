/*
 * Keeps the cursor in view in a vertically scrolling child. It computes the cursor rectangle with
 * the direction flag always false, then updates scrollerPosition on the vertical axis using
 * placeable.b as the measure. Finally it places the child at an x of 0 and a y equal to the
 * negated, rounded offset.
 */
package app.dispatch;

import androidx.compose.ui.layout.y_2;

import binding.ViewBinder;
import functions.UnaryFunction;
import geometry.FloatRect;
import gestures.Orientation;
import results.Unit;
import text.LayoutResult;

public final class PlaceVerticalAction implements UnaryFunction {
    public final VerticalScrollLayout state;
    public final y_2 placeable;
    public final int offset;

    public PlaceVerticalAction(VerticalScrollLayout scrollLayout, y_2 placeable, int offset) {
        this.state = scrollLayout;
        this.placeable = placeable;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        y_2.a_2 resultScope = (y_2.a_2) obj;
        VerticalScrollLayout scrollLayout = this.state;
        int cursorOffset = scrollLayout.cursorOffset;
        LayoutResultProxy layout = scrollLayout.layoutResultProvider.invoke();
        LayoutResult layoutResult = layout != null ? layout.value : null;
        int value = this.placeable.a_5;
        // a_5 goes to cursorRect here, while the update call below uses b.
        FloatRect cursorRect = ViewBinder.cursorRect(resultScope, cursorOffset, this.state.transformedText, layoutResult, false, value);
        ScrollerPosition func = this.state.scrollerPosition;
        Orientation orientation = Orientation.Vertical;
        int offBound = this.offset;
        int measure = this.placeable.b;
        func.update(orientation, cursorRect, offBound, measure);
        // Math.round rounds ties toward positive infinity, so an offset of 2.5 places the child at
        // y = -2.
        y_2.a_2.y(resultScope, this.placeable, 0, Math.round(-this.state.scrollerPosition.offsetState.getFloatValue()));
        return Unit.INSTANCE;
    }
}
