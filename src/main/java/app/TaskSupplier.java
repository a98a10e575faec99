package app;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;
import android.util.Log;

import analytics.AnalyticsRoot;
import analytics.AnalyticsTracker;
import app.api.BillRepository;
import com.draratix.mobile.DraratixMobileApplication;
import com.google.android.gms.internal.gtm.zzbx;
import app.di.AppConfig;
import functions.Action;
import resources.EffectProvider;
import results.Unit;
import saveable.SaveableHolder;
import saveable.Saver;
import savedstate.RegistryObserver;
import savedstate.RegistryOwner;
import app.settings.EnvironmentConfig;
import app.settings.ProjectPrefix;
import app.settings.ServiceEnvironment;
import textui.OptionsCompat;
import tracking.TrackerHost;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Builds or performs something for each kind. Checked exceptions are rethrown unchanged through
 * rethrow.
 */
public final class TaskSupplier implements Action {
    public final int kind;
    public final Object target;

    public TaskSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // functions.Action
    public final Object get() {
        try {
            switch (this.kind) {
                case 0:
                    return Float.valueOf((float) ((ScrollLayoutNode) this.target).state.value.intValue());
                case 1:
                    DraratixMobileApplication application = (DraratixMobileApplication) this.target;
                    DraratixMobileApplication current = DraratixMobileApplication.instance;
                    ArrayList callbacks = AnalyticsRoot.callbacks;
                    TrackerHost trackerHost = zzbx.zzg(application).zzc();
                    List<ProjectPrefix> list = EnvironmentConfig.alertTypes;
                    ServiceEnvironment environment = ServiceEnvironment.DEV;
                    // The tracker ID depends on the current brand's ordinal. An ordinal outside 0
                    // to 5 throws NoWhenBranchMatchedException.
                    int ordinal = EnvironmentConfig.currentBrand.ordinal();
                    String str;
                    switch (ordinal) {
                        case 0:
                            str = "UA-00000000-1";
                            break;
                        case 1:
                            str = "UA-00000000-3";
                            break;
                        case 2:
                            str = "UA-00000000-2";
                            break;
                        case 3:
                            str = "UA-00000000-14";
                            break;
                        case 4:
                            str = "UA-00000000-15";
                            break;
                        case 5:
                            str = "UA-00000000-13";
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    AnalyticsTracker tracker;
                    // The tracker is created and initialised while holding the host's lock, so
                    // these two steps stay together.
                    synchronized (trackerHost) {
                        tracker = new AnalyticsTracker((zzbx) trackerHost.client, str);
                        tracker.zzW();
                    }
                    // The app name and app ID are set after the lock is released, then the tracker
                    // is marked active.
                    tracker.set("&an", AppConfig.flavor.displayName);
                    tracker.set("&aid", "com.example.mobile");
                    tracker.active = true;
                    return tracker;
                case 2:
                    RegistryOwner registryOwner = (RegistryOwner) this.target;
                    registryOwner.getLifecycle().a(new RegistryObserver(registryOwner));
                    return Unit.INSTANCE;
                case 3:
                    PendingIntent actionIntent = ((RemoteAction) this.target).getActionIntent();
                    // On API 34 and up, the intent is sent with options and a cancellation is only
                    // logged. Below 34, CanceledException leaves get() through rethrow.
                    if (Build.VERSION.SDK_INT >= 34) {
                        try {
                            actionIntent.send(OptionsCompat.prepare(ActivityOptions.makeBasic()).toBundle());
                        } catch (PendingIntent.CanceledException e) {
                            Log.e("TextClassification", "error sending pendingIntent: " + actionIntent + " error: " + e);
                        }
                    } else {
                        actionIntent.send();
                    }
                    return Unit.INSTANCE;
                case 4:
                    return androidx.lifecycle.K_2.c((androidx.lifecycle.X_2) this.target);
                case 5:
                    SaveableHolder holder = (SaveableHolder) this.target;
                    Saver saver = holder.saver;
                    Object obj = holder.value;
                    // The value must be set before saving; null throws IllegalArgumentException.
                    if (obj != null) {
                        return saver.save(holder, obj);
                    }
                    throw new IllegalArgumentException("Value should be initialized");
                default:
                    ((EffectProvider) this.target).getClass();
                    return new BillRepository();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
