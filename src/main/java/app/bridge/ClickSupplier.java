/*
 * Click callback for one entry of a segmented control. Invoking it boxes the captured index as an
 * Integer, hands it to onClick and returns Unit, so one instance always reports the same index.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickSupplier implements Function0 {
    public final SegmentedControlItemContent item;
    public final Function1 onClick;
    public final int index;

    public ClickSupplier(SegmentedControlItemContent item, Function1 onClick, int index) {
        this.item = item;
        this.onClick = onClick;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.onClick.invoke(Integer.valueOf(this.index));
        return Unit.INSTANCE;
    }
}
