/*
 * A Function2 that renders one indexed item through RenderHelper, using the scope, value, index
 * and extra it captured. The composer's integer argument is only unboxed, which throws on null.
 * The changed mask passed on is always worked out from 1, so the call does not depend on the
 * incoming value.
 */
package app.functions;

import app.compose.runtime.ComposeScope;
import functions.Function2;
import changes.ResourceIds;
import results.Unit;

public final class RenderLambda implements Function2 {
    public final CanvasRestore scope;
    public final Object value;
    public final int index;
    public final Object extra;

    public RenderLambda(CanvasRestore scope, Object value, int index, Object extra, int changed) {
        this.scope = scope;
        this.value = value;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ComposeScope composerScope = (ComposeScope) composer;
        ((Integer) flags).intValue();
        int changed = ResourceIds.updateChangedFlags(1);
        RenderHelper.render(scope, value, index, extra, composerScope, changed);
        return Unit.INSTANCE;
    }
}
