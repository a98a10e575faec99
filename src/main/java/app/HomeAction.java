package app;

import com.draratix.mobile.ui.billing.budget.BudgetBillingActivity;
import com.draratix.mobile.ui.more.default_account.DefaultAccountActivity;

import animation.Spec;
import app.api.ThermostatRepository;
import feature.ListenerFactory;
import functions.Action;
import geometry.Duration2;
import nodes.LocalReader;
import resources.EffectProvider;
import results.Unit;
import runtime.LocalKey;

public final class HomeAction implements Action {
    public final int kind;
    public final Object target;

    public HomeAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // functions.Action
    public final Object get() {
        Object value = this.target;
        // Kinds 0 and 2 act on their target for its side effect. Kind 0 always returns TRUE.
        switch (this.kind) {
            case 0:
                ((AutoPayCallback) value).launcher.launch();
                return Boolean.TRUE;
            case 1:
                LocalKey factoryLocal = OverscrollLocals.factoryLocal;
                OverscrollNode node = (OverscrollNode) value;
                // With no provider in the local, both factory and effect become null.
                OverscrollProvider provider = (OverscrollProvider) LocalReader.currentValueOf(node, factoryLocal);
                node.factory = provider;
                node.effect = provider != null ? provider.createEffect() : null;
                return Unit.INSTANCE;
            case 2:
                ((BudgetBillingActivity) value).finish();
                return Unit.INSTANCE;
            case 3:
                // Returns a new Duration2 holding the same packed value, so later state changes do
                // not alter it.
                return new Duration2(((Duration2) ((Spec) value).state.getValue()).packed);
            case 4:
                int i = DefaultAccountActivity.defaultState;
                DefaultAccountActivity defaultAccountActivity = (DefaultAccountActivity) value;
                return ListenerFactory.createListener(defaultAccountActivity, new FunctionDispatcher(8, defaultAccountActivity));
            default:
                ((EffectProvider) value).getClass();
                return new ThermostatRepository();
        }
    }
}
