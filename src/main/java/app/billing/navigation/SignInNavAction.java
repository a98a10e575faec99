/*
 * Performs one navigation step from the sign-in area on a NavController, chosen by an integer
 * fixed at construction, logging a click event in two of the three branches.
 */
package app.billing.navigation;

import app.feature.AnalyticsLogger;
import app.feature.PhoneNumbers;
import app.feature.ClickEvents;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SignInNavAction implements Function0<Unit> {

    public final int selector;
    public final NavController navigator;

    public SignInNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Unit invoke() {
        switch (selector) {
            case 0: {
                // A fresh register destination is built on each call with the argument 0, and the
                // press is logged after navigating.
                Screen2.SignInRegisterScreen registerScreen = new Screen2.SignInRegisterScreen(0);
                navigator.navigate(registerScreen);
                AnalyticsLogger.logParameter(ClickEvents.sign_in_register_press);
                break;
            }
            case 1: {
                Screen2.MapScreen mapScreen = Screen2.MapScreen.INSTANCE;
                navigator.navigate(mapScreen);
                AnalyticsLogger.logParameter(PhoneNumbers.map);
                break;
            }
            // Any selector other than 0 or 1 opens the service screen without logging.
            default: {
                Screen2.ServiceScreen serviceScreen = Screen2.ServiceScreen.INSTANCE;
                navigator.navigate(serviceScreen);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
