package com.zalbetia.dxa.common.internal.models;

import com.zalbetia.dxa.common.enums.SamplingFlag;
import com.zalbetia.dxa.common.enums.SamplingMethod;

public final class SamplingKt {
    // Looks up the entry at the given index; values outside the known range yield UNEXPECTED.
    public static final SamplingFlag toSamplingFlag(long value) {
        int index = (int) value;
        Integer validIndex = index;
        // Two bounds apply: the index must fit the entries list and lie between SERVER_DECISION's
        // and SERVER_OUT_OFF_SAMPLE's values, inclusive.
        if (index >= 0 && index < SamplingFlag.getEntries().toArray(new SamplingFlag[0]).length) {
            int min = SamplingFlag.SERVER_DECISION.getValue();
            if (index > SamplingFlag.SERVER_OUT_OFF_SAMPLE.getValue() || min > index) {
                validIndex = null;
            }
        } else {
            validIndex = null;
        }
        if (validIndex != null) {
            // The index is used both as a value and as a list position, so entries must be ordered
            // by value.
            SamplingFlag flag = (SamplingFlag) SamplingFlag.getEntries().get(validIndex);
            if (flag != null) {
                return flag;
            }
        }
        return SamplingFlag.UNEXPECTED;
    }

    // Looks up the entry at the given index; values outside the known range yield UNEXPECTED.
    public static final SamplingMethod toSamplingMethod(long value) {
        int index = (int) value;
        Integer validIndex = index;
        // The same two bounds apply here, with RANDOM and PURPOSEFUL as the inclusive value
        // limits.
        if (index >= 0 && index < SamplingMethod.getEntries().toArray(new SamplingMethod[0]).length) {
            int min = SamplingMethod.RANDOM.getValue();
            if (index > SamplingMethod.PURPOSEFUL.getValue() || min > index) {
                validIndex = null;
            }
        } else {
            validIndex = null;
        }
        if (validIndex != null) {
            // Value and list position must match, as with the sampling flag.
            SamplingMethod method = (SamplingMethod) SamplingMethod.getEntries().get(validIndex);
            if (method != null) {
                return method;
            }
        }
        return SamplingMethod.UNEXPECTED;
    }
}
