/*
 * Five two-argument callbacks, selected by kind. Kind 0 launches a scroll-by task and reports true
 * at once. Kind 1 forwards a drag start offset to a drag handle state. Kinds 2, 3 and any other
 * value wrap a network response and service error in a Result and post it to the main thread for
 * the target callback. They map the payload differently: a raw list, a lookup result built from
 * PIN validation data, or the success flag.
 */
package app.mobile.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.draratix.mobile.service.ServiceError;
import com.draratix.mobile.service.entity.ValidatePinEntity;
import com.draratix.mobile.service.network.DraratixResponse;
import com.google.android.gms.internal.measurement.CoroutineLauncher;

import java.util.ArrayList;
import java.util.List;

import accounts.AccountRecord;
import accounts.AccountSummary;
import accounts.LookupResult;
import core.Unit;
import geometry.Duration2;
import material.DragHandleState;
import pointer.PointerChange;
import app.billing.autopay.ResponseDispatcher;
import common.Result;
import app.thermostat.ui.EditScheduleCallback;
import tasks.CallbackRunnable;
import app.callback.CallbackDispatcher;

public final class ResultDispatcher implements functions.Function2 {

    public final int kind;
    public final Object target;

    public ResultDispatcher(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = null;
        switch (this.kind) {
            case 0:
                float deltaX = (Float) obj;
                float deltaY = (Float) obj2;
                ScrollSemanticsNode scrollNode = (ScrollSemanticsNode) this.target;
                // The scroll runs asynchronously in the node's coroutine scope, so returning TRUE
                // reports that the request was accepted, not that the scroll has finished.
                CoroutineLauncher.launch(scrollNode.getCoroutineScope(), null, null, new ScrollByTask(scrollNode, deltaX, deltaY, null), 3);
                return Boolean.TRUE;
            case 1:
                PointerChange startChange = (PointerChange) obj;
                long offset = ((Duration2) obj2).packedValue;
                ((DragHandleState) this.target).onDragStarted(offset);
                return Unit.INSTANCE;
            case 2:
                DraratixResponse draratixResponse = (DraratixResponse) obj;
                ServiceError serviceError = (ServiceError) obj2;
                // A null response yields a Result with null data that still carries the error.
                if (draratixResponse != null) {
                    list = (List) draratixResponse.data;
                }
                Result result = new Result(list, serviceError);
                ResponseDispatcher responseDispatcher = (ResponseDispatcher) this.target;
                // Posting to the main looper makes the callback run on the UI thread, whatever
                // thread delivered the response.
                new Handler(Looper.getMainLooper()).post(new CallbackRunnable(responseDispatcher, 2, result));
                return Unit.INSTANCE;
            case 3:
                DraratixResponse draratixResponse2 = (DraratixResponse) obj;
                ServiceError serviceError2 = (ServiceError) obj2;
                ArrayList flowItems = null;
                Object lookupValue = null;
                // A null response or null payload leaves the lookup value null, so the Result
                // carries only the error.
                ValidatePinEntity validatePinEntity = draratixResponse2 != null ? (ValidatePinEntity) draratixResponse2.data : null;
                if (validatePinEntity != null) {
                    List<ValidatePinEntity.UserAccountDetails> userAccounts = validatePinEntity.userAccounts;
                    ArrayList accountSummaries;
                    if (userAccounts != null) {
                        Iterable<ValidatePinEntity.UserAccountDetails> iterable = userAccounts;
                        // Each user account is reduced to its account number, street and unit. A
                        // null account list gives null summaries rather than an empty list.
                        accountSummaries = new ArrayList(collections.IterableMapping.sizeOrDefault(iterable, 10));
                        for (ValidatePinEntity.UserAccountDetails userAccountDetails : iterable) {
                            accountSummaries.add(new AccountSummary(userAccountDetails.accountNumber, userAccountDetails.street, userAccountDetails.unit));
                        }
                    } else {
                        accountSummaries = null;
                    }
                    List<ValidatePinEntity.FlowResultItems> flowResult = validatePinEntity.flowResult;
                    if (flowResult != null) {
                        Iterable<ValidatePinEntity.FlowResultItems> iterable2 = flowResult;
                        flowItems = new ArrayList(collections.IterableMapping.sizeOrDefault(iterable2, 10));
                        lookupValue = flowItems;
                        for (ValidatePinEntity.FlowResultItems flowResultItems : iterable2) {
                            // Only the email of each flow result item is kept.
                            flowItems.add(new AccountRecord(flowResultItems.email));
                        }
                    }
                    // Either list may be null independently of the other. The multiple-accounts
                    // flag is copied as it is.
                    lookupValue = new LookupResult(accountSummaries, flowItems, validatePinEntity.isMultiple);
                }
                Result result2 = new Result(lookupValue, serviceError2);
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                new Handler(Looper.getMainLooper()).post(new CallbackRunnable(callbackDispatcher, 2, result2));
                return Unit.INSTANCE;
            default:
                DraratixResponse draratixResponse3 = (DraratixResponse) obj;
                ServiceError serviceError3 = (ServiceError) obj2;
                // A null response gives false. Otherwise the response's success value is passed
                // through unchanged.
                Boolean bool = draratixResponse3 != null ? draratixResponse3.success : false;
                Result result3 = new Result(bool, serviceError3);
                EditScheduleCallback editScheduleCallback = (EditScheduleCallback) this.target;
                new Handler(Looper.getMainLooper()).post(new CallbackRunnable(editScheduleCallback, 2, result3));
                return Unit.INSTANCE;
        }
    }
}
