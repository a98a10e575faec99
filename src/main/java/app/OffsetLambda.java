/*
 * Places a scrolled child. invoke reads the node's scroll value, clamps it to 0..maxOffset,
 * negates it and places the placeable at that offset along the node's scroll axis.
 */
package app;

import functions.Function1;
import results.Unit;

public final class OffsetLambda implements Function1 {
    public final ScrollLayoutNode node;
    public final int maxOffset;
    public final androidx.compose.ui.layout.y_2 placeable;

    public OffsetLambda(ScrollLayoutNode node, int maxOffset, androidx.compose.ui.layout.y_2 placeable) {
        this.node = node;
        this.maxOffset = maxOffset;
        this.placeable = placeable;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        androidx.compose.ui.layout.y_2.a_2 placementScope = (androidx.compose.ui.layout.y_2.a_2) obj;
        ScrollLayoutNode node = this.node;
        int scroll = node.state.value.intValue();
        if (scroll < 0) {
            scroll = 0;
        }
        int max = this.maxOffset;
        // For example, scroll 150 with maxOffset 100 gives offset -100, and a negative scroll is
        // first raised to 0.
        int offset = -(scroll > max ? max : scroll);
        boolean vertical = node.vertical;
        // Vertical nodes move only on y, and horizontal ones only on x.
        int x = vertical ? 0 : offset;
        int y = !vertical ? 0 : offset;
        androidx.compose.ui.layout.y_2 placeable = this.placeable;
        placementScope.a_5 = true;
        androidx.compose.ui.layout.y_2.a_2.z(placementScope, placeable, x, y);
        Unit unit = Unit.INSTANCE;
        placementScope.a_5 = false;
        return Unit.INSTANCE;
    }
}
