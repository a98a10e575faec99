/*
 * Holds ten small deferred actions in one Action, picked by kind and applied to the single source
 * object. Run casts source to whatever the chosen branch needs. Kinds 0 to 2 read a value, and
 * kinds 3, 4, 5 and 8 change state and return Unit or TRUE. Kinds 6 and 7 build objects, and any
 * other kind runs source as a nested Action.
 */
package app.functions;

import app.api.SessionProvider;
import app.feature.AnalyticsLogger;
import app.feature.Category;
import app.registration.validate.RegistrationValidateViewModel;
import app.registration.validate.VerificationAction;
import app.ui2.BaseListItem;
import app.ui2.BaseScreenFragment;
import app.ui2.ScreenFragment;
import text.TextRange;
import selection.Selection;
import ranges.ViewBinder;
import model.Model;
import fields.Holder;
import fields.TextFieldState;
import functions.Action;
import results.Unit;
import state.FloatState;
import gestures.DragState;
import resources.EffectProvider;

import java.util.ArrayList;

public final class ActionSwitchLambda implements Action {
    public final int kind;
    public final Object source;

    public ActionSwitchLambda(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object run() {
        Object target = source;
        switch (kind) {
            case 0: return ((StateHolder) target).action.get();
            // The boxed state value is unwrapped as a Number, so any numeric box comes back as a
            // float.
            case 1: return ((Number) ((FloatState) target).getValue()).floatValue();
            case 2: return ((Holder) target).get();
            case 3: {
                VerificationAction.ClearErrors verificationAction = VerificationAction.ClearErrors.INSTANCE;
                RegistrationValidateViewModel.dispatch((RegistrationValidateViewModel) target, verificationAction);
                return Unit.INSTANCE;
            }
            case 4: {
                ((DragState) target).pointerDelta.reset();
                return Boolean.TRUE;
            }
            // Selects the whole text, from 0 to the text length, for example 0 to 5 for five
            // characters. The listener hears about the range first, then selection and textRange
            // move to its end, and only then does update(true) apply the change.
            case 5: {
                TextFieldState fieldState = (TextFieldState) target;
                TextRange selected = TextFieldState.select(fieldState.text().annotated, ViewBinder.create(0, fieldState.text().annotated.text.length()));
                fieldState.onSelectionChange.invoke(selected);
                fieldState.selection = new Selection(selected.end);
                fieldState.textRange = TextRange.copy(fieldState.textRange, null, selected.end, 5);
                fieldState.update(true);
                return Unit.INSTANCE;
            }
            case 6:
                return ((Model) ((ArrayList) target).get(0)).build();
            case 7: {
                ((EffectProvider) target).getClass();
                return new SessionProvider();
            }
            case 8: {
                // Events 210 and then 213 are triggered on the fragment's list item, in that
                // order, before the account change is logged.
                BaseScreenFragment fragment = (ScreenFragment) target;
                ((BaseListItem) fragment.listItem).trigger(210);
                ((BaseListItem) fragment.listItem).trigger(213);
                AnalyticsLogger.logEvent(Category.INSTANCE, Category.Name.account_change);
                return Unit.INSTANCE;
            }
            // Any kind above 8 treats source as an Action, drops its result and always returns
            // Unit.
            default: {
                ((Action) target).run();
                return Unit.INSTANCE;
            }
        }
    }
}
