package app.billing.navigation;

import app.feature.AnalyticsLogger;
import app.feature.PhoneNumbers;
import app.navigation.core.NavController;
import functions.Action;
import results.Unit;

public final class OutageNavAction implements Action {

    public final int selector;
    public final NavController navigator;

    public OutageNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Object invoke() {
        // 0 pops back, 1 opens more, 2 opens the outage screen, and any other value returns home.
        switch (selector) {
            case 0: {
                navigator.goBack();
                break;
            }
            case 1: {
                Screen2.MoreScreen moreScreen = Screen2.MoreScreen.INSTANCE;
                NavController.navigate(navigator, moreScreen, null, 6);
                break;
            }
            case 2: {
                Screen2.OutageScreen outageScreen = Screen2.OutageScreen.INSTANCE;
                NavController.navigate(navigator, outageScreen, null, 6);
                // Only selector 2 logs, and only after navigate returns. The event comes from
                // PhoneNumbers, not ClickEvents.
                AnalyticsLogger.logParameter(PhoneNumbers.report_outage);
                break;
            }
            default: {
                Screen2.HomeScreen homeScreen = Screen2.HomeScreen.INSTANCE;
                NavController.navigate(navigator, homeScreen, null, 6);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
