package app.billing.navigation;

import app.feature.AnalyticsLogger;
import app.feature.BeginAnalytics;
import app.navigation.core.NavController;
import functions.Action;
import results.Unit;

public final class HomeNavAction implements Action {

    public final int selector;
    public final NavController navigator;

    public HomeNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Object invoke() {
        // Selectors 0 and 1 both open the home screen, 2 opens the begin screen, and any other
        // value opens the begin flow.
        switch (selector) {
            case 0: {
                Screen2.HomeScreen homeScreen = Screen2.HomeScreen.INSTANCE;
                NavController.navigate(navigator, homeScreen, null, 6);
                break;
            }
            case 1: {
                Screen2.HomeScreen homeScreen = Screen2.HomeScreen.INSTANCE;
                NavController.navigate(navigator, homeScreen, null, 6);
                break;
            }
            case 2: {
                Screen2.BeginScreen beginScreen = Screen2.BeginScreen.INSTANCE;
                NavController.navigate(navigator, beginScreen, null, 6);
                break;
            }
            default: {
                // Unlike the other branches, this one logs before navigating, so the begin event
                // is recorded even if navigate throws.
                AnalyticsLogger.logParameter(BeginAnalytics.BeginEvents.begin);
                Screen2.BeginFlowScreen beginFlowScreen = Screen2.BeginFlowScreen.INSTANCE;
                NavController.navigate(navigator, beginFlowScreen, null, 6);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
