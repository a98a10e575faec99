/*
 * Two-argument callback whose behavior is set by the constructor used. Kind 0 renders
 * ResultsNavigation from three actions and a CydeFenValidateViewModel. Kind 1 handles a service
 * response and error. The four Object fields hold different types for each kind and are cast back
 * in invoke, so a kind's fields are only valid when built through its own constructor.
 */
package app.screens;

import android.os.Handler;
import android.os.Looper;

import app.api.OutageRepository;
import app.billing.autopay.ResponseHandler4;
import app.db.DispatchTask;

import com.draratix.mobile.service.ServiceError;
import com.draratix.mobile.service.network.DraratixResponse;

import common.Result;

import w9.A_2;

public final class ResponseCallback implements K9.p_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    h0.j_2 composer = (h0.j_2) p1;
                    int changed = ga.b_2.i(1);
                    K9.a_2 third = (K9.a_2) this.third;
                    CydeFenValidateViewModel viewModel = (CydeFenValidateViewModel) this.fourth;
                    // p1 is passed on as the composer, and p2 is ignored.
                    ResultsNavigationKt.ResultsNavigation((K9.a_2) first, (K9.a_2) second, third, viewModel, composer, changed);
                    return A_2.a;
                }
            default:
                {
                    DraratixResponse draratixResponse = (DraratixResponse) p1;
                    ServiceError serviceError = (ServiceError) p2;
                    // Only a non-null, successful response stores a timestamp. Its key combines
                    // the second field with the third, and a null third becomes an empty string.
                    if (draratixResponse != null && draratixResponse.success) {
                        String storedNumber = (String) this.third;
                        String savedNumber = storedNumber == null ? "" : storedNumber;
                        ((OutageRepository) this.first).getClass();
                        String reportedKey = OutageRepository.reportedKey((String) second, savedNumber);
                        OutageRepository.saveTimestamp(System.currentTimeMillis(), reportedKey);
                    }
                    // success is null when no response arrived, and it is sent with whatever error
                    // came in, so failures also reach the handler.
                    Boolean success = draratixResponse != null ? Boolean.valueOf(draratixResponse.success) : null;
                    Result result = new Result(success, serviceError);
                    ResponseHandler4 handler = (ResponseHandler4) this.fourth;
                    // The dispatch is posted to the main looper, so the handler runs on the main
                    // thread whichever thread called invoke. DispatchTask receives the handler, 2
                    // and the result.
                    new Handler(Looper.getMainLooper()).post(new DispatchTask(handler, 2, result));
                    return A_2.a;
                }
        }
    }

    /**
     * Builds the kind-0 form. The trailing int is not stored.
     */
    public ResponseCallback(K9.a_2 action, K9.a_2 action2, K9.a_2 action3, CydeFenValidateViewModel cydeFenValidateViewModel, int i) {
        this.kind = 0;
        this.first = action;
        this.second = action2;
        this.third = action3;
        this.fourth = cydeFenValidateViewModel;
    }

    /**
     * Builds the kind-1 form, with number used as the key's first part and savedNumber as its
     * second.
     */
    public ResponseCallback(OutageRepository outageRepository, String number, String savedNumber, ResponseHandler4 handler) {
        this.kind = 1;
        this.first = outageRepository;
        this.second = number;
        this.third = savedNumber;
        this.fourth = handler;
    }
}
