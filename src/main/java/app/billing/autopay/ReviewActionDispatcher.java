/*
 * Sets a Boolean flag or reads a required value from one MutableStateHolder, by kind. Kind 0 logs
 * learn_more and sets true, and kind 2 and any kind not listed also set true. Kinds 1, 4 and 5 set
 * false. Kind 3 returns the held DurationValue.
 */
package app.billing.autopay;

import app.compose.runtime.MutableStateHolder;
import app.feature.AnalyticsLogger;
import app.feature.BillingEvent;
import functions.Action;
import timber.log.Timber;
import units.DurationValue;
import kotlin.KotlinNothingValueException;
import results.Unit;

final class ReviewActionDispatcher implements Action {
    private final int kind;
    private final MutableStateHolder state;

    ReviewActionDispatcher(MutableStateHolder state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0: {
                AnalyticsLogger.logParameter(BillingEvent.Kind.learn_more);
                Boolean value = Boolean.TRUE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean value = Boolean.FALSE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean value = Boolean.TRUE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
            case 3: {
                // Kind 3 returns the held value itself rather than Unit, so the holder must hold a
                // DurationValue or null.
                DurationValue value = (DurationValue) state.getValue();
                if (value != null) {
                    return value;
                }
                // A null value is logged through Timber at debug level and then
                // KotlinNothingValueException is thrown, so this branch never returns null.
                Timber.d("Required value was null.");
                throw new KotlinNothingValueException();
            }
            case 4: {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 5: {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
