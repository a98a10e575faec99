/*
 * Places a horizontally scrolling child so the cursor stays in view. It computes the cursor
 * rectangle from the current layout and lets scrollerPosition adjust its offset for that rectangle
 * on the horizontal axis. It then places the child shifted left by that offset, rounded. The
 * update must come before placement, because placement reads offsetState after it.
 */
package app.dispatch;

import androidx.compose.ui.layout.t_2;
import androidx.compose.ui.layout.y_2;

import binding.ViewBinder;
import functions.UnaryFunction;
import geometry.FloatRect;
import gestures.Orientation;
import results.Unit;
import text.LayoutResult;
import unit.LayoutDirection;

public final class PlaceHorizontalAction implements UnaryFunction {
    public final RegistrationRepositoryImpl state;
    public final t_2 measureScope;
    public final y_2 placeable;
    public final int offset;

    public PlaceHorizontalAction(RegistrationRepositoryImpl registrationRepositoryImpl, t_2 measureScope, y_2 placeable, int offset) {
        this.state = registrationRepositoryImpl;
        this.measureScope = measureScope;
        this.placeable = placeable;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        y_2.a_2 resultScope = (y_2.a_2) obj;
        LayoutResultProxy layout = this.state.layoutResultProvider.invoke();
        // When there is no layout yet, null is passed on to cursorRect as the layout result.
        LayoutResult layoutResult = layout != null ? layout.value : null;
        RegistrationRepositoryImpl registrationRepositoryImpl = this.state;
        int cursorOffset = registrationRepositoryImpl.cursorOffset;
        // A right-to-left direction is passed to cursorRect as a flag.
        boolean booleanValue = this.measureScope.getLayoutDirection() == LayoutDirection.Rtl;
        int value = this.placeable.a_5;
        FloatRect cursorRect = ViewBinder.cursorRect(resultScope, cursorOffset, this.state.transformedText, layoutResult, booleanValue, value);
        ScrollerPosition func = this.state.scrollerPosition;
        Orientation orientation = Orientation.Horizontal;
        int offBound = this.offset;
        int measure = this.placeable.a_5;
        // The measure passed here is the same a_5 value that was handed to cursorRect.
        func.update(orientation, cursorRect, offBound, measure);
        y_2 placeable = this.placeable;
        // The offset is negated and rounded. For example, an offset of 12.6 places the child at x
        // = -13.
        y_2.a_2.y(resultScope, placeable, Math.round(-this.state.scrollerPosition.offsetState.getFloatValue()), 0);
        return Unit.INSTANCE;
    }
}
