package app.dashboard.ui;

import app.activity.ActivityContext;
import app.contextaware.ContextAvailableListener;

import com.draratix.mobile.ui.common.dialog.DebugSheetActivity;

public final class ActivityInjector implements ContextAvailableListener {
    public ActivityInjector(BaseHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(ActivityContext context) {
        BaseHiltActivity activity = this.activity;
        // The injected flag makes this body run once per activity, even if the listener fires
        // again.
        if (!activity.injected) {
            activity.injected = true;
            // Both casts throw unless get() yields a DebugSheetActivityInjector and the activity
            // is a DebugSheetActivity.
            DebugSheetActivityInjector injector = (DebugSheetActivityInjector) activity.get();
            DebugSheetActivity target = (DebugSheetActivity) activity;
            injector.getClass();
        }
    }

    public final BaseHiltActivity activity;
}
