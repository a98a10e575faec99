package com.zalbetia.dxa.common.entity;

import A.E0_2;

// Delegates string values to the shared helper.
public abstract class StringHashing {
    public static int hash(String value, int first, int second) {
        // The helper takes the value last, after both ints.
        return E0_2.d(first, second, value);
    }
}
