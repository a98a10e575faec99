/*
 * A Function2 called with a composer and an Integer, where the kind fixed at construction decides
 * how the captured target, argument and delegate are used. The same delegate field serves as a
 * Config in kind 0 and as a Function2 in every other kind, so callers must build it to suit the
 * kind.
 */
package app.functions;

import app.compose.runtime.ComposeScope;
import com.zalbetia.dxa.buildercommon.DisabledZalbetiaDXA;
import functions.Function2;
import changes.ResourceIds;
import config.Config;
import results.Unit;

/**
 * Kind 0 renders through ValueHolder.apply. Every other kind delegates to DisabledZalbetiaDXA and
 * passes the integer second argument on as keyHash.
 */
public final class DisabledFeatureLambda implements Function2 {
    public final int kind;
    public final int flags;
    public final Object target;
    public final Object argument;
    public final Function2 delegate;

    public DisabledFeatureLambda(Object target, Object argument, Function2 delegate, int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
        this.target = target;
        this.argument = argument;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                ComposeScope scope = (ComposeScope) p1;
                ((Integer) p2).intValue();
                // Kind 0 ignores the incoming integer and instead passes on the stored flags with
                // bit 0 set, so flags 2 becomes 3.
                int changed2 = ResourceIds.updateChangedFlags(flags | 1);
                Config config = (Config) delegate;
                ((ValueHolder) target).apply(argument, config, scope, changed2);
                return Unit.INSTANCE;
            }
            default: {
                // Here argument must be a String, and the helper's return value is handed back in
                // place of Unit.
                ComposeScope scope = (ComposeScope) p1;
                int keyHash = (Integer) p2;
                return DisabledZalbetiaDXA.a((DisabledZalbetiaDXA) target, (String) argument, delegate, flags, scope, keyHash);
            }
        }
    }
}
