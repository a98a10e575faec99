/*
 * Logs a screen view and then routes a NavController by a flag fixed at construction, either to
 * the full outage screen or to the outage message screen.
 */
package app.billing.navigation;

import app.feature.AnalyticsLogger;
import app.feature.ScreenType;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class UnauthenticatedOutageNavAction implements Function0<Unit> {

    public final boolean enabled;
    public final NavController navigator;

    public UnauthenticatedOutageNavAction(boolean enabled, NavController controller) {
        this.enabled = enabled;
        navigator = controller;
    }

    @Override
    public Unit invoke() {
        // The screen view is logged on every call, whatever the flag, with null as its second
        // argument.
        AnalyticsLogger.logScreenView(ScreenType.UnauthenticatedOutageView, null);
        // A true flag opens the outage screen; a false flag opens the outage message screen.
        if (enabled) {
            Screen2.OutageScreen outageScreen = Screen2.OutageScreen.INSTANCE;
            navigator.navigate(outageScreen);
        } else if (!enabled) {
            Screen2.OutageMessageScreen outageMessageScreen = Screen2.OutageMessageScreen.INSTANCE;
            navigator.navigate(outageMessageScreen);
        } else {
            throw new NoWhenBranchMatchedException();
        }

        return Unit.INSTANCE;
    }

}
