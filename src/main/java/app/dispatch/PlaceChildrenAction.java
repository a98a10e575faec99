/*
 * Places every element of children at (0, 0) in the given y_2.a_2 scope, in list order. Mode 0
 * uses y_2.a_2.y and every other mode uses y_2.a_2.o. The two loops differ only in that call.
 */
package app.dispatch;

import androidx.compose.ui.layout.y_2;

import functions.UnaryFunction;
import results.Unit;

import java.util.ArrayList;

public final class PlaceChildrenAction implements UnaryFunction {
    public final int mode;
    public final ArrayList children;

    public PlaceChildrenAction(int mode, ArrayList arrayList) {
        this.mode = mode;
        this.children = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        // i is shared by both branches. Each call runs only one branch, so a single start at 0 is
        // enough.
        int i = 0;
        switch (this.mode) {
            case 0:
                y_2.a_2 placementScope = (y_2.a_2) obj;
                ArrayList arrayList = this.children;
                // The size is read once before the loop, and an empty list places nothing.
                int size = arrayList.size();
                while (i < size) {
                    y_2.a_2.y(placementScope, (y_2) arrayList.get(i), 0, 0);
                    i++;
                }
                return Unit.INSTANCE;
            default:
                y_2.a_2 placementScope2 = (y_2.a_2) obj;
                ArrayList arrayList2 = this.children;
                int size2 = arrayList2.size();
                while (i < size2) {
                    y_2.a_2.o(placementScope2, (y_2) arrayList2.get(i), 0, 0);
                    i++;
                }
                return Unit.INSTANCE;
        }
    }
}
