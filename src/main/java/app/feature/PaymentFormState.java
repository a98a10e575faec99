/*
 * One process-wide holder of payment-arrangement form state: the arrangement, its data, status
 * flags and a message, created lazily by getInstance.
 */
package app.feature;

import com.draratix.mobile.service.entity.PaymentArrangementEntity;
import model.PaymentArrangement;

public final class PaymentFormState {

    /**
     * Public, so it can be set to null; the next getInstance then builds a fresh state.
     */
    public static PaymentFormState instance;
    public PaymentArrangement arrangement;
    public PaymentArrangementEntity.PAData paymentData;

    public boolean isSubmitted;
    public boolean hasError;
    public boolean isSaving;
    public boolean isValid;

    public String message;
    public boolean isCancelled;

    public static PaymentFormState getInstance() {
        if (instance == null) {
            synchronized(PaymentFormState.class) {
                // Rechecked under the lock so two racing threads cannot both create a state.
                if (instance == null) {
                    PaymentFormState state = new PaymentFormState();
                    state.isSaving = false;
                    state.isValid = false;
                    state.hasError = false;
                    // message starts empty rather than null; arrangement and paymentData stay
                    // null.
                    state.message = "";
                    state.isSubmitted = false;
                    state.isCancelled = false;
                    instance = state;
                }
            }
        }
        return instance;
    }
}
