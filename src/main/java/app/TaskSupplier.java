/*
 * Runs one task per kind against a stored target. The tasks read scroll state, build a tracker,
 * register a saved-state observer, fire a remote action's intent, save a holder's value or create
 * a repository. The whole switch sits in a try whose catch hands any throwable to rethrow, so
 * checked exceptions leave get unchecked.
 */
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
                    return new TrackerFactory((DraratixMobileApplication) this.target).invoke();
                case 2:
                    RegistryOwner registryOwner = (RegistryOwner) this.target;
                    // Each call adds a new RegistryObserver, so calling it twice registers two
                    // observers.
                    registryOwner.getLifecycle().a(new RegistryObserver(registryOwner));
                    return Unit.INSTANCE;
                case 3:
                    PendingIntent actionIntent = ((RemoteAction) this.target).getActionIntent();
                    // On SDK 34 and later, the intent is sent with an options bundle, and a
                    // cancelled intent is only logged. On older versions, a CanceledException
                    // reaches the outer catch and is rethrown.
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
                    // A null value cannot be saved, so it is rejected with
                    // IllegalArgumentException before the saver runs.
                    if (obj != null) {
                        return saver.save(holder, obj);
                    }
                    throw new IllegalArgumentException("Value should be initialized");
                // getClass only throws on a null target; the new BillRepository does not use the
                // target.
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
        // The cast is erased, so the original throwable is thrown unchanged. The return type only
        // lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
