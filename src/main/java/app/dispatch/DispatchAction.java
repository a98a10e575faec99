/*
 * Runs one of fourteen actions chosen by kind. Kinds 0 to 12 each have a case, and every other
 * value falls to the default branch. Each branch casts target to the type it needs, so a caller
 * must pair each kind with a target of the matching type; a mismatch fails with ClassCastException
 * at the cast. Cases 0, 1, 3, 5, 6, 7, 9 and 11 return a computed value, and the other branches do
 * their work and return Unit.INSTANCE.
 */
package app.dispatch;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import androidx.compose.ui.platform.AndroidComposeView;

import analytics.GenericEvents;
import analytics.Params;
import animation.AnimatedValue;
import autofill.AutofillCallback;
import autofill.AutofillController;
import app.callback.ResultHandler;
import closeables.CloseableResource;
import com.draratix.mobile.ui.more.moving.stop_service.DateSelectionFragment;
import com.zalbetia.dxa.data.crypto.key.DbKeyUnsecureStore;
import coroutines.PendingContinuation;
import coroutines.ResumableContinuation;
import app.ActionSupplier;
import app.ViewClickHandler;
import functions.NullaryFunction;
import geometry.Duration2;
import app.messaging.CacheRemovalCallback;
import motion.MotionSpec;
import node.NodeHandle;
import node.NodeUtilsKt;
import node.OwnerUtils;
import reflect.KProperty;
import reflect.PropertyGetter;
import results.Unit;
import runtime.Recomposer;
import runtime.StateValue;
import selection.SelectionDefaults;
import services.AccountService;
import stopservice.DateSelectionViewModel;
import stopservice.StopServiceState;
import textinput.DragState;
import textinput.TextInputSession;
import toggles.ToggleState;

import java.util.List;
import java.util.concurrent.CancellationException;

public final class DispatchAction implements NullaryFunction {
    public final int kind;
    public final Object target;

    public DispatchAction(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        int kind = this.kind;
        switch (kind) {
            case 0: {
                TextFieldNode semanticsNode = (TextFieldNode) obj;
                // A null node yields false without running the handler. Otherwise ViewClickHandler
                // kind 7 runs on the node, and its Boolean result is unboxed and returned.
                return semanticsNode != null ? ((Boolean) new ViewClickHandler(7, semanticsNode).invoke()).booleanValue() : false;
            }
            case 1:
                return ((OverlayState) obj).layoutResult();
            case 2:
                ((CloseableResource) obj).close();
                return Unit.INSTANCE;
            case 3:
                return com.zalbetia.dxa.core.observers.y_2.a((View) obj);
            case 4: {
                NodeHandle node = NodeUtilsKt.requireNode((DragState) obj);
                // Nothing is registered for a deactivated node. Nothing is registered either when
                // AndroidComposeView.j() is false or when the view has no autofill controller.
                if (!node.isDeactivated) {
                    AndroidComposeView view = (AndroidComposeView) OwnerUtils.requireOwner(node);
                    if (AndroidComposeView.j()) {
                        AutofillController controller = view.H;
                        if (controller != null) {
                            // The new AutofillCallback is stored in the controller's registry
                            // under the node's semanticsId.
                            controller.registry.entries.put(node.semanticsId, new AutofillCallback(controller, node));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 5:
                // Builds a plain BaseInputConnection on the session's view; the false argument
                // means it is not a full editor.
                return new BaseInputConnection(((TextInputSession) obj).view, false);
            case 6:
                return ((Number) ((AnimatedValue) obj).getValue()).floatValue();
            case 7: {
                MotionSpec spec = SelectionDefaults.handleSpec;
                // The packed value is copied into a fresh Duration2 instead of handing out the
                // object held by the state.
                long packedValue = ((Duration2) ((StateValue) obj).getValue()).packedValue;
                return new Duration2(packedValue);
            }
            case 8: {
                ToggleState toggleState = (ToggleState) obj;
                // Reads the expanded flag and writes back its negation, so true becomes false and
                // false becomes true.
                Boolean toggled = !(Boolean) toggleState.expanded.getValue();
                toggleState.expanded.setValue(toggled);
                return Unit.INSTANCE;
            }
            case 9:
                return DbKeyUnsecureStore.a((DbKeyUnsecureStore) obj);
            case 10: {
                Recomposer recomposer = (Recomposer) obj;
                PendingContinuation<Unit> awaiter;
                // The frame awaiter is taken and the state is checked under the same stateLock, so
                // both see one consistent state.
                synchronized (recomposer.stateLock) {
                    awaiter = recomposer.takeFrameAwaiter();
                    // Any state ordered at or below ShuttingDown throws a CancellationException
                    // whose cause is closeCause. The awaiter already taken above is then never
                    // resumed.
                    if (((Recomposer.State) recomposer.state.getValue()).compareTo(Recomposer.State.ShuttingDown) <= 0) {
                        Throwable cause = recomposer.closeCause;
                        CancellationException cancellationException = new CancellationException("Recomposer shutdown; frame clock awaiter will never resume");
                        cancellationException.initCause(cause);
                        throw cancellationException;
                    }
                }
                // Resumption happens after the synchronized block ends, so stateLock is not held
                // while the awaiter is resumed.
                if (awaiter != null) {
                    Unit unit = Unit.INSTANCE;
                    ((ResumableContinuation) awaiter).resumeWith(unit);
                }
                return Unit.INSTANCE;
            }
            case 11:
                // Only the first element is read. An empty list throws IndexOutOfBoundsException
                // here.
                return ((PropertyGetter) ((List) obj).get(0)).get();
            case 12:
                ((ActionSupplier) obj).get();
                return Unit.INSTANCE;
            default: {
                // Logs an account_changed event and puts the view model into the loading state. It
                // then sets the submitting flag and starts an account request, and finally marks
                // the shared stop-service state as submitted.
                GenericEvents.logEvent(Params.INSTANCE, Params.AnalyticsLogger.account_changed);
                DateSelectionFragment dateSelectionFragment = (DateSelectionFragment) obj;
                ((DateSelectionViewModel) dateSelectionFragment.viewModel).setLoading(true);
                DateSelectionViewModel dateSelectionViewModel = (DateSelectionViewModel) dateSelectionFragment.viewModel;
                ResultHandler callback = new ResultHandler(13, dateSelectionFragment);
                dateSelectionViewModel.getClass();
                // The submitting delegate is keyed by the sixth entry of PROPERTIES, at index 5.
                KProperty<Object> property = DateSelectionViewModel.PROPERTIES[5];
                Boolean submitting = Boolean.TRUE;
                dateSelectionViewModel.submittingDelegate.set(property, submitting);
                AccountService accountService = dateSelectionViewModel.accountService;
                // The request is made for the current account id, with a CacheRemovalCallback
                // wrapping the fragment's ResultHandler. The shared state is marked submitted
                // right after this call returns, without waiting for the callback.
                accountService.request(accountService.currentAccountId(), 16, new CacheRemovalCallback(dateSelectionViewModel, callback));
                ((StopServiceState) dateSelectionFragment.sharedState.getValue()).isSubmitted = true;
                return Unit.INSTANCE;
            }
        }
    }
}
