package app.billing.navigation;

import app.navigation.core.NavController;
import functions.Action;
import results.Unit;

/**
 * Click handler whose selector picks the destination; the navigator is captured once at
 * construction and reused on every invoke.
 */
public final class PageNavAction implements Action {

    public final int selector;
    public final NavController navigator;

    public PageNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Object invoke() {
        // Selector 0 opens the home screen; every other value, negatives included, opens the more
        // screen.
        switch (selector) {
            case 0: {
                Screen2.HomeScreen homeScreen = Screen2.HomeScreen.INSTANCE;
                NavController.navigate(navigator, homeScreen, null, 6);
                break;
            }
            default: {
                Screen2.MoreScreen moreScreen = Screen2.MoreScreen.INSTANCE;
                NavController.navigate(navigator, moreScreen, null, 6);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
