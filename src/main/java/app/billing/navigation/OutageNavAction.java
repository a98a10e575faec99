/*
 * Performs one outage-related navigation step on a NavController, selected by an integer fixed at
 * construction and run each time invoke is called.
 */
package app.billing.navigation;

import app.feature.AnalyticsLogger;
import app.feature.PhoneNumbers;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class OutageNavAction implements Function0<Unit> {

    public final int selector;
    public final NavController navigator;

    public OutageNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Unit invoke() {
        // Selector 0 pops the back stack, 1 opens the more screen, 2 opens the outage screen, and
        // anything else opens home.
        switch (selector) {
            case 0: {
                navigator.popBackStack();
                break;
            }
            case 1: {
                Screen2.MoreScreen moreScreen = Screen2.MoreScreen.INSTANCE;
                navigator.navigate(moreScreen);
                break;
            }
            case 2: {
                Screen2.OutageScreen outageScreen = Screen2.OutageScreen.INSTANCE;
                navigator.navigate(outageScreen);
                // Logged only after navigate returns, and only for selector 2; the event constant
                // comes from PhoneNumbers.
                AnalyticsLogger.logParameter(PhoneNumbers.report_outage);
                break;
            }
            default: {
                Screen2.HomeScreen homeScreen = Screen2.HomeScreen.INSTANCE;
                navigator.navigate(homeScreen);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
