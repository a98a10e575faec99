/*
 * Runs one of three jobs chosen by kind. 0 fails a task with a TIMEOUT IOException and logs a
 * warning when b accepts it. 1 copies the controller's k into f. Any other value starts up an
 * H2_2: it builds and stores its components in a fixed order and marks it ready with m. It then
 * prunes stale trigger_uris rows, records a first-use time if none is set, and calls E.
 */
package app.messaging.ipc;

import U6.A2_2;
import U6.E0_2;
import U6.G_2;
import U6.H2_2;
import U6.L_2;
import U6.N1_2;
import U6.O1_2;
import U6.O2_2;
import U6.V_2;
import U6.Z2;
import U6.e0_2;
import U6.l0_2;
import U6.l2_2;
import U6.p0_2;
import U6.r0_2;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;

/**
 * Runnable performing one of several tasks selected by {@code kind}.
 */
public final class RunnableTask implements Runnable {
  public final int kind;
  public final Object target;

  public RunnableTask(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Fixes kind to 2, which the switch handles in its default branch, so target is always an H2_2
   * here.
   */
  public RunnableTask(H2_2 h2, O2_2 o2) {
    kind = 2;
    target = h2;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0:
        IOException cause = new IOException("TIMEOUT");
        Z6.h_2 task = (Z6.h_2) target;
        if (task.b(cause)) {
          Log.w("Rpc", "No response");
        }
        break;
      case 1:
        O1_2 controller = (O1_2) target;
        controller.f = controller.k;
        break;
      default:
        H2_2 h2 = (H2_2) target;
        // Each component is created and has s() called before it is stored on h2, in this order.
        // Reordering changes which h2 fields are already set when a later constructor runs.
        h2.e().n();
        h2.k = new p0_2(h2);
        U6.l db = new U6.l(h2);
        db.s();
        h2.c = db;
        U6.g_2 net = h2.Q();
        r0_2 hub = h2.a;
        E6.l.i(hub);
        net.e = hub;
        l2_2 runtime = new l2_2(h2);
        runtime.s();
        h2.i = runtime;
        Z2 uploader = new Z2(h2);
        uploader.s();
        h2.f = uploader;
        N1_2 scheduler = new N1_2(h2);
        scheduler.s();
        h2.h = scheduler;
        A2_2 processor = new A2_2(h2);
        processor.s();
        h2.e = processor;
        h2.d = new e0_2(h2);
        // r and s are compared only after all components exist. A mismatch is logged, and startup
        // goes on.
        if (h2.r != h2.s) {
          V_2 logger = h2.d();
          Integer first = h2.r;
          Integer second = h2.s;
          logger.g.c("Not all upload components initialized", first, second);
        }
        h2.m = true;
        h2.e().n();
        U6.l db2 = h2.c;
        H2_2.p(db2);
        db2.x0();
        U6.l db3 = h2.c;
        H2_2.p(db3);
        db3.n();
        db3.r();
        // Pruning runs only when Y() holds and the G_2.h0 window is nonzero, so a zero window
        // keeps every row.
        if (db3.Y()) {
          L_2<Long> aspect = G_2.h0;
          if (aspect.a(null).longValue() != 0) {
            SQLiteDatabase database = db3.u();
            ((E0_2) db3.b).n.getClass();
            long now = System.currentTimeMillis();
            // A row goes when its timestamp lies further than the window from now in either
            // direction: with window 1000 and now 5000, rows at 3900 or 6100 are deleted and a row
            // at 4500 stays.
            int cleaned = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(now), String.valueOf(aspect.a(null))});
            if (cleaned > 0) {
              V_2 countResult = db3.d();
              Integer deleted = cleaned;
              countResult.o.b("Deleted stale trigger uris. rowsDeleted", deleted);
            }
          }
        }
        // Only a zero stored value is replaced with the current time, so a value once set is kept
        // by later runs.
        if (h2.i.i.a() == 0) {
          l0_2 lastUsePref = h2.i.i;
          I6.b_2 clock = (I6.b_2) h2.g();
          // getClass() throws if h2.g() returned null; the time itself comes from
          // System.currentTimeMillis.
          clock.getClass();
          long now2 = System.currentTimeMillis();
          lastUsePref.b(now2);
        }
        h2.E();
        break;
    }
  }
}
