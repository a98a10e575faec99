/*
 * Runnable created from a GmsClient for use where a Runnable is expected.
 */
package app.gms.call;

public final class CanvasRestore implements Runnable {
    public CanvasRestore(GmsClient gmsClient) {
    }

    @Override
    public final void run() {
        throw null;
    }
}
