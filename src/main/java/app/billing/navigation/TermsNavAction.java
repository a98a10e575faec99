/*
 * Opens the payment terms destination with a title and URL captured at construction, logging a
 * view event each time invoke runs.
 */
package app.billing.navigation;

import app.feature.AnalyticsLogger;
import app.feature.TermsAnalytics;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class TermsNavAction implements Function0<Unit> {

    public final NavController navigator;
    public final String title;
    public final String url;

    public TermsNavAction(NavController controller, String title, String url) {
        navigator = controller;
        this.title = title;
        this.url = url;
    }

    @Override
    public Unit invoke() {
        // The event is logged before navigation, and a new destination object carries the stored
        // title and url on every call.
        AnalyticsLogger.logParameter(TermsAnalytics.TermsEvents.view_terms);
        Screen2.PaymentTerms terms = new Screen2.PaymentTerms(title, url);
        navigator.navigate(terms);

        return Unit.INSTANCE;
    }

}
