/*
 * Routes a tap on an alert notification. After a status check it opens the storm screen, the main
 * screen or the signed-out screen, then finishes itself. The main and signed-out targets carry
 * navigation_selection 12345 and an expiry five minutes ahead, which MainActivity.onResume checks
 * before opening the alerts view.
 */
package com.draratix.mobile.ui.common;

import common.Result;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.ui.storm.root.StormActivity;
import com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity;

import app.model.MaintenanceResponse;

import resources.ApiService;
import resources.Callback;

public class AlertsRedirectActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DraratixMobileApplication app = DraratixMobileApplication.getInstance();
        final ApiService apiService = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getApiService();

        //check for storm mode
        apiService.checkStatus(new Callback<MaintenanceResponse>() {
            @Override
            public void onResult(Result<MaintenanceResponse> result) {
                // Authentication is read when the status result arrives, not when the check
                // starts.
                boolean isAuthenticated = apiService.isAuthenticated();

                Intent newIntent;
                if(isAuthenticated) {
                    // A failed status check counts as storm mode off, and data is read only after
                    // isSuccess is true.
                    if(result.isSuccess() && result.data.stormModeActive) {
                        // The storm screen gets no navigation or expiry extras.
                        newIntent = new Intent(AlertsRedirectActivity.this, StormActivity.class);
                        startActivity(newIntent);
                        finish();
                        return;
                    }
                    newIntent = new Intent(AlertsRedirectActivity.this, MainActivity.class);
                }
                else {
                    newIntent = new Intent(AlertsRedirectActivity.this, UnauthenticatedActivity.class);
                    //Clear any activities above it from the stack
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                /* Set the expiration time for the intent to be handled.  After 5 minutes
                    the intent will be ignored.  */
                long expirationTime = System.currentTimeMillis() + 300000;

                newIntent.putExtra("com.draratix.mobile.activity.notification_expiry", expirationTime);
                // REORDER_TO_FRONT reuses a running MainActivity, whose onNewIntent takes over
                // these extras.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // 12345 is the showFragment case that opens the alerts tab and starts
                // AlertsActivity.
                newIntent.putExtra("com.draratix.mobile.activity.navigation_selection", 12345);
                startActivity(newIntent);
                finish();
            }
        });
    }
}
