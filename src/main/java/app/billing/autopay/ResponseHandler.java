/*
 * Serves as a two-argument callback whose behaviour and target type are chosen by mode. Mode 0
 * renders ConfirmSection with the stored target, and mode 1 feeds an object into the target's
 * state according to its type. Modes 2 and above turn a service response and error into a Result
 * that is posted to the main thread for the target callback. The target must match the mode, or
 * invoke throws ClassCastException.
 */
package app.billing.autopay;

import android.os.Handler;
import android.os.Looper;

import com.draratix.mobile.service.ServiceError;
import com.draratix.mobile.service.entity.EnergyTipEntity;
import com.draratix.mobile.service.network.DraratixResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.db.DispatchTask;

import app.ui.callbacks2.ActivityCallback;

import app.callback.CallbackAdapter;

import app.pdf.ui.ResultCallback;

import common.Result;

import model.EnergyTip;

public final class ResponseHandler implements K9.p_2 {
    public final int mode;
    public final Object target;

    /**
     * Builds a mode 0 handler around the given K9.a_2 target.
     */
    public ResponseHandler(int unused, K9.a_2 dispatcher) {
        this.mode = 0;
        this.target = dispatcher;
    }

    public ResponseHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.mode) {
            case 0: {
                h0.j_2 confirmScope = (h0.j_2) arg1;
                ((Integer) arg2).getClass();
                int hash = ga.b_2.i(7);
                AutoPayScreenKt.ConfirmSection(
                        (K9.a_2) this.target,
                        confirmScope,
                        hash
                );
                return w9.A_2.a;
            }

            case 1: {
                ((Integer) arg1).getClass();
                boolean isTraceInProgress = arg2 instanceof h0.g_2;
                p0.j_2 observer = (p0.j_2) this.target;

                if (isTraceInProgress) {
                    h0.g_2 traceData = (h0.g_2) arg2;
                    v.K_2<h0.g_2> list = observer.h;
                    // The list in h is created on first use and kept on the observer, so later
                    // calls append to the same list.
                    if (list == null) {
                        list = v.X_2.a();
                        observer.h = list;
                    }
                    list.j(traceData);
                    observer.f.b(traceData);
                }

                if (arg2 instanceof app.compose.runtime.Q0_2) {
                    app.compose.runtime.Q0_2 breadcrumb = (app.compose.runtime.Q0_2) arg2;
                    observer.e(breadcrumb);
                }

                if (arg2 instanceof app.compose.runtime.G0_2) {
                    app.compose.runtime.G0_2 scope = (app.compose.runtime.G0_2) arg2;
                    scope.d();
                }

                return w9.A_2.a;
            }

            case 2: {
                DraratixResponse response = (DraratixResponse) arg1;
                ServiceError error = (ServiceError) arg2;
                // A null response gives a Result with null data that still carries the error.
                List data = response != null ? (List) response.data : null;
                Result result = new Result(data, error);
                ActivityCallback callback = (ActivityCallback) this.target;
                // Posting to the main looper runs DispatchTask later on the main thread, after
                // invoke has returned, whatever thread invoke was called on.
                new Handler(Looper.getMainLooper())
                        .post(new DispatchTask(callback, 2, result));
                return w9.A_2.a;
            }

            case 3: {
                DraratixResponse response = (DraratixResponse) arg1;
                ServiceError error = (ServiceError) arg2;
                ArrayList convertedList = null;
                List data = response != null ? (List) response.data : null;

                // If data is null, the Result holds a null list. An empty data list gives an empty
                // ArrayList.
                if (data != null) {
                    Iterable iterable = (Iterable)data;
                    ArrayList dest = new ArrayList<>();
                    Iterator iterator = iterable.iterator();

                    while (iterator.hasNext()) {
                        EnergyTipEntity tipEntity = (EnergyTipEntity)iterator.next();
                        EnergyTip tip;
                        // Each entity becomes a tip holding its title, with shortBody as the body.
                        // Null entries are dropped, so three entries with one null yield two tips.
                        if (tipEntity != null) {
                            tip = new EnergyTip();
                            tip.title = tipEntity.title;
                            tip.body = tipEntity.shortBody;
                        } else {
                            tip = null;
                        }

                        if (tip != null) {
                            dest.add(tip);
                        }
                    }

                    convertedList = dest;
                }

                Result result = new Result(convertedList, error);
                CallbackAdapter callback = (CallbackAdapter) this.target;
                new Handler(Looper.getMainLooper())
                        .post(new DispatchTask(callback, 2, result));
                return w9.A_2.a;
            }

            default: {
                // Any mode other than 0 to 3, such as 4, treats the target as a ResultCallback.
                DraratixResponse response = (DraratixResponse) arg1;
                ServiceError error = (ServiceError) arg2;
                List data = response != null ? (List) response.data : null;
                Result result = new Result(data, error);
                ResultCallback callback = (ResultCallback) this.target;
                new Handler(Looper.getMainLooper())
                        .post(new DispatchTask(callback, 2, result));
                return w9.A_2.a;
            }
        }
    }
}
