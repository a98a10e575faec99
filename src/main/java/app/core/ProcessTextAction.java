/*
 * Stored action that, when invoked with an h_2 value, passes its context, ResolveInfo, read-only
 * flag, text and range to ProcessTextSupport.launcher. It then calls close on that argument and
 * returns A_2.a.
 */
package app.core;

import android.content.Context;
import android.content.pm.ResolveInfo;

import e1.U_2;

import R.h_2;

import w9.A_2;

public final class ProcessTextAction implements K9.l {
    public final Context context;
    public final ResolveInfo resolveInfo;
    public final boolean shouldAllowReadOnlyMode;
    public final String text;
    public final long textRange;

    public ProcessTextAction(Context context, ResolveInfo resolveInfo, boolean z, String str, long j) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.shouldAllowReadOnlyMode = z;
        this.text = str;
        this.textRange = j;
    }

    @Override
    public final Object invoke(Object obj) {
        h_2 h_2Var = (h_2) obj;
        ProcessTextIntentLauncher launcher = ProcessTextSupport.launcher;
        Boolean readOnly = this.shouldAllowReadOnlyMode;
        // The launcher casts its fifth argument to U_2 and reads field a, so the raw long must be
        // wrapped first.
        U_2 range = new U_2(this.textRange);
        launcher.h(this.context, this.resolveInfo, readOnly, this.text, range);
        // close runs only after the launch call returns, and is skipped if the launch throws.
        h_2Var.close();
        return A_2.a;
    }
}
