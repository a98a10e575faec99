package app.billing.navigation;

import app.navigation.core.NavController;
import functions.Action;
import results.Unit;

public final class ServiceNavAction implements Action {

    public final int selector;
    public final NavController navigator;

    public ServiceNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Object invoke() {
        // 0 opens service status; every other value, negatives included, opens help. Neither path
        // logs an analytics event.
        switch (selector) {
            case 0: {
                Screen2.ServiceStatusScreen serviceStatusScreen = Screen2.ServiceStatusScreen.INSTANCE;
                NavController.navigate(navigator, serviceStatusScreen, null, 6);
                break;
            }
            default: {
                Screen2.HelpScreen helpScreen = Screen2.HelpScreen.INSTANCE;
                NavController.navigate(navigator, helpScreen, null, 6);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
