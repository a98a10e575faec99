package app.billing.navigation;

import app.feature.AnalyticsLogger;
import app.feature.ScreenType;
import app.navigation.core.NavController;
import functions.Action;
import kotlin.NoWhenBranchMatchedException;
import results.Unit;

public final class UnauthenticatedOutageNavAction implements Action {

    public final boolean enabled;
    public final NavController navigator;

    public UnauthenticatedOutageNavAction(boolean enabled, NavController controller) {
        this.enabled = enabled;
        navigator = controller;
    }

    @Override
    public Object invoke() {
        // The screen view is logged before branching, so it is recorded whichever screen follows.
        AnalyticsLogger.logScreenView(ScreenType.UnauthenticatedOutageView, null);
        boolean z = enabled;
        // True opens the outage screen and false the outage message screen. The final else cannot
        // run because a boolean has only two values.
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
