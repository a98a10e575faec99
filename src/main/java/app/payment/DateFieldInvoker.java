/*
 * Holds seven values from its constructor and reads them back unchanged on each call, so every
 * re-invocation of PaymentSummary gets the same date, amount, card and text fields. The only input
 * that changes per call is the scope.
 */
package app.payment;

import app.amount.PaymentAmount;
import app.payment2.Card;
import java.time.LocalDate;

// Restart lambda that re-invokes PaymentScreensKt.PaymentSummary with the captured arguments.
public final class DateFieldInvoker implements K9.p_2 {

    // Arguments passed on to PaymentSummary.
    public final LocalDate date;
    public final PaymentAmount amountFormatter;
    public final Card paymentInfo;
    public final String cardNumber;
    public final String expiryText;
    public final String cvvText;
    public final t0.i_2.a_2 cardType;

    public DateFieldInvoker(LocalDate date, PaymentAmount amountFormatter, Card paymentInfo, String cardNumber, String expiryText, String cvvText, t0.i_2.a_2 cardType, int changed) {
        this.date = date;
        this.amountFormatter = amountFormatter;
        this.paymentInfo = paymentInfo;
        this.cardNumber = cardNumber;
        this.expiryText = expiryText;
        this.cvvText = cvvText;
        this.cardType = cardType;
    }

    @Override
    public final Object invoke(Object scope, Object flags) {
        // Throws ClassCastException if the caller passes a scope of another type.
        h0.j_2 composeScope = (h0.j_2) scope;

        // Computed again on each call from the constant 1, so every re-invocation passes the same
        // value.
        int nextChanged = ga.b_2.i(1);
        String cvv = cvvText;
        t0.i_2.a_2 type = cardType;
        // Arguments keep the constructor's order, and the scope and flags value come last.
        PaymentScreensKt.PaymentSummary(date, amountFormatter, paymentInfo, cardNumber, expiryText, cvv, type, composeScope, nextChanged);
        return w9.A_2.a;
    }
}
