/*
 * Hosts the signed-in bottom-navigation screen, where showFragment swaps the fragment in
 * main_fragment_container among dashboard, billing, usage, outage and alerts. Other screens steer
 * it by putting navigation_selection, and optionally notification_expiry, on the intent.
 * onNewIntent stores that intent, and onResume consumes and removes those extras. Startup installs
 * the security provider, creates the notification channel and asks for notification permission.
 * Each resume may show a periodic security prompt and fetches the messaging token, and a failed
 * provider install is retried on resume through refreshNeeded.
 */
package com.draratix.mobile.ui.common;

import app.ui2.ListenableViewModel;

import app.billing.autopay.ResponseHandler3;

import app.dashboard.ui.InfoDialogFragment;

import app.dispatch.MainActivityAction;

import app.feature.StoreLinkClickListener;
import app.feature.StoreLinks;

import app.home.HomeFragment;

import app.billing.BillViewFragment;

import app.di.AppConfig;

import app.mobile.callbacks.FileContentsAdapter;

import app.channels.DefaultChannelFactory;

import app.notifications.NotificationSetup;

import app.settings.EnvironmentConfig;
import app.settings.Opco;
import app.settings.ProjectPrefix;
import app.settings.ServiceEnvironment;

import app.ui.binding.ActivityMainBinding;

import app.ui.handlers.BgeOutageStatusFragment;
import app.ui.handlers.OutageStatusFragment;

import app.ui2.BaseActivity;
import app.ui2.BaseFragment;

import app.usage.UsageFragment;

import app.more.ServiceFragment;

import resources.EffectProvider;
import resources.PaperlessService;
import resources.SessionHolder;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.more.alerts.AlertsActivity;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener,
        ProviderInstaller.ProviderInstallListener {

    public SessionHolder appSession;
    /**
     * Set by showFragment to true when the switch came from intent extras in onResume and false
     * for a tab tap.
     */
    public boolean keepSelection = false;

    public StoreLinks securityPrompt;
    public PaperlessService dataStore;
    /**
     * Set when the Play services error dialog returns request 1; onPostResume reads it and clears
     * it.
     */
    public boolean refreshNeeded;

    public BottomNavigationView bottomNav;

    public final boolean enabled = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityMainBinding binding = DataBindingUtil.<ActivityMainBinding>setContentView(this, R.layout.activity_main);

        bottomNav = binding.bottomNavigation;

        // This activity is the listener, so onProviderInstallFailed receives any failure.
        ProviderInstaller.installIfNeededAsync(this, this);

        // A null tint list shows the menu icons in their own colours.
        bottomNav.setItemIconTintList(null);
        bottomNav.setOnNavigationItemSelectedListener(this);
        setupToolbar();

        securityPrompt = new StoreLinks();

        dataStore = EffectProvider.provide();

        // Here we show a dialogue to inform the user that their password change was successful
        if (this.getIntent().getBooleanExtra("com.draratix.mobile.activity.show_password_changed", false)) {
            showMessage(getString(R.string.dashboard_password_changed));
        }
        else if (this.getIntent().getBooleanExtra("com.draratix.mobile.activity.show_2sv_enabled", false)) {
            // Reached only when the password flag is false; the else-if chain shows at most one of
            // the three messages per launch.
            new InfoDialogFragment(this,
                                   R.string.dialog_tfa_confirmation_success_title,
                                   R.string.dialog_tfa_confirmation_success_msg,
                                   null,
                                   R.drawable.ic_lock_success,
                                   true,
                                   null)
                    .show(this.getSupportFragmentManager(), "");
        }
        else if (this.getIntent().getBooleanExtra("com.draratix.mobile.activity.show_2sv_not_enabled", false)) {
            // Unlike the success dialog, this one carries a second button text and a
            // MainActivityAction with tag 1.
            new InfoDialogFragment(this,
                                   R.string.dialog_tfa_recommendation_title,
                                   R.string.dialog_tfa_recommendation_msg,
                                   R.string.tfa_authenticate_via_email_later,
                                   null,
                                   false,
                                   new MainActivityAction(1, this))
                    .show(this.getSupportFragmentManager(), "");
        }

        //Create android 8 (O) notification channel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Any exception from channel setup is printed and ignored, so a failure there does not
            // stop the screen from opening.
            try {
                NotificationManager notificationManager = (NotificationManager)
                        this.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationSetup.prepare();
                notificationManager.createNotificationChannel(DefaultChannelFactory.create());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                // Ask for permission to post notifications
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Registered in a field initializer, so registration happens at construction before onCreate
     * launches it; registerForActivityResult must be called before the activity is started.
     */
    public final ActivityResultLauncher<String> notificationPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new FileContentsAdapter()
    );

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is the code passed to showErrorDialogFragment in onProviderInstallFailed.
        if (requestCode == 1) {
            // Rerun the security provider install on the next resume
            refreshNeeded = true;
        }
    }

    @Override
    public final ListenableViewModel createViewModel() {
        return new ListenableViewModel();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, onResume would keep reading the old intent and miss the new
        // navigation extras.
        setIntent(intent);
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();

        // The flag is cleared even when no retry was needed, so one recovery result causes exactly
        // one retry.
        if (refreshNeeded) {
            ProviderInstaller.installIfNeededAsync(this, this);
        }

        refreshNeeded = false;
    }

    @Override
    public final void onResume() {
        super.onResume();

        Intent intent = getIntent();
        if (intent.hasExtra("com.draratix.mobile.activity.navigation_selection")) {
            // The dashboard fallback applies only if the extra is present but holds no int.
            int item = intent.getIntExtra("com.draratix.mobile.activity.navigation_selection", R.id.navigation_dashboard);
            if(intent.hasExtra("com.draratix.mobile.activity.notification_expiry")) {
                long currentTime = System.currentTimeMillis();
                long expiryTime = intent.getLongExtra("com.draratix.mobile.activity.notification_expiry", currentTime);

                /*Call showFragment only if the expiry time is in the future.
                 * The expiry time is set when the user has clicked/tapped a notification. */
                if(currentTime < expiryTime) {
                    // Example: an alert tapped at time T sets expiry T+300000; resuming at
                    // T+400000 fails the test, so the tab is not switched, though the extras are
                    // still removed.
                    showFragment(item, true);
                }

                // Removed whether shown or not, so a later resume cannot replay an old
                // notification.
                intent.removeExtra("com.draratix.mobile.activity.notification_expiry");
            }
            else {
                /*Call showFragment if there is no notification expiration time.
                 * */
                showFragment(item, true);
            }

            // Removing the selection and storing the intent again keeps the next resume from
            // switching tabs a second time.
            intent.removeExtra("com.draratix.mobile.activity.navigation_selection");
            setIntent(intent);
        }

        DraratixMobileApplication app = DraratixMobileApplication.getInstance();
        this.appSession = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getSessionHolder();

        // The container's current fragment decides below whether the security prompt may show; it
        // is null before any fragment has been added.
        Fragment outageStatusFragment = this.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
        List<ProjectPrefix> types = EnvironmentConfig.alertTypes;
        ServiceEnvironment environment = ServiceEnvironment.DEV;

        // Prompt again at most every 180 days
        if (DraratixMobileApplication.ApplicationAccessors.getServices().getLoginCount() >= 2
            && (DraratixMobileApplication.ApplicationAccessors.getServices().getSecurityPromptTime() == 0
                || (System.currentTimeMillis()
                    - DraratixMobileApplication.ApplicationAccessors.getServices().getSecurityPromptTime()) > (30L * 24L * 3600L * 1000L * 6L))
            && outageStatusFragment != null && !(outageStatusFragment instanceof OutageStatusFragment)) {
            // The prompt needs at least two logins and either no earlier prompt (time 0) or more
            // than 30×24×3600×1000×6 = 15,552,000,000 ms since the last one; the long literals
            // keep that product from overflowing int. It is skipped while an OutageStatusFragment
            // or no fragment is shown.
            StoreLinks linkHandler = this.securityPrompt;
            // The time is recorded and the count zeroed before the dialog appears, so the prompt
            // counts as shown whichever button is pressed.
            DraratixMobileApplication.ApplicationAccessors.getServices().setSecurityPromptTime(System.currentTimeMillis());
            DraratixMobileApplication.ApplicationAccessors.getServices().setLoginCount(0); //Reset the count.
            AlertDialog.Builder builder =  new AlertDialog.Builder(this);
            builder.setTitle(this.getString(R.string.dialog_security_enhancement_title, AppConfig.flavor));
            builder.setMessage(this.getString(R.string.dialog_security_enhancement_message, AppConfig.flavor));
            // StoreLinkClickListener receives the StoreLinks instance created in onCreate.
            builder.setPositiveButton(this.getString(R.string.set_up_now), new StoreLinkClickListener(linkHandler, this));
            builder.setNegativeButton(this.getString(R.string.NO), null);
            builder.setCancelable(false);
            builder.show();
        }

        this.dataStore = EffectProvider.provide();

        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // Requested on every resume; the completion handler gets this activity and tag 6.
        messaging.getToken().addOnCompleteListener(new ResponseHandler3(6, this));
    }

    /** A tap on a tab shows its fragment; the bar moves by itself. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true tells the bar to mark the tapped item selected, and passing false means
        // showFragment does not move the bar itself.
        showFragment(item.getItemId(), false);
        return true;
    }

    @Override
    public void onProviderInstalled() {
    }

    /** A recoverable failure offers Play services' fix; its result (request 1) retries on resume. */
    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        if (availability.isUserResolvableError(errorCode)) {
            // Errors the user cannot resolve get no dialog and therefore no retry.
            availability.showErrorDialogFragment(this, errorCode, 1);
        }
    }

    public final void showFragment(int itemId, boolean fromNotification) {
        keepSelection = fromNotification;
        FragmentManager manager = this.getSupportFragmentManager();
        Fragment fragmentInSession = manager.findFragmentById(R.id.main_fragment_container);
        BaseFragment initialFragment = null;

        // Each case builds a fragment only when the container does not already hold that type, so
        // reselecting the current tab keeps its state.
        switch (itemId) {
            case R.id.navigation_dashboard: {
                if (!(fragmentInSession instanceof HomeFragment)) {
                    initialFragment = new HomeFragment();
                    setTitle(getString(R.string.dashboard_title));
                }
                break;
            }

            case R.id.navigation_billing: {
                if (!(fragmentInSession instanceof BillViewFragment)) {
                    initialFragment = new BillViewFragment();
                    setTitle(getString(R.string.billing_title));
                }
                break;
            }

            case R.id.navigation_usage: {
                if (!(fragmentInSession instanceof UsageFragment)) {
                    initialFragment = new UsageFragment();
                    setTitle(getString(R.string.usage_title));
                }
                break;
            }

            case R.id.navigation_outage_status: {
                if (!(fragmentInSession instanceof OutageStatusFragment)) {
                    // The outage tab uses a different fragment class for one app flavor.
                    if (AppConfig.flavor == Opco.BGE) {
                        initialFragment = new BgeOutageStatusFragment();
                    } else {
                        initialFragment = new OutageStatusFragment();
                    }
                    setTitle(getString(R.string.outage_status_title));
                }
                break;
            }

            // Opened from an alert notification
            case 12345: {
                if (!(fragmentInSession instanceof ServiceFragment)) {
                    initialFragment = new ServiceFragment();
                    setTitle(getString(R.string.alerts_title));
                }

                // AlertsActivity opens even when the alerts fragment is already showing, and
                // itemId is switched to the alerts tab so the bar highlights it below.
                startActivity(new Intent(MainActivity.this, AlertsActivity.class));
                itemId = R.id.navigation_alerts;
                break;
            }

            case R.id.navigation_alerts: {
                if (!(fragmentInSession instanceof ServiceFragment)) {
                    initialFragment = new ServiceFragment();
                    setTitle(getString(R.string.alerts_title));
                }
                break;
            }

        }

        // Unknown ids, and tabs already showing, leave the container and the bar unchanged.
        if (null != initialFragment) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.main_fragment_container, initialFragment, null);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();

            if (fromNotification) {
                // Detaching the listener stops setSelectedItemId from calling
                // onNavigationItemSelected and running showFragment a second time.
                bottomNav.setOnNavigationItemSelectedListener(null);
                bottomNav.setSelectedItemId(itemId);
                bottomNav.setOnNavigationItemSelectedListener(this);
            }
        }
    }
}
