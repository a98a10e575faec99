/*
 * A Function2 that draws through a static helper each time it is called with a composer and a
 * changed mask, passing along the key, mode, owner and config it captured. The incoming mask is
 * only unboxed, which throws on null. The helper instead gets the stored flags with the lowest bit
 * forced on, so flags 4 becomes 5.
 */
package app.functions;

import app.compose.runtime.ComposeScope;
import functions.Function2;
import changes.ResourceIds;
import config.Config;
import results.Unit;

public final class ComposeRenderLambda implements Function2 {
    public final Object key;
    public final int mode;
    public final GraphicsLayerScope owner;
    public final Config config;
    public final int flags;

    public ComposeRenderLambda(Object key, int mode, GraphicsLayerScope owner, Config config, int flags) {
        this.key = key;
        this.mode = mode;
        this.owner = owner;
        this.config = config;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposeScope scope = (ComposeScope) composer;
        ((Integer) changed).intValue();
        int changed1 = ResourceIds.updateChangedFlags(flags | 1);
        com.google.android.gms.internal.measurement.f0_2.g(key, mode, owner, config, scope, changed1);
        return Unit.INSTANCE;
    }
}
