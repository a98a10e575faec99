/*
 * Wraps an AmountText.renderItemList call as a Function2 that replays it with the given Composer.
 * The call takes a modifier, two boolean options, a Card and an onSelect action.
 */
package app.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.payment2.Card;
import internal.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemListContent implements Function2 {
    public final Modifier state;
    public final boolean isFirst;
    public final boolean isSecond;
    public final Card items;
    public final Function0 onSelect;

    public ItemListContent(
      Modifier state,
      boolean isFirst,
      boolean isSecond,
      Card items,
      Function0 onSelect,
      int changedFlags
    ) {
        this.state = state;
        this.isFirst = isFirst;
        this.isSecond = isSecond;
        this.items = items;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();

        // A constant flag value, the same on every invoke.
        int updateChangedFlags = ResourceIds.updateChangedFlags(0 | 1);

        Card itemsValue = this.items;
        Function0 onSelectValue = this.onSelect;
        // onSelect is handed over as a function and is not called here.
        AmountText.renderItemList(this.state, this.isFirst, this.isSecond, itemsValue, onSelectValue, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
