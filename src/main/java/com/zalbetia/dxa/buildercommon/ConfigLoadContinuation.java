/*
 * Keeps the locals of ConfigLoader.loadConfig alive across suspensions: the config being built,
 * the query-parameter, cache and default flags, a retry count and a saved flag. invokeSuspend
 * stores the resumed value, flags the label and re-enters loadConfig through owner.
 */
package com.zalbetia.dxa.buildercommon;

import com.zalbetia.dxa.common.internal.models.SdkConfig;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ConfigLoader.loadConfig.
public final class ConfigLoadContinuation extends ContinuationImpl {
    public final ConfigLoader owner;

    public ConfigLoadContinuation(ConfigLoader inst, Continuation continuation) {
        super(continuation);
        this.owner = inst;
    }

    public Object result;

    public SdkConfig config;

    public boolean captureQueryParams;

    public boolean useCache;

    public boolean isDefaultConfig;

    public int retries;

    public boolean saved;

    public int label;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // The high bit lets the re-entered loadConfig recognise this continuation as its own
        // state, while the low bits still hold where to resume.
        this.label |= Integer.MIN_VALUE;
        return owner.loadConfig(null, this);
    }
}
