/*
 * Holds a BasePendingResult. When the garbage collector finalizes this holder, it hands
 * BasePendingResult.zaj of that result to BasePendingResult.zal before the inherited finalizer
 * runs.
 */
package app.gms.call;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultCleanup {

    public final BasePendingResult result;

    public PendingResultCleanup(BasePendingResult basePendingResult) {
        this.result = basePendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.zal(BasePendingResult.zaj(this.result));
        super.finalize();
    }
}
