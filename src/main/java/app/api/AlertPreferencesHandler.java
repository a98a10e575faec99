/*
 * Converts a service response and error into a Result and delivers it to a callback on the main
 * thread, with the mode chosen at construction picking the conversion. Mode 0 maps alert
 * preferences into EnrollRequest objects, and any other mode only checks whether an auto-pay
 * transaction entity came back. Each call hands its Result to BoolHash.deliver with a new
 * main-looper Handler and returns Unit.
 */
package app.api;

import app.feature.AppUtils;

import android.os.Handler;
import android.os.Looper;

import com.draratix.mobile.service.ServiceError;
import com.draratix.mobile.service.entity.AlertPreferencesEntity;
import com.draratix.mobile.service.entity.AutoPayTransactionEntity;
import com.draratix.mobile.service.network.DraratixResponse;

import java.util.ArrayList;
import java.util.List;

import common.Result;

import boolhash.BoolHash;

import collections.EmptyList;

import functions.Function2;

import models.EnrollRequest;

import resources.Callback;

import results.Unit;

public final class AlertPreferencesHandler implements Function2 {
    public final Callback callback;
    /**
     * 0 selects alert preference mapping; every other value selects the auto-pay branch.
     */
    public final int mode;

    public AlertPreferencesHandler(Callback callback, int n) {
        this.mode = n;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        DraratixResponse draratixResponse = (DraratixResponse)object;
        ServiceError error = (ServiceError)object2;
        switch (this.mode) {
            case 0: {
                Object mapped = null;
                AlertPreferencesEntity entity;
                List<AlertPreferencesEntity.AlertPreference> alertPreferences;
                // A null response and null data both end with no list, so the result falls back to
                // the empty list below.
                if (draratixResponse != null && (entity = (AlertPreferencesEntity)draratixResponse.data) != null) {
                    alertPreferences = entity.alertPreferences;
                } else {
                    alertPreferences = null;
                }
                if (alertPreferences != null) {
                    Iterable<AlertPreferencesEntity.AlertPreference> iterable = alertPreferences;
                    ArrayList<EnrollRequest> arrayList = new ArrayList<>();
                    for (AlertPreferencesEntity.AlertPreference preference : iterable) {
                        EnrollRequest enrollRequest;
                        // Null entries are skipped; for example, [p1, null, p2] yields two
                        // requests.
                        if (preference != null) {
                            enrollRequest = new EnrollRequest();
                            enrollRequest.programName = preference.programName;
                            enrollRequest.daysPrior = preference.daysPrior;
                            enrollRequest.alertThreshold = preference.alertThreshold;
                        } else {
                            enrollRequest = null;
                        }
                        if (enrollRequest != null) {
                            arrayList.add(enrollRequest);
                        }
                    }
                    mapped = arrayList;
                }
                // The value is never null in this mode, because a missing list becomes
                // EmptyList.INSTANCE, while the error passes through as is.
                Object value = mapped == null ? EmptyList.INSTANCE : mapped;
                Result result = new Result(value, error);
                BoolHash.deliver(this.callback, result, new Handler(Looper.getMainLooper()));
                return Unit.INSTANCE;
            }
            default: {
                // Only whether the entity is present matters: a non-null one yields new
                // AppUtils(25), and a missing response or missing data gives a null value.
                AppUtils appUtils = (draratixResponse != null ? (AutoPayTransactionEntity)draratixResponse.data : null) != null ? new AppUtils(25) : null;
                Result result = new Result(appUtils, error);
                BoolHash.deliver(this.callback, result, new Handler(Looper.getMainLooper()));
                return Unit.INSTANCE;
            }
        }
    }
}
