/*
 * Saves the DXAConfig and resume label of ZalbetiaDXAImpl.startSdk across a suspension. When the
 * awaited call completes, invokeSuspend keeps its value in result and sets the high bit of label.
 * It then calls startSdk on owner with this object to continue.
 */
package com.zalbetia.dxa.buildercommon;

import com.zalbetia.dxa.common.internal.models.DXAConfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ZalbetiaDXAImpl.startSdk.
public final class ZalbetiaDXAImplContinuation extends ContinuationImpl {
    public final ZalbetiaDXAImpl owner;

    public ZalbetiaDXAImplContinuation(ZalbetiaDXAImpl inst, ContinuationImpl continuation) {
        super(continuation);
        this.owner = inst;
    }

    public Object result;

    public DXAConfig config;

    public int label;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.startSdk(null, null, this);
    }
}
