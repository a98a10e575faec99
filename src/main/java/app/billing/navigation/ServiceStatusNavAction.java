package app.billing.navigation;

import app.navigation.core.NavController;
import functions.Action;
import results.Unit;

public final class ServiceStatusNavAction implements Action {

    public final int selector;
    public final NavController navigator;

    public ServiceStatusNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Object invoke() {
        // 0 opens contact, 1 and 2 both pop back, and any other value opens the service outage
        // screen. Nothing is logged here.
        switch (selector) {
            case 0: {
                Screen2.ContactUs contactScreen = Screen2.ContactUs.INSTANCE;
                NavController.navigate(navigator, contactScreen, null, 6);
                break;
            }
            case 1: {
                navigator.goBack();
                break;
            }
            case 2: {
                navigator.goBack();
                break;
            }
            default: {
                Screen2.ServiceOutageScreen serviceOutageScreen = Screen2.ServiceOutageScreen.INSTANCE;
                NavController.navigate(navigator, serviceOutageScreen, null, 6);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
