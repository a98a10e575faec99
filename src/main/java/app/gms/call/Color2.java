/*
 * Abstract base for calls tagged with an int kind. Subclasses run against an AutoPayState, record
 * themselves on a PaymentEvent, and report failures either as a Status or as a RuntimeException.
 */
package app.gms.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class Color2 {

    public final int kind;

    public Color2(int kind) {
        this.kind = kind;
    }

    /**
     * Example: a RemoteException with no message becomes status 19 with the text "RemoteException:
     * null".
     */
    public static Status statusOf(RemoteException remoteException) {
        return new Status(19, remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage(), null, null);
    }

    public abstract void reportStatus(Status status);

    public abstract void reportException(RuntimeException runtimeException);

    public abstract void run(AutoPayState<?> autoPayState) throws DeadObjectException;

    public abstract void track(PaymentEvent paymentEvent, boolean z);
}
