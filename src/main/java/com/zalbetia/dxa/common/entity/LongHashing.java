package com.zalbetia.dxa.common.entity;

import B0.B_2;

// Delegates long values to the shared helper.
public abstract class LongHashing {
    public static int hash(long value, int first, int second) {
        // The helper takes the value last, after both ints.
        return B_2.d(first, second, value);
    }
}
