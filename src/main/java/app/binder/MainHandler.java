/*
 * Handler subclass whose constructors pass a Looper, and optionally a Handler.Callback, straight
 * to Handler.
 */
package app.binder;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    public MainHandler(Looper looper) {
        super(looper);
    }

    public MainHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
