package app.billing.navigation;

import app.feature.AnalyticsLogger;
import app.feature.ScreenType;
import app.navigation.core.NavController;
import functions.Action;
import kotlin.NoWhenBranchMatchedException;
import results.Unit;

/**
 * Same behaviour as UnauthenticatedOutageNavAction: it logs the same screen view, then picks the
 * screen from the flag.
 */
public final class UnauthenticatedOutageRetryAction implements Action {

    public final boolean enabled;
    public final NavController navigator;

    public UnauthenticatedOutageRetryAction(boolean enabled, NavController controller) {
        this.enabled = enabled;
        navigator = controller;
    }

    @Override
    public Object invoke() {
        AnalyticsLogger.logScreenView(ScreenType.UnauthenticatedOutageView, null);
        boolean z = enabled;
        // The final else cannot run because a boolean is either true or false.
        if (z) {
            Screen2.OutageScreen outageScreen = Screen2.OutageScreen.INSTANCE;
            NavController.navigate(navigator, outageScreen, null, 6);
        } else if (!z) {
            Screen2.OutageMessageScreen outageMessageScreen = Screen2.OutageMessageScreen.INSTANCE;
            NavController.navigate(navigator, outageMessageScreen, null, 6);
        } else {
            throw new NoWhenBranchMatchedException();
        }

        return Unit.INSTANCE;
    }

}
