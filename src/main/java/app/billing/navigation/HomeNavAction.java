/*
 * Performs one navigation step on a NavController, chosen by an integer fixed at construction, and
 * returns Unit so it fits wherever a Kotlin Function0<Unit> is taken.
 */
package app.billing.navigation;

import app.feature.AnalyticsLogger;
import app.feature.BeginAnalytics;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class HomeNavAction implements Function0<Unit> {

    public final int selector;
    public final NavController navigator;

    public HomeNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Unit invoke() {
        // Selectors 0 and 1 both open the home screen and 2 opens the begin screen; every other
        // value takes the default branch.
        switch (selector) {
            case 0: {
                Screen2.HomeScreen homeScreen = Screen2.HomeScreen.INSTANCE;
                navigator.navigate(homeScreen);
                break;
            }
            case 1: {
                Screen2.HomeScreen homeScreen = Screen2.HomeScreen.INSTANCE;
                navigator.navigate(homeScreen);
                break;
            }
            case 2: {
                Screen2.BeginScreen beginScreen = Screen2.BeginScreen.INSTANCE;
                navigator.navigate(beginScreen);
                break;
            }
            default: {
                // Here the begin event is logged before navigating, so it is recorded even if
                // navigate throws.
                AnalyticsLogger.logParameter(BeginAnalytics.BeginEvents.begin);
                Screen2.BeginFlowScreen beginFlowScreen = Screen2.BeginFlowScreen.INSTANCE;
                navigator.navigate(beginFlowScreen);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
