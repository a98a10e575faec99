/*
 * Runnable carrying a ListenerReference, created alongside a DialogLifecycleCallback.
 */
package app.gms.call;

public final class ListenerRunnable implements Runnable {

    public final ListenerReference reference;

    public ListenerRunnable(DialogLifecycleCallback callback, ListenerReference reference) {
        this.reference = reference;
    }

    @Override
    public final void run() {
        throw null;
    }
}
