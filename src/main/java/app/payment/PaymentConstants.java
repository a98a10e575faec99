/*
 * Defines a class holding only NONE, a compile-time constant of 0. Because it is a static final
 * primitive, uses of it are inlined where they are compiled.
 */
package app.payment;

public final class PaymentConstants {
    public static final int NONE = 0;
}
