/*
 * A Function2 that renders through StateRenderHelper with the captured flow, modifier, lazy item
 * and options each time it is called with a composer. The integer argument is only unboxed, which
 * throws if it is null, and the mask passed on is always worked out from 1.
 */
package app.functions;

import app.compose.runtime.ComposeScope;
import functions.Function2;
import changes.ResourceIds;
import model.Flow;
import results.Unit;
import ui.Modifier;

public final class RenderLambdaWithState implements Function2 {
    public final Flow flow;
    public final Modifier store;
    public final LazyLayoutItem context;
    public final Color2 options;

    public RenderLambdaWithState(Flow flow, Modifier store, LazyLayoutItem context, Color2 options, int changed) {
        this.flow = flow;
        this.store = store;
        this.context = context;
        this.options = options;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ComposeScope composerScope = (ComposeScope) composer;
        ((Integer) flags).intValue();
        int changed = ResourceIds.updateChangedFlags(1);
        StateRenderHelper.render(flow, store, context, options, composerScope, changed);
        return Unit.INSTANCE;
    }
}
