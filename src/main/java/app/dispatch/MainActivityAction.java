package app.dispatch;

import animation.AnimatedValue;
import com.draratix.mobile.ui.common.MainActivity;
import app.ViewClickHandler;
import functions.NullaryFunction;
import app.api.GeocoderInitializer;
import app.billing.navigation.Screen2;
import app.navigation.core.NavController;
import results.Unit;
import services.EffectProvider;

/**
 * Zero-argument action whose behaviour is chosen by kind. The target must have the type that kind
 * expects, or the cast throws.
 */
public final class MainActivityAction implements NullaryFunction {
    public final int kind;
    public final Object target;

    public MainActivityAction(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        int kind = this.kind;
        Object obj2 = null;
        switch (kind) {
            case 0:
                TextFieldNode semanticsNode = (TextFieldNode) obj;
                // A null node yields false instead of running the click handler.
                return semanticsNode != null ? ((Boolean) new ViewClickHandler(7, semanticsNode).invoke()).booleanValue() : false;
            case 1:
                int selectedId = MainActivity.lastSelectedId;
                ((MainActivity) obj).showFragment(2131361911, true);
                // This branch returns null, not Unit.
                return obj2;
            case 2:
                return ((Number) ((AnimatedValue) obj).getValue()).floatValue();
            case 3:
                Screen2.BillError destination = Screen2.BillError.INSTANCE;
                NavController.navigate((NavController) obj, destination, null, 6);
                return Unit.INSTANCE;
            // Any kind above 3 lands here and builds a new GeocoderInitializer. getClass throws if
            // the target is null.
            default:
                ((EffectProvider) obj).getClass();
                return new GeocoderInitializer();
        }
    }
}
