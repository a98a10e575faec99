/*
 * Replays AmountText.renderToggleSwitch with a stored modifier, checked flag and onChange
 * callback, using the Composer passed to invoke.
 */
package app.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import internal.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleSwitchContent implements Function2 {
    public final Modifier state;
    public final boolean checked;
    public final Function1 onChange;

    public ToggleSwitchContent(
      Modifier state,
      boolean checked,
      Function1 onChange,
      int changedFlags
    ) {
        this.state = state;
        this.checked = checked;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();

        // Here 0 | 1 is just 1, so the flags never change between calls.
        int updateChangedFlags = ResourceIds.updateChangedFlags(0 | 1);

        boolean checkedValue = this.checked;
        Function1 onChangeValue = this.onChange;
        // checked is final and fixed at construction, so passing a different state requires a new
        // instance.
        AmountText.renderToggleSwitch(this.state, checkedValue, onChangeValue, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
