/*
 * Handles the continue button of the bill unenroll dialog: it logs the choice, then marks work in
 * progress before turning the bill enroll preference off in the presenter, so the busy state is
 * set first.
 */
package com.draratix.mobile.ui.more.alerts;

import app.feature.AppUtils;
import app.alerts.AlertPreferencesPresenter;
import feature.AlertsScreen;
import app.feature.AnalyticsLogger;

import android.content.DialogInterface;

public final class BillUnenrollContinueListener implements DialogInterface.OnClickListener {

    public final AlertPreferencesActivity activity;

    public BillUnenrollContinueListener(AlertPreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.sendScreenView("AlertseBillUnenrollPushContinue");
        AnalyticsLogger.logEvent(AlertsScreen.INSTANCE, AlertsScreen.Event.bill_unenroll_push_continue);
        ((AlertPreferencesPresenter) this.activity.viewModel).setInProgress(true);
        ((AlertPreferencesPresenter) this.activity.viewModel).setPreference(this.activity.getString(2132017443), false);
    }
}
