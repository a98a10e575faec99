/*
 * Captures the arguments of a SlidingSegmentedControlKt.SlidingSegmentedControl call and replays
 * it when invoked with a Composer. The call receives the selected index, the item count, a label
 * function per item, colours, separate selected and unselected text styles, and a change callback.
 * The stored changed bits get bit 0 set before updateChangedFlags, and defaults is passed through
 * unchanged.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListInvoker implements Function2 {
    /**
     * selectedIndex is forwarded as captured, and this class does not check it against itemCount.
     */
    public final int selectedIndex;
    public final Modifier modifier;
    public final Function1 onSelectedChange;
    public final boolean enabled;
    public final SegmentedControlColors colors;
    /**
     * Number of segments handed to the control, forwarded without any check, so zero or a negative
     * value reaches the callee unchanged.
     */
    public final int itemCount;
    public final e1.V_2 selectedTextStyle;
    public final e1.V_2 unselectedTextStyle;
    /**
     * itemLabel is a Function1 the control calls per item, and it is passed along without being
     * invoked here.
     */
    public final Function1 itemLabel;
    public final int changed;
    /**
     * Bit mask forwarded as the last argument and never modified here.
     */
    public final int defaults;

    public ListInvoker(int selectedIndex, Modifier modifier, Function1 onSelectedChange, boolean enabled, SegmentedControlColors colors, int itemCount, e1.V_2 selectedTextStyle, e1.V_2 unselectedTextStyle, Function1 itemLabel, int changed, int defaults) {
        this.selectedIndex = selectedIndex;
        this.modifier = modifier;
        this.onSelectedChange = onSelectedChange;
        this.enabled = enabled;
        this.colors = colors;
        this.itemCount = itemCount;
        this.selectedTextStyle = selectedTextStyle;
        this.unselectedTextStyle = unselectedTextStyle;
        this.itemLabel = itemLabel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        ((Integer) obj2).intValue();
        // The replay is marked forced by OR-ing 1 into the stored changed bits. For example, 0x40
        // becomes 0x41.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function1 itemLabel = this.itemLabel;
        int defaults = this.defaults;
        int selectedIndex = this.selectedIndex;
        Modifier modifier = this.modifier;
        Function1 onSelectedChange = this.onSelectedChange;
        boolean enabled = this.enabled;
        SegmentedControlColors colors = this.colors;
        int itemCount = this.itemCount;
        e1.V_2 selectedTextStyle = this.selectedTextStyle;
        e1.V_2 unselectedTextStyle = this.unselectedTextStyle;
        // selectedIndex comes first and the Composer, flags and defaults last. The two e1.V_2
        // styles are adjacent and share a type, so their order matters.
        SlidingSegmentedControlKt.SlidingSegmentedControl(selectedIndex, modifier, onSelectedChange, enabled, colors, itemCount, selectedTextStyle, unselectedTextStyle, itemLabel, composeScope, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
