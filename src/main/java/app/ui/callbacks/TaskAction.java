/*
 * Runs one of seven actions chosen by kind, casting target to the type that action needs, and
 * returns its result or A_2.a. Kind 0 builds a listener for the activity. Kind 1 passes the
 * negation of a flag to a callback. Kind 2 runs a nested function. Kind 5 sends three payment
 * intents through the object w2.a_2.a returns for the context. The remaining kinds return the
 * target's own result.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;

import com.draratix.mobile.ui.outage.report.ReportOutageActivity;

import app.feature.AppUtils;

import w9.A_2;

/**
 * Function that runs one of several actions on {@code target}, selected by {@code kind}.
 */
public final class TaskAction implements K9.a_2 {
  public final int kind;
  public final Object target;

  public TaskAction(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public Object a() {
    Object target = this.target;
    switch (kind) {
      case 0:
        int flags = ReportOutageActivity.DEFAULT_FLAGS;
        ReportOutageActivity activity = (ReportOutageActivity) target;
        return AppUtils.createListener(activity, new TaggedCallback(0, activity));
      case 1:
        M.c_2 toggle = (M.c_2) target;
        // The callback gets the opposite of L; this code itself does not change L.
        toggle.M.invoke(!toggle.L);
        return A_2.a;
      case 2:
        ((K9.a_2) target).a();
        return A_2.a;
      case 3:
        return ((d0.t4_2) target).c.g();
      case 4:
        return ((h0.k_2) target).S();
      case 5:
        w2.a_2 lm = w2.a_2.a((Context) target);
        lm.c(new Intent("payment-updated"));
        lm.c(new Intent("new-payment-updated"));
        lm.c(new Intent("payment-history-updated"));
        return A_2.a;
      default:
        // Every kind above 5 lands here, so target must then be a y.n0_2.
        return ((y.n0_2) target).b();
    }
  }
}
