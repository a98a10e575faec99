/*
 * Immutable pair of a ConnectionStatus and a client id; the status goes through Checks.notNull
 * before either field is set.
 */
package app.gms.call;

import app.common.Checks;
import app.gms.common.ConnectionStatus;

public final class ListenerReference {

    public final ConnectionStatus status;

    public final int clientId;

    public ListenerReference(ConnectionStatus status, int clientId) {
        Checks.notNull(status);
        this.status = status;
        this.clientId = clientId;
    }
}
