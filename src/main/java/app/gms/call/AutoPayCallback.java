/*
 * Listener for integer progress updates and a separate completion signal.
 */
package app.gms.call;

public interface AutoPayCallback {
    void onProgress(int value);

    void onComplete();
}
