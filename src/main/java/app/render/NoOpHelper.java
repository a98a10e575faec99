/*
 * Holds a single static method whose empty body does nothing.
 */
package app.render;

public final class NoOpHelper {
    public static void doNothing() {
    }
}
