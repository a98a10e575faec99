/*
 * Holds one SwitchImpl call's seven arguments plus a flags int and replays that call whenever
 * invoke is given a ComposeScope. Only one flag int exists here: it has its lowest bit set and
 * becomes the sole changed-flags argument. Fields are final, the second invoke argument is unused,
 * and the result is always Unit.INSTANCE.
 */
package app.bridge;

import app.compose.content.Content;
import app.compose.runtime.ComposeScope;
import app.compose.ui.Modifier;
import app.featureflag.FeatureState;
import app.focus.InteractionChannel;
import app.layout.ItemSpacing;
import app.res.ResourceIds;
import com.draratix.mobile.ui.components.SwitchKt;
import functions.Function2;
import results.Unit;

// Restart callback that re-invokes `SwitchKt.SwitchImpl(...)` with the captured arguments;
// the captured flags int becomes the changed-flags argument.
public final class RadioLambda implements Function2 {

    /**
     * holder comes first here, unlike the Switch callback where the FeatureState leads, matching
     * SwitchImpl's parameter order.
     */
    public final Modifier holder;
    public final FeatureState icon;
    public final boolean enabled;
    public final SwitchColors state;
    public final Content modifier;
    public final InteractionChannel colors;
    public final ItemSpacing interaction;
    public final int flags;

    public RadioLambda(Modifier holder,
                FeatureState icon,
                boolean enabled,
                SwitchColors state,
                Content modifier,
                InteractionChannel colors,
                ItemSpacing interaction,
                int flags) {
        this.holder = holder;
        this.icon = icon;
        this.enabled = enabled;
        this.state = state;
        this.modifier = modifier;
        this.colors = colors;
        this.interaction = interaction;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object t1, Object t2) {
        ComposeScope composer = (ComposeScope) t1;
        // For example flags 0 becomes 1 and flags 5 stays 5 before conversion.
        int outerFlags = ResourceIds.changedFlags(flags | 0x1);
        // No second flag int follows, since SwitchImpl takes a single changed-flags value after
        // the composer.
        SwitchKt.SwitchImpl(
                holder,
                icon,
                enabled,
                state,
                modifier,
                colors,
                interaction,
                composer,
                outerFlags
        );
        return Unit.INSTANCE;
    }
}
