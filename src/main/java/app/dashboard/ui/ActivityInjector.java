/*
 * Injects dependencies into a BaseHiltActivity once, when its context first becomes available. The
 * activity's constructor registers this listener. The activity's injected flag makes any later
 * callback do nothing.
 */
package app.dashboard.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draratix.mobile.ui.common.dialog.DebugSheetActivity;

public final class ActivityInjector implements OnContextAvailableListener {
    public ActivityInjector(BaseHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        BaseHiltActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before the casts, so if a cast throws, the flag stays set and
            // injection is not tried again.
            activity.injected = true;
            // Both casts throw unless generatedComponent() yields a DebugSheetActivityInjector and the activity
            // is a DebugSheetActivity.
            DebugSheetActivityInjector injector = (DebugSheetActivityInjector) activity.generatedComponent();
            DebugSheetActivity target = (DebugSheetActivity) activity;
            injector.injectDebugSheetActivity(target);
        }
    }

    public final BaseHiltActivity activity;
}
