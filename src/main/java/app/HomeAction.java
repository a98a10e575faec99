package app;

import com.draratix.mobile.ui.billing.budget.BudgetBillingActivity;
import com.draratix.mobile.ui.more.default_account.DefaultAccountActivity;

/* Stop-gap (see app.billing.autopay.NotBuilt): imports of the branches that wait for classes not in the build yet
import animation.Spec;
import geometry.Duration2;
import nodes.LocalReader;
import runtime.LocalKey;
*/
import app.api.ThermostatRepository;
import app.billing.autopay.NotBuilt;
import feature.ListenerFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import resources.EffectProvider;

public final class HomeAction implements Function0<Object> {
    public final int kind;
    public final Object target;

    public HomeAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object value = this.target;
        // Kinds 0 and 2 act on their target for its side effect. Kind 0 always returns TRUE.
        switch (this.kind) {
            case 0:
                NotBuilt.call(value, "AutoPayCallback"); // no file holds it
                /*
                ((AutoPayCallback) value).launcher.launch();
                */
                return Boolean.TRUE;
            case 1:
                NotBuilt.call(value, "OverscrollNode"); // Compose's overscroll internals (OverscrollLocals, OverscrollNode, OverscrollProvider): no file holds them
                /*
                LocalKey factoryLocal = OverscrollLocals.factoryLocal;
                OverscrollNode node = (OverscrollNode) value;
                // With no provider in the local, both factory and effect become null.
                OverscrollProvider provider = (OverscrollProvider) LocalReader.currentValueOf(node, factoryLocal);
                node.factory = provider;
                node.effect = provider != null ? provider.createEffect() : null;
                */
                return Unit.INSTANCE;
            case 2:
                ((BudgetBillingActivity) value).finish();
                return Unit.INSTANCE;
            case 3:
                return NotBuilt.call(value, "Duration2"); // Spec and Duration2: no file holds them
                /*
                // Returns a new Duration2 holding the same packed value, so later state changes do
                // not alter it.
                return new Duration2(((Duration2) ((Spec) value).state.getValue()).packed);
                */
            case 4:
                // The activity keeps no static defaultState; the read only loaded its class.
                // int i = DefaultAccountActivity.defaultState;
                DefaultAccountActivity defaultAccountActivity = (DefaultAccountActivity) value;
                return ListenerFactory.createListener(defaultAccountActivity, new FunctionDispatcher(8, defaultAccountActivity));
            default:
                ((EffectProvider) value).getClass();
                return new ThermostatRepository();
        }
    }
}
