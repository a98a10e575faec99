package app.tasks;

import android.content.Context;

import com.draratix.mobile.ui.unauthenticated.registration.RegisterAccountActivity;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.billing.autopay.NotBuilt;

/* Stop-gap (see NotBuilt): waits for actions.ActionHandler (no file holds it)
import actions.ActionHandler;
*/

/** Runs one of several actions on {@code target}, chosen by {@code type}. */
public final class MultiActionTask implements Runnable {
    public final int type;
    public final Object target;

    public MultiActionTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Each run builds a new one-thread executor; keep-alive 0 ms lets its worker end
                // once the queue is empty. Target must be a Context.
                // Stop-gap: UiActionTask (the profile installer's run) is not in the build yet
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                        .execute(() -> NotBuilt.call((Context) target, "UiActionTask"));
                /*
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                        .execute(new UiActionTask(0, (Context) target));
                */
                return;
            case 1:
                final RegisterAccountActivity registerAccountActivity = (RegisterAccountActivity) target;

                registerAccountActivity.showMessage(registerAccountActivity.getString(2132019312));
                return;
            // Types other than 0 and 1 call handleAction(false), so target must be an
            // ActionHandler.
            default:
                NotBuilt.call(target, "handleAction", false);
                /*
                ((ActionHandler) target).handleAction(false);
                */
        }
    }
}
