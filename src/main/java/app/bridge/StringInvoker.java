/*
 * Captures a modifier and two strings and replays AccountDetailsSection.render with them when
 * invoked with a Composer. The label and value are fixed at construction.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringInvoker implements Function2 {
    public final Modifier.Companion modifier;
    public final String label;
    public final String value;

    /**
     * changed is accepted but not stored, and invoke uses its own constant instead.
     */
    public StringInvoker(Modifier.Companion modifier, String label, String value, int changed) {
        this.modifier = modifier;
        this.label = label;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        ((Integer) obj2).intValue();
        // A constant 1 is used as the flags, which is only the forced bit, so every replay passes
        // the same value regardless of the original call.
        int changed = 1;
        AccountDetailsSection.render(this.modifier, this.label, this.value, composeScope, RecomposeScopeImplKt.updateChangedFlags(changed));
        return Unit.INSTANCE;
    }
}
