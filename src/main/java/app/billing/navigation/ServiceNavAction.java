/*
 * Sends a NavController to the service status screen or the help screen, chosen by an integer
 * fixed at construction.
 */
package app.billing.navigation;

import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ServiceNavAction implements Function0<Unit> {

    public final int selector;
    public final NavController navigator;

    public ServiceNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Unit invoke() {
        // Only 0 selects service status; every other value, for example 1 or 5, falls to the help
        // screen.
        switch (selector) {
            case 0: {
                Screen2.ServiceStatusScreen serviceStatusScreen = Screen2.ServiceStatusScreen.INSTANCE;
                navigator.navigate(serviceStatusScreen);
                break;
            }
            default: {
                Screen2.HelpScreen helpScreen = Screen2.HelpScreen.INSTANCE;
                navigator.navigate(helpScreen);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
