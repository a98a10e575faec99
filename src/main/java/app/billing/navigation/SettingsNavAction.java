/*
 * Sends a NavController to the contact screen or the map screen, chosen by an integer fixed at
 * construction.
 */
package app.billing.navigation;

import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SettingsNavAction implements Function0<Unit> {

    public final int selector;
    public final NavController navigator;

    public SettingsNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Unit invoke() {
        // Only 0 selects contact us; every other value, for example 1, opens the map screen.
        switch (selector) {
            case 0: {
                Screen2.ContactUs contactScreen = Screen2.ContactUs.INSTANCE;
                navigator.navigate(contactScreen);
                break;
            }
            default: {
                Screen2.MapScreen mapScreen = Screen2.MapScreen.INSTANCE;
                navigator.navigate(mapScreen);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
