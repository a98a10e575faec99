/*
 * Holds one shared B6.d_2 instance and a one-element array containing it.
 */
package app.binder;

public final class DefaultHolder {
    public static final B6.d_2 defaultInstance = new B6.d_2();
    public static final B6.d_2[] defaultInstances = {DefaultHolder.defaultInstance};
}
