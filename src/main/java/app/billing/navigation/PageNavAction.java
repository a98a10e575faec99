/*
 * Navigates a NavController to one of two screens, picked by an integer fixed at construction,
 * each time invoke runs.
 */
package app.billing.navigation;

import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PageNavAction implements Function0<Unit> {

    public final int selector;
    public final NavController navigator;

    public PageNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Unit invoke() {
        // Only 0 opens home; every other value, for example 1 or -1, opens the more screen.
        switch (selector) {
            case 0: {
                Screen2.HomeScreen homeScreen = Screen2.HomeScreen.INSTANCE;
                navigator.navigate(homeScreen);
                break;
            }
            default: {
                Screen2.MoreScreen moreScreen = Screen2.MoreScreen.INSTANCE;
                navigator.navigate(moreScreen);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
