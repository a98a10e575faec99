/*
 * Handles the continue button of the bill enroll dialog: it logs the choice, turns the bill enroll
 * preference on in the presenter, and sets canEnrollPush.
 */
package com.draratix.mobile.ui.more.alerts;

import app.feature.AppUtils;
import app.alerts.AlertPreferencesPresenter;
import feature.AlertsScreen;
import app.feature.AnalyticsLogger;

import android.content.DialogInterface;

public final class BillEnrollContinueListener implements DialogInterface.OnClickListener {

    public final AlertPreferencesActivity activity;

    public BillEnrollContinueListener(AlertPreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.sendScreenView("AlertseBillEnrollPushContinue");
        AnalyticsLogger.logEvent(AlertsScreen.INSTANCE, AlertsScreen.Event.bill_enroll_push_continue);
        ((AlertPreferencesPresenter) this.activity.viewModel).setPreference(this.activity.getString(2132017443), true);
        AlertPreferencesPresenter presenter = (AlertPreferencesPresenter) this.activity.viewModel;
        boolean enable = true;
        presenter.canEnrollPush = enable;
        // Raising 922 makes the activity's property callback recompute the save button, which the
        // new preference may now enable.
        presenter.notifyPropertyChanged(607);
        presenter.notifyPropertyChanged(922);
    }
}
