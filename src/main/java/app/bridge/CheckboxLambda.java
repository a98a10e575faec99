/*
 * Keeps the five arguments of one Switch call in final fields and replays the call, in that order,
 * each time invoke receives a ComposeScope. The fields are never reassigned, the second invoke
 * argument is unused, and the result is always Unit.INSTANCE.
 */
package app.bridge;

import app.compose.content.Content;
import app.compose.runtime.ComposeScope;
import app.compose.ui.Modifier;
import app.featureflag.FeatureState;
import app.res.ResourceIds;
import com.draratix.mobile.ui.components.SwitchKt;
import functions.Function2;
import results.Unit;

// Restart callback that re-invokes the 7-arg `SwitchKt.Switch(...)` with the captured
// arguments and a fixed changed-flags value.
public final class CheckboxLambda implements Function2 {

    public final FeatureState icon;
    public final Modifier holder;
    public final Content modifier;
    public final boolean enabled;
    public final SwitchColors colors;

    public CheckboxLambda(FeatureState icon,
                   Modifier holder,
                   Content modifier,
                   boolean enabled,
                   SwitchColors colors,
                   int flags) {
        this.icon = icon;
        this.holder = holder;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
    }

    @Override
    public Object invoke(Object t1, Object t2) {
        // A first argument that is not a ComposeScope fails here with ClassCastException, before
        // Switch runs.
        ComposeScope composer = (ComposeScope) t1;
        // Derived from a constant, so every CheckboxLambda passes the same changed flags to
        // Switch, whatever it was constructed with.
        int outerFlags = ResourceIds.changedFlags(3121);
        SwitchKt.Switch(
                icon,
                holder,
                modifier,
                enabled,
                colors,
                composer,
                outerFlags
        );
        return Unit.INSTANCE;
    }
}
