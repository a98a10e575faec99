package app.billing.navigation;

import app.feature.AnalyticsLogger;
import app.feature.ClickEvents;
import app.navigation.core.NavController;
import functions.Action;
import results.Unit;

public final class ReportOutageNavAction implements Action {

    public final int selector;
    public final NavController navigator;

    public ReportOutageNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Object invoke() {
        // 0 opens service requests, 1 opens the report outage dialog, and any other value pops
        // back.
        switch (selector) {
            case 0: {
                Screen2.ServiceRequestScreen serviceRequestScreen = Screen2.ServiceRequestScreen.INSTANCE;
                NavController.navigate(navigator, serviceRequestScreen, null, 6);
                break;
            }
            case 1: {
                // A new dialog destination is built on every press, unlike the shared screen
                // instances.
                Screen2.ReportOutageDialog reportOutageDialog = new Screen2.ReportOutageDialog();
                NavController.navigate(navigator, reportOutageDialog, null, 6);
                // Logged only after navigation returns.
                AnalyticsLogger.logParameter(ClickEvents.report_outage_press);
                break;
            }
            default: {
                navigator.goBack();
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
