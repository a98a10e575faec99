/*
 * Serves two unrelated callbacks, chosen by kind. Kind 0 is a drag callback that forwards the new
 * pointer position to a drag handle state. Any other kind is a layout measure that enforces a
 * minimum size. The target's type depends on kind and is cast to match, so a mismatched pair
 * throws ClassCastException.
 */
package app.mobile.callbacks;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import app.NavigateStatusFunction;
import collections.EmptyMap;
import core.Unit;
import geometry.Duration2;
import material.DragHandleState;
import material.MinimumSizeNode;
import measuring.MeasurableNode;
import placement.PlaceAction;
import pointer.PointerChange;
import ranges.RangeUtils;
import units.PackedConstraints;

public final class LayoutMeasureLambda implements functions.Function3 {

    public final int kind;
    public final Object target;

    public LayoutMeasureLambda(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                PointerChange previousChange = (PointerChange) obj;
                PointerChange change = (PointerChange) obj2;
                Duration2 dragAmount = (Duration2) obj3;
                ((DragHandleState) ((NavigateStatusFunction) this.target).dragState).onDragged(change.position);
                Unit unit = Unit.INSTANCE;
                return Unit.INSTANCE;
            default:
                MeasureScope measureScope = (MeasureScope) obj;
                MeasurableNode measurable = (MeasurableNode) obj2;
                PackedConstraints constraints = (PackedConstraints) obj3;
                long minimumSize = ((MinimumSizeNode) this.target).minimumSize;
                // Width is packed in the high 32 bits, height in the low 32 bits.
                int minimumWidth = (int) (minimumSize >> 32);
                int minimumHeight = (int) (minimumSize & 4294967295L);
                long packed = constraints.value;
                // Each minimum dimension is clamped into the incoming min..max range and becomes
                // the new minimum. For example, a minimum width of 48 with width constraints 0..40
                // measures the child with a minimum width of 40.
                Placeable placeable = measurable.measure(PackedConstraints.copy(packed, RangeUtils.coerceIn(minimumWidth, PackedConstraints.getMinWidth(packed), PackedConstraints.getMaxWidth(packed)), 0, RangeUtils.coerceIn(minimumHeight, PackedConstraints.getMinHeight(packed), PackedConstraints.getMaxHeight(packed)), 0, 10));
                // The layout takes the child's measured size and places the child through a place
                // action, reporting no alignment lines.
                return measureScope.layout(placeable.width, placeable.height, EmptyMap.INSTANCE, new PlaceAction(placeable, 1));
        }
    }
}
