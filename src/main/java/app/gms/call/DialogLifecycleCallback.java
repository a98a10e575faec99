/*
 * Lifecycle callback that also hears dialog cancellation; subclasses decide what to do with a
 * failed ConnectionStatus for a client id.
 */
package app.gms.call;

import android.content.DialogInterface;

import app.gms.common.ConnectionStatus;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public abstract class DialogLifecycleCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    public abstract void handleFailure(ConnectionStatus status, int clientId);
}
