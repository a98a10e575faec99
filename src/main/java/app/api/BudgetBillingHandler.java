/*
 * Turns a service response and error into a Result for a callback posted on the main thread. Mode
 * 0 handles budget billing info, and any other mode handles a scheduled payment. Budget billing
 * data is copied into a ScreenRequest. For a scheduled payment reply, a successful response first
 * raises a stored scheduled-payment count, and then the confirmation number is delivered. The
 * error is always passed through, and each call returns Unit.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.service.ServiceError;
import com.draratix.mobile.service.entity.BudgetBillingInfoEntity;
import com.draratix.mobile.service.entity.ScheduledPaymentEntity;
import com.draratix.mobile.service.network.DraratixResponse;

import common.Result;

import boolhash.BoolHash;

import kotlin.jvm.functions.Function2;

import model.ScreenRequest;

import resources.Callback;

import kotlin.Unit;

public final class BudgetBillingHandler implements Function2 {
    public final Callback callback;
    /**
     * 0 picks the budget billing branch; any other value picks the scheduled payment branch.
     */
    public final int mode;

    public BudgetBillingHandler(Callback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Callback callback = this.callback;
        // Stays null unless a branch finds data, so a missing response delivers a Result holding
        // null and the error.
        Object value = null;
        DraratixResponse draratixResponse = (DraratixResponse)object;
        ServiceError error = (ServiceError)object2;
        switch (this.mode) {
            case 0: {
                BudgetBillingInfoEntity entity;
                if (draratixResponse != null) {
                    entity = (BudgetBillingInfoEntity)draratixResponse.getData();
                } else {
                    entity = null;
                }
                if (entity != null) {
                    ScreenRequest screenRequest = new ScreenRequest();
                    value = screenRequest;
                    screenRequest.enrolled = entity.getEnrolled();
                    screenRequest.averageMonthlyBill = entity.getAverageMonthlyBill();
                    screenRequest.budgetBill = entity.getBudgetBill();
                    screenRequest.budgetBillDifference = entity.getBudgetBillDifference();
                    screenRequest.budgetBillBalance = entity.getBudgetBillBalance();
                    screenRequest.budgetBillPayoff = entity.getBudgetBillPayoff();
                    screenRequest.programStatusCode = entity.getProgramStatusCode();
                    screenRequest.programCode = entity.getProgramCode();
                    screenRequest.programStartDate = entity.getProgramStartDate();
                    // True if the program is available or the account is eligible; for example,
                    // unavailable but eligible still gives true.
                    screenRequest.available = entity.isBudgetBillingAvailable() || entity.isBudgetBillEligible();
                }
                BoolHash.deliver(callback, new Result(value, error), new Handler(Looper.getMainLooper()));
                return Unit.INSTANCE;
            }
            default: {
                // The count rises only when the success flag is set, even if the data below is
                // missing. For example, success turns 3 into 4, while a failed response leaves 3
                // unchanged.
                if (draratixResponse != null && draratixResponse.isSuccess()) {
                    DraratixMobileApplication.ApplicationAccessors.getClass();
                    DraratixMobileApplication application = DraratixMobileApplication.getInstance();
                    // Count one more scheduled payment.
                    int count = DraratixMobileApplication.ApplicationAccessors.getServices().getScheduledPaymentCount() + 1;
                    DraratixMobileApplication.ApplicationAccessors.getServices().setScheduledPaymentCount(count);
                }
                // The confirmation number is read whenever data is present, whether or not the
                // response succeeded.
                if (draratixResponse != null) {
                    ScheduledPaymentEntity entity = (ScheduledPaymentEntity)draratixResponse.getData();
                    if (entity != null) {
                        value = entity.getConfirmationNumber();
                    }
                }
                BoolHash.deliver(callback, new Result(value, error), new Handler(Looper.getMainLooper()));
                return Unit.INSTANCE;
            }
        }
    }
}
