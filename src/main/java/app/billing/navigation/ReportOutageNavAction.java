/*
 * Performs one step of the report-outage flow on a NavController, selected by an integer fixed at
 * construction.
 */
package app.billing.navigation;

import app.feature.AnalyticsLogger;
import app.feature.ClickEvents;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ReportOutageNavAction implements Function0<Unit> {

    public final int selector;
    public final NavController navigator;

    public ReportOutageNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Unit invoke() {
        // Selector 0 opens the service request screen, 1 opens the report dialog, and any other
        // value pops the back stack.
        switch (selector) {
            case 0: {
                Screen2.ServiceRequestScreen serviceRequestScreen = Screen2.ServiceRequestScreen.INSTANCE;
                navigator.navigate(serviceRequestScreen);
                break;
            }
            case 1: {
                // A new dialog destination is built on each call, unlike the shared INSTANCE
                // objects used for other screens; the press event is logged after navigating.
                Screen2.ReportOutageDialog reportOutageDialog = new Screen2.ReportOutageDialog();
                navigator.navigate(reportOutageDialog);
                AnalyticsLogger.logParameter(ClickEvents.report_outage_press);
                break;
            }
            default: {
                navigator.popBackStack();
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
