/*
 * Per-thread flag that reads as false on each thread until set.
 */
package app.gms.call;

public final class BooleanThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}
