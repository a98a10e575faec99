/*
 * Captures the arguments of one AppUtilsKt.collectEventsWithLifecycle call so it can be run again:
 * each invoke supplies a new scope and forwards the stored modifier, owner, factory and content
 * unchanged.
 */
package app.feature;

import app.compose.runtime.ComposeScope;

public final class ComposeContentWrapper implements K9.p_2 {
    public final K9.p_2 content;
    public final int changedFlags;
    public final androidx.lifecycle.r_2 owner;
    public final Z9.f_2 modifier;
    public final androidx.lifecycle.k_2.b_2 factory;

    public ComposeContentWrapper(Z9.f_2 flow, androidx.lifecycle.r_2 lifecycleOwner, androidx.lifecycle.k_2.b_2 factory, K9.p_2 function2, int i) {
        this.modifier = flow;
        this.owner = lifecycleOwner;
        this.factory = factory;
        this.content = function2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object scopeArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        // Sets bit 0 on the stored flags, then passes them through ga.b_2.i before forwarding.
        int updChangedFlag = ga.b_2.i(this.changedFlags | 1);
        androidx.lifecycle.k_2.b_2 factory = this.factory;
        K9.p_2 function2 = this.content;
        ComposeScope composeScope = (ComposeScope) scopeArg;
        Z9.f_2 modifier = this.modifier;
        AppUtilsKt.collectEventsWithLifecycle(modifier, owner, factory, function2, composeScope, updChangedFlag, 0);
        return w9.A_2.a;
    }
}
