/*
 * Stores every argument of DebugPanelKt.showSettingsContent at construction and repeats that call
 * each time it is invoked with a composer, then returns Unit. This lets the settings content be
 * drawn again wherever a two-argument function of a composer and an Integer is expected. All
 * fields are final, so every invocation passes the same inputs; only the composer differs between
 * calls.
 */
package app.dashboard.ui;

import app.flowlayout.LayoutScope;
import app.compose.runtime.ComposeScope;
import app.settings.ProjectPrefix;
import app.settings.ServiceEnvironment;
import billing.AccountDetailsOptions;
import functions.Function1;
import functions.Function2;
import compose.ResourceIds;
import maintenance.MaintenanceOverrides;
import results.Unit;
import java.util.List;
import java.util.Map;

public final class MainScreenLambda implements Function2 {

    @Override
    public Object invoke(Object p1, Object p2) {
        // The first argument must be a ComposeScope or the cast throws. The second argument is
        // only checked for null; its value is not read.
        ComposeScope composer = (ComposeScope)p1;
        ((Integer)p2).getClass();

        // The lowest bit of the stored changed flags is forced on before they pass through
        // ResourceIds.updateChangedFlags. The default flags pass through without that bit.
        int changed = ResourceIds.updateChangedFlags(this.changedFlags | 1);
        int defaults = ResourceIds.updateChangedFlags(this.defaultFlags);

        Function1 onClose = this.onClose;
        Function1 onSubmit = this.onSubmit;
        Function2 content = this.content;
        ProjectPrefix projectPrefix = this.palette;

        // The argument order must match showSettingsContent exactly. Several fields share a type
        // (Function1, List, boolean), so a swap would still compile and pass the wrong callback or
        // list.
        DebugPanelKt.showSettingsContent(this.dialogState, this.enabled, this.environment, this.entries,
                this.onEntrySelected, projectPrefix, this.rows, this.onRowSelected, this.labels, content,
                this.header, this.onHeader, this.dismissible, this.onDismiss, this.modifier, onClose, onSubmit,
                composer, changed, defaults);

        return Unit.INSTANCE;
    }

    /**
     * Only stores its arguments. Their order mirrors the call in invoke, where the composer is
     * inserted just before the two flag values.
     */
    public MainScreenLambda(LayoutScope dialogState, boolean enabled, ServiceEnvironment environment,
                            List entries, Function1 onEntrySelected, ProjectPrefix palette,
                            List rows, Function1 onRowSelected, Map labels,
                            Function2 content, AccountDetailsOptions.BillingState header, Function1 onHeader,
                            boolean dismissible, Function1 onDismiss,
                            MaintenanceOverrides modifier,
                            Function1 onClose, Function1 onSubmit, int changedFlags, int defaultFlags) {
        this.dialogState = dialogState;
        this.enabled = enabled;
        this.environment = environment;
        this.entries = entries;
        this.onEntrySelected = onEntrySelected;
        this.palette = palette;
        this.rows = rows;
        this.onRowSelected = onRowSelected;
        this.labels = labels;
        this.content = content;
        this.header = header;
        this.onHeader = onHeader;
        this.dismissible = dismissible;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.onClose = onClose;
        this.onSubmit = onSubmit;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public final LayoutScope dialogState;
    public final boolean enabled;
    public final ServiceEnvironment environment;
    public final List entries;
    public final Function1 onEntrySelected;
    public final ProjectPrefix palette;
    public final List rows;
    public final Function1 onRowSelected;
    public final Map labels;
    public final Function2 content;
    public final AccountDetailsOptions.BillingState header;
    public final Function1 onHeader;
    public final boolean dismissible;
    public final Function1 onDismiss;
    public final MaintenanceOverrides modifier;
    public final Function1 onClose;
    public final Function1 onSubmit;
    /**
     * Kept as given; invoke derives new values from these two on every call rather than passing
     * them on directly.
     */
    public final int changedFlags;
    public final int defaultFlags;
}
