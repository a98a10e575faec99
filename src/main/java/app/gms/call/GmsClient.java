/*
 * Binder stub that takes connection and failure callbacks and holds a replaceable
 * ClientConnection.
 */
package app.gms.call;

import app.gms.api.ClientCallbacks;
import app.gms.binder.BinderStub;

public final class GmsClient extends BinderStub implements ClientCallbacks.Connection, ClientCallbacks.Failure {

    public ClientConnection client;
}
