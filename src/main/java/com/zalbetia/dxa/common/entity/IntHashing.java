package com.zalbetia.dxa.common.entity;

import B0.r_2;

// Delegates int values to the shared helper.
public abstract class IntHashing {
    public static int hash(int value, int first, int second) {
        // Arguments are forwarded unchanged and in the same order.
        return r_2.b(value, first, second);
    }
}
