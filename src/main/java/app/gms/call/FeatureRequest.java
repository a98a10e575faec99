/*
 * Fixed record tying a FeatureTask to an integer index and a ClientApi; its fields never change
 * after construction.
 */
package app.gms.call;

import app.gms.remote.ClientApi;

public final class FeatureRequest {

    public final FeatureTask task;

    public final int index;

    public final ClientApi api;

    public FeatureRequest(FeatureTask task, int index, ClientApi api) {
        this.task = task;
        this.index = index;
        this.api = api;
    }
}
