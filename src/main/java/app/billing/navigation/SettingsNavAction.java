package app.billing.navigation;

import app.navigation.core.NavController;
import functions.Action;
import results.Unit;

public final class SettingsNavAction implements Action {

    public final int selector;
    public final NavController navigator;

    public SettingsNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Object invoke() {
        // 0 opens the contact screen. Every other value opens the map screen without the map event
        // that SignInNavAction logs.
        switch (selector) {
            case 0: {
                Screen2.ContactUs contactScreen = Screen2.ContactUs.INSTANCE;
                NavController.navigate(navigator, contactScreen, null, 6);
                break;
            }
            default: {
                Screen2.MapScreen mapScreen = Screen2.MapScreen.INSTANCE;
                NavController.navigate(navigator, mapScreen, null, 6);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
