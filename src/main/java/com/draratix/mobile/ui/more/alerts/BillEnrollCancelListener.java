/*
 * Handles the cancel button of the bill enroll dialog: it logs the cancel and then unchecks the
 * bill enroll box on the activity.
 */
package com.draratix.mobile.ui.more.alerts;

import app.feature.AppUtils;
import feature.AlertsScreen;
import app.feature.AnalyticsLogger;

import android.content.DialogInterface;

public final class BillEnrollCancelListener implements DialogInterface.OnClickListener {

    public final AlertPreferencesActivity activity;

    public BillEnrollCancelListener(AlertPreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.sendScreenView("AlertseBillEnrollPushCancel");
        AnalyticsLogger.logEvent(AlertsScreen.INSTANCE, AlertsScreen.Event.bill_enroll_push_cancel);
        // The flag is raised first so the uncheck counts as a code-made change, as the property
        // callback does around its own setChecked.
        this.activity.programmaticChange = true;
        this.activity.billEnrollCheckBox.setChecked(false);
    }
}
