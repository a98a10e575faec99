/*
 * Checks a custom payment amount that is typed as a string of cents. If the amount fails, an error
 * message is written into the result state. If it passes, the error is cleared, an analytics event
 * is logged, and the amount in dollars is passed to onResult. The input and result MutableState
 * objects are shared with the code that created them. invoke reads input's current value every
 * time it runs.
 */
package app.payment;

import androidx.compose.runtime.MutableState;
import app.feature.AnalyticsEvent;
import app.feature.AnalyticsLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.textfield.UiText;
import app.util.combine.ValueUtilsKt;

public final class AmountValidator implements Function0 {
    public final MutableState result;
    public final MutableState input;
    public final double minimum;
    public final double maximum;
    public final double limit;
    public final boolean allowOver;
    public final Function1 onResult;

    public AmountValidator(
      double minimum,
      double maximum,
      double limit,
      boolean allowOver,
      Function1 onResult,
      MutableState input,
      MutableState result
    ) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.limit = limit;
        this.allowOver = allowOver;
        this.onResult = onResult;
        this.input = input;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        // The input field holds the amount in cents.
        double amount = ValueUtilsKt.orZero(StringsKt.toDoubleOrNull((String) input.getValue())) / 100.0;

        double limitValue = this.limit;
        // The checks run in order and the first match wins. An amount that approxEquals matches to
        // limit passes before either bound is tested. Above limit is invalid only when allowOver
        // is false. Then maximum is checked, then minimum. For example, with minimum 5, maximum
        // 1000, limit 200 and allowOver false, 300 gives VALUE_INVALID. With allowOver true, 300
        // passes.
        AmountValidationError amountError = ValueUtilsKt.approxEquals(amount, limitValue) ? null :
          amount > limitValue && !allowOver ? AmountValidationError.VALUE_INVALID :
            amount > this.maximum ? AmountValidationError.VALUE_TOO_LARGE :
              amount < this.minimum ? AmountValidationError.VALUE_TOO_SMALL :
                null;

        if (amountError != null) {
            // Each error case stores a formatted string resource in result and returns early, so
            // onResult and the analytics event run only for accepted amounts. The too-small and
            // too-large messages carry the bound that was broken.
            switch (amountError) {
                case VALUE_TOO_SMALL: {
                    result.setValue(new UiText.FormattedResource(2132019055, this.minimum));
                    return Unit.INSTANCE;
                }
                case VALUE_TOO_LARGE: {
                    result.setValue(new UiText.FormattedResource(2132019052, this.maximum));
                    return Unit.INSTANCE;
                }
                case VALUE_INVALID: {
                    result.setValue(new UiText.FormattedResource(2132019053));
                    return Unit.INSTANCE;
                }
                default:
                    break;
            }
        }

        // Reaching here means the amount was accepted, so any earlier error text is replaced with
        // empty text before onResult runs.
        result.setValue(UiText.EmptyText.INSTANCE);
        AnalyticsLogger.INSTANCE.logSimpleEvent(AnalyticsEvent.payment_amount_option_custom);

        onResult.invoke(amount);
        return Unit.INSTANCE;
    }
}
