/*
 * Runs one of four actions chosen by kind against target. Kind 1 shows a fragment on MainActivity
 * and returns null. Kind 2 reads a State as a float, and kind 3 navigates to BillError. Every
 * other kind, including 0, returns a new GeocoderInitializer.
 */
package app.dispatch;

import androidx.compose.runtime.State;
import androidx.navigation.NavController;
import com.draratix.mobile.ui.common.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.api.GeocoderInitializer;
import app.billing.navigation.Screen2;
import resources.EffectProvider;

public final class MainActivityAction implements Function0 {
    public final int kind;
    public final Object target;

    public MainActivityAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        int kind = this.kind;
        switch (kind) {
            // Calls showFragment with the literal id and true, then returns null rather than Unit.
            case 1:
                ((MainActivity) obj).showFragment(2131361911, true);
                return null;
            case 2:
                return ((Number) ((State<?>) obj).getValue()).floatValue();
            case 3:
                Screen2.BillError destination = Screen2.BillError.INSTANCE;
                ((NavController) obj).navigate(destination);
                return Unit.INSTANCE;
            default:
                ((EffectProvider) obj).getClass();
                // The getClass() call just above throws NullPointerException for a null target
                // before the initializer is built. The provider is not used in any other way.
                return new GeocoderInitializer();
        }
    }
}
