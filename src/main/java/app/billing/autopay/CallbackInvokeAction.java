/*
 * Wraps a listener and a source object as a no-argument callback, with kind choosing how the
 * source becomes a call on the listener. Kinds 0 to 2 build a message from the source (a payment
 * option select, an unenroll reason change, or a toggled state copy), pass it to the listener as
 * an ActionHandler and return Unit. Any other kind treats the listener as a ViewPager and returns
 * whatever v_2.a gives for it and the source. A mismatched pair throws ClassCastException in
 * invoke.
 */
package app.billing.autopay;

import androidx.viewpager.widget.ViewPager;

import com.zalbetia.dxa.core.observers.ScrollableItemsListener$scrollEvents$3$callback$1;

import app.billing.autopay.AutoPayAction;
import app.billing.unenroll.model.UnenrollReason;
import app.functions.Action;
import app.functions.ActionHandler;
import app.state.ToggleState;
import results.Unit;

public final class CallbackInvokeAction implements Action {
    public final int kind;
    public final Object listener;
    public final Object source;

    public CallbackInvokeAction(Object listener, int kind, Object source) {
        this.kind = kind;
        this.listener = listener;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PaymentOptionsAction.Select select = new PaymentOptionsAction.Select((PaymentOptions.Option) this.source);
                ((ActionHandler) this.listener).invoke(select);
                return Unit.INSTANCE;
            case 1:
                // Only the reason's value goes into the message, not the reason object.
                AutoPayAction.ChangeUnenrollReason changeUnenrollReason = new AutoPayAction.ChangeUnenrollReason(((UnenrollReason) this.source).value);
                ((ActionHandler) this.listener).invoke(changeUnenrollReason);
                return Unit.INSTANCE;
            case 2:
                // Sends a copy of the state with its flag flipped.
                ToggleState current = (ToggleState) this.source;
                ToggleState toggled = ToggleState.copyWith(current, false, false, false, false, false, !current.expanded, 127);
                ((ActionHandler) this.listener).invoke(toggled);
                return Unit.INSTANCE;
            default:
                return com.zalbetia.dxa.core.observers.v_2.a((ViewPager) this.listener,
                        (ScrollableItemsListener$scrollEvents$3$callback$1) this.source);
        }
    }
}
