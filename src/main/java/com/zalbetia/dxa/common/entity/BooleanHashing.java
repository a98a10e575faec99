package com.zalbetia.dxa.common.entity;

// Delegates boolean values to the shared helper.
public abstract class BooleanHashing {
    public static int hash(boolean value, int first, int second) {
        // Arguments are forwarded unchanged and in the same order.
        return O1.b_2.i(value, first, second);
    }
}
