/*
 * On each invoke, records a screen view and then sends a NavController to one of two outage
 * destinations according to a flag set at construction.
 */
package app.billing.navigation;

import app.feature.AnalyticsLogger;
import app.feature.ScreenType;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class UnauthenticatedOutageRetryAction implements Function0<Unit> {

    public final boolean enabled;
    public final NavController navigator;

    public UnauthenticatedOutageRetryAction(boolean enabled, NavController controller) {
        this.enabled = enabled;
        navigator = controller;
    }

    @Override
    public Unit invoke() {
        // Logged first and on every call, with null passed as the second argument.
        AnalyticsLogger.logScreenView(ScreenType.UnauthenticatedOutageView, null);
        // When the flag is true the outage screen opens, and when it is false the outage message
        // screen opens.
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
