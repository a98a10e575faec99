package app.billing.navigation;

import app.feature.AnalyticsLogger;
import app.feature.ClickEvents;
import app.navigation.core.NavController;
import functions.Action;
import results.Unit;

public final class ViewOutageNavAction implements Action {

    public final int selector;
    public final NavController navigator;

    public ViewOutageNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Object invoke() {
        // 0 pops back. Every other value opens the report outage dialog and logs
        // view_outage_press, not the report_outage_press used by ReportOutageNavAction.
        switch (selector) {
            case 0: {
                navigator.goBack();
                break;
            }
            default: {
                Screen2.ReportOutageDialog reportOutageDialog = new Screen2.ReportOutageDialog();
                NavController.navigate(navigator, reportOutageDialog, null, 6);
                AnalyticsLogger.logParameter(ClickEvents.view_outage_press);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
