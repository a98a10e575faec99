/*
 * Routes a launcher shortcut. After a status check it opens the storm screen, or rebuilds the task
 * around the main or signed-out screen with extras that pick a tab. The shortcutAction extra
 * chooses the target: 1 is billing, 2 is outage and 4 is usage, while any other value opens only
 * the base screen. When signed out, the outage shortcut instead stacks a deep-link view above the
 * sign-in screen.
 */
package com.draratix.mobile.ui.common;

import common.Result;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.storm.root.StormActivity;
import com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.MaintenanceResponse;

import resources.ApiService;
import resources.Callback;

public class ShortcutRedirectActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DraratixMobileApplication app = DraratixMobileApplication.getInstance();
        final ApiService apiService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getApiService();

        // 0 when the extra is missing, which matches no case and opens the base screen alone.
        int shortcut = this.getIntent().getIntExtra("shortcutAction", 0);

        //check for storm mode
        apiService.checkStatus(new Callback<MaintenanceResponse>() {
            @Override
            public void onResult(Result<MaintenanceResponse> result) {
                // A failed status check is treated as storm mode off, the same rule
                // AlertsRedirectActivity follows.
                if(!(result.isSuccess() && result.data.stormModeActive)) {
                    List<Intent> intents = new ArrayList<>();

                    Intent newIntent;
                    if(apiService.isAuthenticated()) {
                        newIntent = new Intent(ShortcutRedirectActivity.this, MainActivity.class);
                    }
                    else {
                        newIntent = new Intent(ShortcutRedirectActivity.this, UnauthenticatedActivity.class);
                    }
                    //clear back stack and start home activity.
                    newIntent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The list holds a reference to newIntent, so extras put on it in the switch
                    // below still reach the started intent.
                    intents.add(newIntent);

                    // Add additional intents to direct user exactly to desired screen:
                    switch(shortcut) {
                        case 2: {
                            if (apiService.isAuthenticated()) {
                                // navigation_selection is the extra MainActivity.onResume reads to
                                // open the tab.
                                newIntent.putExtra("com.draratix.mobile.activity.navigation_selection",
                                        R.id.navigation_outage_status);
                                newIntent.putExtra("shortcutAction", 2);
                            } else {
                                // When signed out, a deep-link VIEW intent is stacked above
                                // UnauthenticatedActivity. startActivities puts it on top, with
                                // the sign-in screen behind it.
                                // Stop-gap: the signed-out report route is named by its name (no file holds navigation.Screens).
                                Uri link = Uri.parse(DraratixMobileApplication.deepLinkBaseUrl + "/"
                                        + "ValidateReportOutage" + "?isReport=true");
                                intents.add(new Intent(Intent.ACTION_VIEW, link));
                            }
                            break;
                        }
                        case 1: {
                            // Billing and usage set these extras even when signed out, in which
                            // case they are put on the UnauthenticatedActivity intent.
                            newIntent.putExtra("com.draratix.mobile.activity.navigation_selection",
                                    R.id.navigation_billing);
                            newIntent.putExtra("shortcutAction", 1);
                            break;
                        }
                        case 4: {
                            newIntent.putExtra("com.draratix.mobile.activity.navigation_selection",
                                    R.id.navigation_usage);
                            newIntent.putExtra("shortcutAction", 4);
                            break;
                        }
                        default:

                    }
                    if (intents.isEmpty()) {
                        throw new IllegalStateException("No intents added to TaskStackBuilder; " +
                                "cannot startActivities");
                    }

                    // The array is sized to the list, so toArray fills it in place and returns it.
                    Intent[] arrayOfIntents = new Intent[intents.size()];

                    // Only the first, bottom intent gets CLEAR_TASK and TASK_ON_HOME, so the old
                    // task is wiped and Back from the base screen leads home; a copy is made so
                    // the listed intent keeps its flags.
                    Intent intent = intents.toArray(arrayOfIntents)[0];
                    // Add new flags to start new activity
                    arrayOfIntents[0] = new Intent(intent).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

                    // Later intents start above the first in array order, which puts the deep link
                    // on top.
                    startActivities(arrayOfIntents, null);
                    finish();
                }
                else {
                    // Storm mode ignores the shortcut and opens StormActivity with no extras.
                    Intent newIntent = new Intent(ShortcutRedirectActivity.this,
                            StormActivity.class);
                    startActivity(newIntent);
                    finish();
                }
            }
        });
    }
}
