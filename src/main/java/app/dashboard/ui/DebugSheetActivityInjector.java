package app.dashboard.ui;

import com.draratix.mobile.ui.common.dialog.DebugSheetActivity;

/** The activity component's entry point that injects the debug sheet activity. */
public interface DebugSheetActivityInjector {
    void injectDebugSheetActivity(DebugSheetActivity activity);
}
