/*
 * Starts an explicit PROCESS_TEXT activity in the resolved app. It passes the selected slice of
 * the text and the read-only flag as extras.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import e1.U_2;

import w9.A_2;

public final class ProcessTextIntentLauncher implements K9.s_2 {
    @Override
    public final Object h(Object contextArg, Object resolveInfoArg, Object readOnlyArg, Object textArg, Object rangeArg) {
        Context context = (Context) contextArg;
        ResolveInfo resolveInfo = (ResolveInfo) resolveInfoArg;
        boolean readOnly = (Boolean) readOnlyArg;
        CharSequence text = (CharSequence) textArg;
        long range = ((U_2) rangeArg).a;
        // The bounds come from U_2.f and U_2.e on the range, and subSequence throws if they are
        // reversed or fall outside the text.
        String selectedText = text.subSequence(U_2.f(range), U_2.e(range)).toString();
        Intent intent = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain")
                .putExtra("android.intent.extra.PROCESS_TEXT_READONLY", readOnly);
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        // Naming the package and class makes the intent explicit, so only that activity can
        // receive it.
        Intent targetIntent = intent.setClassName(activityInfo.packageName, activityInfo.name);
        targetIntent.putExtra("android.intent.extra.PROCESS_TEXT", selectedText);
        context.startActivity(targetIntent);
        return A_2.a;
    }
}
