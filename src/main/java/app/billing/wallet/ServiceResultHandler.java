/*
 * One two-argument callback type serves six uses, chosen by kind. Kind 0 passes a chosen payment
 * action to the wallet sheet's callback and closes its dialog, and kind 1 fills social content
 * with a composer. The other kinds turn a service reply and its error into a Result, then post a
 * DispatchTask holding the target and that Result to the main looper. Every kind returns the same
 * w9.A_2.a value.
 */
package app.billing.wallet;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import app.callback.ResponseHandler;
import app.contact.SocialUi;
import app.db.DispatchTask;
import app.render.ShaderHolder;
import app.ui.handlers.PaymentErrorHandler;

import com.draratix.mobile.service.ServiceError;
import com.draratix.mobile.service.entity.AlertPreferencesEntity;
import com.draratix.mobile.service.entity.MoveServiceConfirmationEntity;
import com.draratix.mobile.data.network.entity.TokenEntity;
import com.draratix.mobile.service.network.DraratixResponse;

import java.util.ArrayList;
import java.util.List;

import model.EnrollRequest;
import model.PaymentMethod;

import moveservice.MoveServiceCallback;

import common.Result;

public final class ServiceResultHandler implements K9.p_2 {
    /**
     * kind selects the branch in invoke. target is cast to the type that branch expects, so a
     * mismatched pair fails with ClassCastException on first use.
     */
    public final int kind;
    public final Object target;

    public ServiceResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Each kind adapts its two arguments and, for service responses, posts the result to the main thread.
    @Override
    public final Object invoke(Object first, Object second) { switch(this.kind){
        case 0: {
            int action = ((Integer) first).intValue();
            PaymentMethod cardItem = (PaymentMethod) second;
            WalletSheetDialogFragment fragment=(WalletSheetDialogFragment) this.target;
            WalletSheetDialogFragment.WalletSheetCallback callback =fragment.callback;
            if(callback != null)
                callback.onItemSelected(action,cardItem);
            // The dialog is dismissed even when no callback is set, so the sheet closes after any
            // selection.
            Dialog dialog = fragment.o0;
            if(dialog != null)
                dialog.dismiss();
            return w9.A_2.a;
        }
        case 1: {
        // The second argument is only unboxed; its value is not used.
        h0.j_2 composer = (h0.j_2) first;
        ((Integer) second).intValue();
        SocialUi.fillContent((t0.i_2)this.target,composer, ga.b_2.i(1));
        return w9.A_2.a;
        }
        case 2: {
            DraratixResponse response = (DraratixResponse) first;
            ServiceError error = (ServiceError) second;
            // A null response gives a Result with null data, and the error carries the failure.
            MoveServiceConfirmationEntity data= response != null ? (MoveServiceConfirmationEntity) response.data : null;
            Result result = new Result(data, error);
            MoveServiceCallback moveServiceCallback = (MoveServiceCallback) this.target;
            // Posting defers delivery to the main thread, so the target receives the result only
            // after invoke returns, even when invoke already runs on the main thread.
            new Handler(Looper.getMainLooper()).post(new DispatchTask(moveServiceCallback,2,result));
            return w9.A_2.a;
        }
        case 3: {
            DraratixResponse response = (DraratixResponse) first;
            ServiceError error = (ServiceError) second;
            List list = null;
            if (response != null) {
                AlertPreferencesEntity entity = (AlertPreferencesEntity) response.data;
                if(entity != null)
                    list = entity.alertPreferences;
            }
            // Null preferences are skipped, so the output can be shorter than the input:
            // preferences [p1, null, p2] become two EnrollRequests, each copying programName,
            // daysPrior and alertThreshold.
            List enrollRequests = null;
            if(list!=null){
                Iterable<AlertPreferencesEntity.AlertPreference> iterable = (Iterable<AlertPreferencesEntity.AlertPreference>) list;
                enrollRequests = new ArrayList();
                for(AlertPreferencesEntity.AlertPreference pref : iterable){
                    EnrollRequest request = null;
                    if(pref!=null){
                        request = new EnrollRequest();
                        request.programName = pref.programName;
                        request.daysPrior = pref.daysPrior;
                        request.alertThreshold = pref.alertThreshold;
                    }
                    if(request!=null){
                        enrollRequests.add(request);
                    }
                }
            }

            Object value = enrollRequests;
            // When the response, its entity or its preference list is null, x9.u_2.a is sent as
            // the data instead of null.
            if(enrollRequests==null){
                value = x9.u_2.a;
            }
            Result result = new Result(value, error);
            ShaderHolder shaderHolder = (ShaderHolder) this.target;
            new Handler(Looper.getMainLooper()).post(new DispatchTask(shaderHolder,2,result));
            return w9.A_2.a;
        }
        case 4: {
            TokenEntity tokenEntity = (TokenEntity) first;
            ServiceError error = (ServiceError) second;
            // Only the token string is passed on; a null entity gives null data.
            String token = tokenEntity != null ? tokenEntity.token : null;
            Result result = new Result(token, error);
            ResponseHandler responseHandler = (ResponseHandler) this.target;
            new Handler(Looper.getMainLooper()).post(new DispatchTask(responseHandler,2,result));
            return w9.A_2.a;
        }
        default: {
            DraratixResponse response = (DraratixResponse) first;
            ServiceError error = (ServiceError) second;
            // A missing response counts as false rather than null.
            Boolean map = response!=null?response.success:false;
            Result result = new Result(map,error);
            PaymentErrorHandler paymentErrorHandler = (PaymentErrorHandler) this.target;
            new Handler(Looper.getMainLooper()).post(new DispatchTask(paymentErrorHandler,2,result));
            return w9.A_2.a;
        }
    }



    }

    /**
     * The int argument is ignored: this constructor always sets kind 1, so the handler always
     * takes the composer branch.
     */
    public ServiceResultHandler(t0.i_2 target, int kind) {
        this.kind = 1;
        this.target = target;
    }
}
