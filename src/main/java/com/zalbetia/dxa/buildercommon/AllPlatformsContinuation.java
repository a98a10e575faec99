/*
 * Holds the state of the static startSdkInternal coroutine while it is suspended: the DXAConfig,
 * the platforms instance and the resume label. On resume, invokeSuspend records the awaited value
 * and flags the label. It then calls startSdkInternal again with this object so the method
 * continues where it stopped.
 */
package com.zalbetia.dxa.buildercommon;

import com.zalbetia.dxa.common.internal.models.DXAConfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ZalbetiaDXAAllPlatformsImpl.startSdkInternal.
public final class AllPlatformsContinuation extends ContinuationImpl {
    public final ZalbetiaDXAAllPlatformsImpl owner;

    public AllPlatformsContinuation(ZalbetiaDXAAllPlatformsImpl inst, ContinuationImpl continuation) {
        super(continuation);
        this.owner = inst;
    }

    public Object result;

    public DXAConfig config;

    public ZalbetiaDXAAllPlatformsImpl platforms;

    public int label;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // ORing in Integer.MIN_VALUE sets the high bit of label, which marks this object as the
        // method's own running state; the low bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        return ZalbetiaDXAAllPlatformsImpl.startSdkInternal(owner, null, null, this);
    }
}
