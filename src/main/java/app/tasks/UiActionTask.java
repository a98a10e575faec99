/*
 * Runs one of four actions on the target, picked by type, casting target to what each case needs,
 * so a mismatched target throws ClassCastException. Case 0 passes the Context and a new holder to
 * a static routine, case 1 runs two traced steps then clears a flag, case 2 calls a static update,
 * and any other type calls performAction.
 */
package app.tasks;

import install.InstallResultHolder;

import android.content.Context;
import android.os.Trace;

import semantics.SemanticsHelper;

import actions.ActionHandler;

import results.Unit;

/** Runs one of several actions on {@code target}, chosen by {@code type}. */
public final class UiActionTask implements Runnable {
    public final int type;
    public final Object target;

    public UiActionTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                final InstallResultHolder installResultHolder = new InstallResultHolder();
                androidx.profileinstaller.c_2.b((Context) target, installResultHolder, androidx.profileinstaller.c_2.a, false);
                return;
            case 1:
                final androidx.compose.ui.platform.c_2 composeView = (androidx.compose.ui.platform.c_2) target;

                Trace.beginSection("measureAndLayout");
                // The finally block ends the trace section even if the step throws, keeping begin
                // and end paired on this thread.
                try {
                    composeView.d.w(true);
                    final Unit unit = Unit.INSTANCE;
                } finally {
                    Trace.endSection();
                }

                Trace.beginSection("checkForSemanticsChanges");
                try {
                    composeView.n();
                } finally {
                    Trace.endSection();
                }

                // Reached only if both steps return normally; if either throws, the flag keeps its
                // value.
                composeView.L = false;
                return;
            case 2:
                SemanticsHelper.update((SemanticsHelper) target);
                return;
            default:
                ((ActionHandler) target).performAction();
        }
    }
}
