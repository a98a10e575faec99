/*
 * Remote call that sends one request to a bound service as a one-way binder transaction and then
 * completes the task with null. The request goes into a fresh Parcel after the proxy's interface
 * token and is sent with transaction code 1. The parcel is recycled whether or not the send fails.
 */
package app.gms.call;

import app.common.ApiOptions;
import app.common.BaseClient;
import app.common.ParcelableRequest;
import app.gms.api.ApiDescriptor;
import app.gms.common.FeatureDescriptor;
import app.gms.parcel.ParcelCodec;
import app.gms.remote.ClientApi;
import app.gms.remote.RemoteClient;
import app.gms.remote.ServiceProxy;
import app.gms.request.RequestHolder;
import app.gms.task.TaskSource;

import android.os.Parcel;

public final class Brush extends RemoteCall {

    public final RemoteCall.Params params;

    public Brush(RemoteCall.Params params, FeatureDescriptor[] features, boolean z) {
        super(features, z);
        this.params = params;
    }

    public final void execute(ApiDescriptor.Client client, TaskSource taskSource) {
        try {
            RequestHolder requestHolder = this.params.requestHolder;
            // Throws NullPointerException here when the params carry no request holder, before any
            // parcel is taken.
            requestHolder.getClass();
            // The client must be a RemoteClient, or the cast throws ClassCastException.
            BaseClient baseClient = (RemoteClient) client;
            ApiDescriptor<ApiOptions> descriptor = ClientApi.descriptor;
            ServiceProxy proxy = (ServiceProxy) baseClient.getService();
            Parcel parcelObtain = Parcel.obtain();
            parcelObtain.writeInterfaceToken(proxy.descriptor);
            int marker = ParcelCodec.marker;
            ParcelableRequest request = (ParcelableRequest) requestHolder.request;
            // A leading 0 marks a missing request, and 1 comes before the request's own fields, so
            // the receiver knows whether to read one.
            if (request == null) {
                parcelObtain.writeInt(0);
            } else {
                parcelObtain.writeInt(1);
                request.writeToParcel(parcelObtain, 0);
            }
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so there is no reply parcel and success only
                // means the transaction was handed off.
                proxy.remote.transact(1, parcelObtain, null, 1);
            } finally {
                parcelObtain.recycle();
            }
            taskSource.setResult(null);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Passes the checked RemoteException on without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
