/*
 * Removes the wallet record for one account number from the local database after a successful
 * service call, but only when clearCache was set at construction.
 */
package app.api;

import com.draratix.mobile.model.database.AppDatabase;
import com.draratix.mobile.service.ServiceError;
import com.draratix.mobile.service.network.DraratixResponse;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.payment.UsernameEntity;

public final class CacheInvalidationHandler implements Function2 {
    public final String accountNumber;
    public final boolean clearCache;
    public final AppDatabase database;

    public CacheInvalidationHandler(boolean clearCache, AppDatabase database, String accountNumber) {
	    this.clearCache = clearCache;
	    this.database = database;
	    this.accountNumber = accountNumber;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        DraratixResponse draratixResponse = (DraratixResponse)object;
        ServiceError error = (ServiceError)object2;
        // A null or unsuccessful response, or clearCache being false, leaves the database alone;
        // the error argument is not read and nothing is delivered to a callback.
        if (draratixResponse != null && draratixResponse.isSuccess() && this.clearCache) {
	        this.database.getWalletDao().delete(new UsernameEntity(this.accountNumber));
        }
        return Unit.INSTANCE;
    }
}
