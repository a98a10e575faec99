/*
 * Either leaves the current outage view or opens the report dialog, depending on an integer fixed
 * at construction.
 */
package app.billing.navigation;

import app.feature.AnalyticsLogger;
import app.feature.ClickEvents;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ViewOutageNavAction implements Function0<Unit> {

    public final int selector;
    public final NavController navigator;

    public ViewOutageNavAction(NavController controller, int index) {
        selector = index;
        navigator = controller;
    }

    @Override
    public Unit invoke() {
        // Only 0 pops the back stack; every other value opens the dialog.
        switch (selector) {
            case 0: {
                navigator.popBackStack();
                break;
            }
            default: {
                // A new dialog destination is created per call, and the press is logged only after
                // navigate returns.
                Screen2.ReportOutageDialog reportOutageDialog = new Screen2.ReportOutageDialog();
                navigator.navigate(reportOutageDialog);
                AnalyticsLogger.logParameter(ClickEvents.view_outage_press);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
