/*
 * Performs one navigation step on a NavController, picked by an integer fixed at construction; as
 * a Function0<Unit> it can be handed to any code that calls invoke with no arguments.
 */
package app.billing.navigation;

import app.feature.AnalyticsLogger;
import app.feature.ClickEvents;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class BillingNavAction implements Function0<Unit> {

    public final int selector;
    public final NavController navigator;

    public BillingNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Unit invoke() {
        // Selectors 0 and 2 both pop the back stack, 1 opens the billing videos screen, and any
        // other value, negative ones included, opens the profile screen.
        switch (selector) {
            case 0: {
                navigator.popBackStack();
                break;
            }
            case 1: {
                Screen2.BillingVideos billingVideosScreen = Screen2.BillingVideos.INSTANCE;
                navigator.navigate(billingVideosScreen);
                AnalyticsLogger.logParameter(ClickEvents.billing_videos);
                break;
            }
            case 2: {
                navigator.popBackStack();
                break;
            }
            default: {
                Screen2.ProfileScreen profileScreen = Screen2.ProfileScreen.INSTANCE;
                navigator.navigate(profileScreen);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
