/*
 * Performs one navigation step from the service status area on a NavController, chosen by an
 * integer fixed at construction.
 */
package app.billing.navigation;

import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ServiceStatusNavAction implements Function0<Unit> {

    public final int selector;
    public final NavController navigator;

    public ServiceStatusNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Unit invoke() {
        // Selector 0 opens contact us, while 1 and 2 both pop the back stack.
        switch (selector) {
            case 0: {
                Screen2.ContactUs contactScreen = Screen2.ContactUs.INSTANCE;
                navigator.navigate(contactScreen);
                break;
            }
            case 1: {
                navigator.popBackStack();
                break;
            }
            case 2: {
                navigator.popBackStack();
                break;
            }
            // Any value other than 0, 1 or 2, for example 3 or -1, opens the service outage
            // screen.
            default: {
                Screen2.ServiceOutageScreen serviceOutageScreen = Screen2.ServiceOutageScreen.INSTANCE;
                navigator.navigate(serviceOutageScreen);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
