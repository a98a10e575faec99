package app.billing.navigation;

import app.feature.AnalyticsLogger;
import app.feature.ClickEvents;
import app.navigation.core.NavController;
import functions.Action;
import results.Unit;

public final class BillingNavAction implements Action {

    public final int selector;
    public final NavController navigator;

    public BillingNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Object invoke() {
        // Selectors 0 and 2 both pop back, 1 opens billing videos, and any other value opens the
        // profile screen.
        switch (selector) {
            case 0: {
                navigator.goBack();
                break;
            }
            case 1: {
                Screen2.BillingVideos billingVideosScreen = Screen2.BillingVideos.INSTANCE;
                NavController.navigate(navigator, billingVideosScreen, null, 6);
                // Logged after navigating, so it is skipped if navigate throws.
                AnalyticsLogger.logParameter(ClickEvents.billing_videos);
                break;
            }
            case 2: {
                navigator.goBack();
                break;
            }
            default: {
                Screen2.ProfileScreen profileScreen = Screen2.ProfileScreen.INSTANCE;
                NavController.navigate(navigator, profileScreen, null, 6);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
