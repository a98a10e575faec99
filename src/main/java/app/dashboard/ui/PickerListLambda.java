/*
 * Stores the arguments of DebugPanelKt.showEnvironmentPicker and repeats that call when invoked
 * with a composer, then returns Unit. The options list and the selection callback are passed on
 * exactly as received, so the picker shows whatever the caller supplied at construction.
 */
package app.dashboard.ui;

import app.settings.ProjectPrefix;
import app.compose.runtime.ComposeScope;
import functions.Function1;
import functions.Function2;
import compose.ResourceIds;
import results.Unit;
import java.util.List;
import ui.Modifier;

public final class PickerListLambda implements Function2 {

    @Override
    public Object invoke(Object p1, Object p2) {
        ComposeScope composer = (ComposeScope)p1;
        ((Integer)p2).getClass();

        // The composer must be a ComposeScope; the second argument is only checked for null. The
        // lowest bit of the stored flags is forced on before they pass through
        // ResourceIds.updateChangedFlags.
        int changed = ResourceIds.updateChangedFlags(this.flags | 1);
        DebugPanelKt.showEnvironmentPicker(this.pickerState, this.items, this.options, this.onSelect, composer, changed);

        return Unit.INSTANCE;
    }

    public PickerListLambda(Modifier.Companion pickerState, ProjectPrefix items, List options,
                            Function1 onSelect, int flags) {
        this.pickerState = pickerState;
        this.items = items;
        this.options = options;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    public final Modifier.Companion pickerState;
    public final ProjectPrefix items;
    public final List options;
    public final Function1 onSelect;
    public final int flags;
}
