package app.billing.navigation;

import app.feature.AnalyticsLogger;
import app.feature.PhoneNumbers;
import app.feature.ClickEvents;
import app.navigation.core.NavController;
import functions.Action;
import results.Unit;

/**
 * One action class serves several sign-in buttons, which differ only by selector.
 */
public final class SignInNavAction implements Action {

    public final int selector;
    public final NavController navigator;

    public SignInNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Object invoke() {
        // Each branch navigates before logging, so the event is skipped if navigate throws. Any
        // selector other than 0 or 1 opens the service screen and logs nothing.
        switch (selector) {
            case 0: {
                Screen2.SignInRegisterScreen registerScreen = new Screen2.SignInRegisterScreen(0);
                NavController.navigate(navigator, registerScreen, null, 6);
                AnalyticsLogger.logParameter(ClickEvents.sign_in_register_press);
                break;
            }
            case 1: {
                Screen2.MapScreen mapScreen = Screen2.MapScreen.INSTANCE;
                NavController.navigate(navigator, mapScreen, null, 6);
                AnalyticsLogger.logParameter(PhoneNumbers.map);
                break;
            }
            default: {
                Screen2.ServiceScreen serviceScreen = Screen2.ServiceScreen.INSTANCE;
                NavController.navigate(navigator, serviceScreen, null, 6);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
