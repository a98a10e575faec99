/*
 * Routes each switch on the alert preferences screen to the presenter by view id. Most cases
 * follow one pattern. Unless the activity flags the change as programmatic, the case marks the
 * presenter in progress and stores the switch state under that option's key. The key is a string
 * resource formatted with the opco code, or for a few options used as is. The 2131362105 case
 * differs: it consumes the programmatic flag, and on most flavors it asks for confirmation in a
 * dialog instead of saving directly. Unlisted ids are ignored.
 */
package app.alerts;

import app.feature.AppUtils;
import app.di.AppConfig;
import app.settings.Opco;

import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity;
import com.draratix.mobile.ui.more.alerts.BillEnrollCancelListener;
import com.draratix.mobile.ui.more.alerts.BillEnrollContinueListener;
import com.draratix.mobile.ui.more.alerts.BillUnenrollContinueListener;

public final class AlertToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final AlertPreferencesActivity activity;

    public AlertToggleListener(final AlertPreferencesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton toggle, final boolean isChecked)
    {
        // Ignore toggle changes until the preferences have been loaded
        if (activity.presenter.preferences == null) return;

        // Cases compare the switch's view id, so one listener instance can serve every switch on
        // the screen.
        switch (toggle.getId()) {
            case 2131362014:
                // Only the 2131362105 case resets programmaticChange; the other cases read it and
                // leave it set.
                if (!activity.programmaticChange) {
                    activity.presenter.setInProgress(true);
                    // Because the key is formatted with profile.getOpco().code, the same switch
                    // maps to a different programName per opco, and setPreference matches it
                    // case-insensitively.
                    activity.presenter.setPreference(activity.presenter.strings.getString(2132017442, activity.presenter.profile.getOpco().code), isChecked);
                }
                break;
            case 2131362017:
                if (!activity.programmaticChange) {
                    activity.presenter.setInProgress(true);
                    activity.presenter.setPreference(activity.presenter.strings.getString(2132017445, activity.presenter.profile.getOpco().code), isChecked);
                }
                break;
            case 2131362105:
                if (activity.programmaticChange) {
                    // Clearing the flag here means later switch changes count as user changes.
                    activity.programmaticChange = false;
                } else {
                    // BGE, and flavors for which AppUtils.isAceDplPepco is true, save directly in
                    // the else branch; all other flavors take this dialog path.
                    if (AppConfig.flavor != Opco.BGE && !AppUtils.isAceDplPepco()) {
                        if (isChecked) {
                            // An SMS-eligible account enrolls at once under the unformatted key,
                            // the same key loadPreferences checks before subscribing to email
                            // bills.
                            if (activity.presenter.settings != null && activity.presenter.settings.smsEligible) {
                                activity.presenter.setInProgress(true);
                                activity.presenter.setPreference(activity.getString(2132017443), true);
                            } else {
                                AppUtils.sendScreenView("AlertseBillEnrollPush");
                                // Without SMS eligibility nothing is saved here; the dialog's
                                // continue and cancel listeners decide, and setCancelable(false)
                                // makes the user pick one.
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle(activity.getString(2132017733));
                                builder.setMessage(activity.getString(2132017732));
                                builder.setPositiveButton(activity.getString(2132018258), new BillEnrollContinueListener(activity));
                                builder.setNegativeButton(activity.getString(2132018255), new BillEnrollCancelListener(activity));
                                builder.setCancelable(false);
                                builder.show();
                            }
                        } else {
                            // Switching off always asks for confirmation on these flavors, with
                            // only a continue button and no other way to dismiss.
                            AppUtils.sendScreenView("AlertseBillUnenrollPush");
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle(activity.getString(2132017735));
                            builder.setMessage(activity.getString(2132017734));
                            builder.setPositiveButton(activity.getString(2132018268), new BillUnenrollContinueListener(activity));
                            builder.setCancelable(false);
                            builder.show();
                        }
                    } else {
                        activity.presenter.setInProgress(true);
                        // Here the key is formatted with the opco code, unlike the unformatted key
                        // on the dialog path.
                        activity.presenter.setPreference(activity.presenter.strings.getString(2132017443, activity.presenter.profile.getOpco().code), isChecked);
                    }
                }
                break;
            case 2131362133:
                if (!activity.programmaticChange) {
                    activity.presenter.setInProgress(true);
                    activity.presenter.setPreference(activity.presenter.strings.getString(2132017444, activity.presenter.profile.getOpco().code), isChecked);
                }
                break;
            case 2131362342:
                if (!activity.programmaticChange) {
                    activity.presenter.setInProgress(true);
                    // This key comes from the activity's resources without the opco code, so it is
                    // the same for every opco.
                    activity.presenter.setPreference(activity.getString(2132017447), isChecked);
                }
                break;
            case 2131362404:
                if (!activity.programmaticChange) {
                    activity.presenter.setInProgress(true);
                    activity.presenter.setPreference(activity.presenter.strings.getString(2132017448, activity.presenter.profile.getOpco().code), isChecked);
                }
                break;
            case 2131362429:
                if (!activity.programmaticChange) {
                    activity.presenter.setInProgress(true);
                    // Key A holds the threshold entry. The wrapper around its input is enabled
                    // only while the switch is on, and switching off clears the stored threshold.
                    activity.presenter.setPreference(activity.presenter.getFeatureKeyA(), isChecked);
                    activity.thresholdWrapper.setEnabled(isChecked);
                    if (!isChecked) activity.presenter.setSelectedValue(null);
                }
                break;
            case 2131362516:
                if (!activity.programmaticChange) {
                    activity.presenter.setInProgress(true);
                    activity.presenter.setPreference(activity.presenter.strings.getString(2132017450, activity.presenter.profile.getOpco().code), isChecked);
                }
                break;
            case 2131362915:
                if (!activity.programmaticChange) {
                    activity.presenter.setInProgress(true);
                    activity.presenter.setPreference(activity.presenter.strings.getString(2132017451, activity.presenter.profile.getOpco().code), isChecked);
                    // True only when the screen was opened with enrollOutageNotifications and the
                    // switch is turned on; switching off clears it. loadPreferences logs the
                    // outage event after a successful save and resets it.
                    activity.presenter.enrollOutageFromIntent = activity.getIntent().getBooleanExtra("enrollOutageNotifications", false) && isChecked;
                }
                break;
            case 2131362985:
                if (!activity.programmaticChange) {
                    activity.presenter.setInProgress(true);
                    // Key B is the days-prior entry that loadPreferences fills from selectionId.
                    activity.presenter.setPreference(activity.presenter.getFeatureKeyB(), isChecked);
                }
                break;
            case 2131362992:
                if(!activity.programmaticChange) {
                    activity.presenter.setInProgress(true);
                    activity.presenter.setPreference(activity.presenter.strings.getString(2132017453, activity.presenter.profile.getOpco().code), isChecked);
                }
                break;
            case 2131362996:
                if(!activity.programmaticChange) {
                    activity.presenter.setInProgress(true);
                    activity.presenter.setPreference(activity.presenter.strings.getString(2132017454, activity.presenter.profile.getOpco().code), isChecked);
                }
                break;
            case 2131363008:
                if(!activity.programmaticChange) {
                    activity.presenter.setInProgress(true);
                    activity.presenter.setPreference(activity.presenter.strings.getString(2132017419, activity.presenter.profile.getOpco().code), isChecked);
                }
                break;
            case 2131363010:
                if(!activity.programmaticChange) {
                    activity.presenter.setInProgress(true);
                    activity.presenter.setPreference(activity.presenter.strings.getString(2132017421, activity.presenter.profile.getOpco().code), isChecked);
                }
                break;
            case 2131363012:
                if(!activity.programmaticChange) {
                    activity.presenter.setInProgress(true);
                    activity.presenter.setPreference(activity.getString(2132017455), isChecked);
                }
                break;
            case 2131363121:
                if(!activity.programmaticChange) {
                    activity.presenter.setInProgress(true);
                    activity.presenter.setPreference(activity.getString(2132017456), isChecked);
                }
                break;
            case 2131363160:
                if (!activity.programmaticChange) {
                    activity.presenter.setInProgress(true);
                    activity.presenter.setPreference(activity.presenter.strings.getString(2132017457, activity.presenter.profile.getOpco().code), isChecked);
                }
                break;
            case 2131363176:
                if (!activity.programmaticChange) {
                    activity.presenter.setInProgress(true);
                    activity.presenter.setPreference(activity.getString(2132017446), isChecked);
                }
                break;
            default:
                break;
        }
    }
}
