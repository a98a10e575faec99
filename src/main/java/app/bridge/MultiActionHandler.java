/*
 * Function2 whose behaviour is chosen by switchingField, with target holding the object each case
 * needs. Case 0 replays AsyncImage with a stored Modifier. Case 1 flattens the map produced by a
 * MapProvider into a list of alternating keys and values. Cases 2, 3 and the default treat the
 * arguments as a network response and an error. They wrap the outcome in a Result and post a
 * DispatchTask to the main looper, so the receiver runs on the main thread after invoke has
 * already returned Unit.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;

import account.AccountSummary2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.feature.AppUtils;
import app.billing.autopay.CallbackDispatcher;
import app.callback.CallbackAdapter;
import app.ui.callbacks2.ActivityCallback;
import com.draratix.mobile.service.ServiceError;
import com.draratix.mobile.service.entity.AutoPayTransactionEntity;
import com.draratix.mobile.service.entity.ValidatedAccountEntity;
import com.draratix.mobile.service.network.DraratixResponse;
import app.db.DispatchTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import mapping.ValidatedAccountMapper;
import common.Result;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class MultiActionHandler implements Function2 {
    /**
     * Selects the branch in invoke. 0 and 1 have their own branches, 2 and 3 likewise, and any
     * other value takes the default account-validation path.
     */
    public final int switchingField;
    /**
     * Typed only as Object, and each branch casts it to what it needs. A target of the wrong type
     * for the chosen switchingField fails with ClassCastException at invoke time.
     */
    public final Object target;

    public MultiActionHandler(int switchingField, Object target) {
        this.switchingField = switchingField;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (switchingField) {
            case 0: {
                Composer composeScope = (Composer) obj;
                ((Integer) obj2).intValue();
                // Flags are built from the constant 1, not from a stored changed value, since the
                // Modifier constructor does not keep one.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                AsyncImageKt.AsyncImage((Modifier) this.target, composeScope, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                // In this branch the first argument is a saver scope, and the second is passed
                // straight to the MapProvider along with it.
                q0.n_2 saverScope = (q0.n_2) obj;
                ArrayList arrayList = new ArrayList();
                // Flatten the saved map into alternating key/value entries
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) ((MapProvider) this.target).invoke(saverScope, obj2)).entrySet()) {
                    // For a map {a=1, b=2} the list becomes [a, 1, b, 2]. Order follows the map's
                    // iteration order, and an empty map yields an empty list.
                    arrayList.add(entry.getKey());
                    arrayList.add(entry.getValue());
                }
                return arrayList;
            }
            case 2: {
                DraratixResponse draratixResponse = (DraratixResponse) obj;
                ServiceError serviceError = (ServiceError) obj2;
                // A null response gives null data, and the Result still carries serviceError. This
                // means callers see data and error independently, and both may be null.
                Object data = draratixResponse != null ? draratixResponse.data : null;
                Result result = new Result(data, serviceError);
                CallbackAdapter adapter = (CallbackAdapter) this.target;
                // A new Handler on the main looper posts the task, so the adapter is called later
                // on the main thread and never from within invoke. The same holds for the branches
                // below.
                new Handler(Looper.getMainLooper()).post(new DispatchTask(adapter, 2, result));
                return Unit.INSTANCE;
            }
            case 3: {
                DraratixResponse draratixResponse1 = (DraratixResponse) obj;
                ServiceError serviceError1 = (ServiceError) obj2;
                AutoPayTransactionEntity autoPayTransactionEntity1;
                if (draratixResponse1 != null) {
                    autoPayTransactionEntity1 = (AutoPayTransactionEntity) draratixResponse1.data;
                } else {
                    autoPayTransactionEntity1 = null;
                }
                AppUtils transactionResult;
                // Only a non-null entity matters here. Any non-null entity yields the same
                // AppUtils(25) value, and none of its fields are read.
                if (autoPayTransactionEntity1 != null) {
                    transactionResult = new AppUtils(25);
                } else {
                    transactionResult = null;
                }
                Result result1 = new Result(transactionResult, serviceError1);
                CallbackDispatcher dispatcher = (CallbackDispatcher) this.target;
                new Handler(Looper.getMainLooper()).post(new DispatchTask(dispatcher, 2, result1));
                return Unit.INSTANCE;
            }
            default: {
                DraratixResponse response = (DraratixResponse) obj;
                ServiceError cause = (ServiceError) obj2;
                // A null response passes null into mapValidatedAccount, so what summary is then
                // depends on that mapper.
                AccountSummary2 summary = ValidatedAccountMapper.mapValidatedAccount(response != null ? (ValidatedAccountEntity) response.data : null);
                Result summaryResult = new Result(summary, cause);
                ActivityCallback callback = (ActivityCallback) this.target;
                // The Result carries the mapped summary alongside the error and reaches the
                // ActivityCallback on the main thread.
                new Handler(Looper.getMainLooper()).post(new DispatchTask(callback, 2, summaryResult));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Convenience constructor for the AsyncImage case. It fixes switchingField to 0 and stores the
     * modifier as target, while changed is not kept and case 0 uses a constant flag.
     */
    public MultiActionHandler(Modifier modifier, int changed) {
        this.switchingField = 0;
        this.target = modifier;
    }
}
