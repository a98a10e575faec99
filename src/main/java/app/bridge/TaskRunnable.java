/*
 * Runs one of three jobs chosen by kind, and payload and callback are cast to different types in
 * each branch. Kind 0 measures the payload with a Density, and kind 1 loads payments for a list of
 * accounts and posts the result to the main thread. Any other kind hands the callback to an
 * EventSink. A kind whose payload or callback has the wrong type fails with ClassCastException
 * inside run.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;

import app.account.Account;
import app.compose.unit.Density;
import app.data.Result;
import app.db.DispatchTask;
import app.draw.stub.DragEventWrapper;
import app.events.EventSink;
import app.flowlayout.SeekBarBindingBase;
import collections.CollectionUtils2;
import collections.IterableMapping;
import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.model.database.AppDatabase;
import functions.Action;
import results.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class TaskRunnable implements Action {

    /**
     * Selects the branch in run; only 0 and 1 are special, and every other value, including
     * negatives, takes the default branch.
     */
    public final int kind;
    public final Object payload;
    public final Object callback;

    public TaskRunnable(Object payload, int kind, Object callback) {
        this.kind = kind;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public Object run() {
        switch (kind) {
            case 0: {
                // Returns whatever measure returns, so this branch's result is not Unit.
                return ((SeekBarBindingBase) payload).measure((Density) callback);
            }
            case 1: {
                ArrayList accounts = (ArrayList) payload;
                DragEventWrapper resultDispatcher = (DragEventWrapper) callback;
                // The list is presized by IterableMapping.mapCapacity from the accounts list, then
                // filled with each account's accountId in iteration order.
                ArrayList ids = new ArrayList(IterableMapping.mapCapacity(accounts, 10));
                Iterator iterator = accounts.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    ids.add(((Account) item).accountId);
                }
                // Only the first 999 ids are queried (SQLite bind variable limit)
                String[] idArray = (String[]) ((Collection) CollectionUtils2.take(ids, 999)).toArray(new String[0]);
                DraratixMobileApplication application = DraratixMobileApplication.getInstance();
                // This database query runs on whatever thread calls run, and only the dispatch
                // below is moved to the main thread.
                ArrayList payments = AppDatabase.getInstance(DraratixMobileApplication.ApplicationAccessors.getInstance()).getPaymentDao().findByIds(idArray);

                // The payments list goes in as the Result's first value with null as the second.
                Result result = new Result(payments, null);
                // Posting through a Handler on the main Looper makes DispatchTask run on the main
                // thread later; run returns Unit right away and does not wait for it.
                new Handler(Looper.getMainLooper()).post(new DispatchTask(resultDispatcher, 2, result));
                return Unit.INSTANCE;
            }
            default: {
                ((EventSink) payload).dispatch(callback);
                return Unit.INSTANCE;
            }
        }
    }
}
