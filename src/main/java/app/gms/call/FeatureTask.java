/*
 * Wraps a Brush remote call as a kind-2 call whose outcome goes to a TaskSource. run executes the
 * brush against the state's client. track records the task source as pending on a PaymentEvent and
 * attaches a ListenerRemoval to its task. Both failure hooks end the task with an exception.
 * Brushes that want missing features auto-resolved are refused at construction.
 */
package app.gms.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import app.gms.cleanup.ListenerRemoval;
import app.gms.common.FeatureDescriptor;
import app.gms.request.StatusMapper;
import app.gms.task.TaskSource;

import java.util.Map;

public final class FeatureTask<ResultT> extends ApiCall {

    public final TaskSource<ResultT> taskSource;

    public final Brush brush;

    public final StatusMapper statusMapper;

    public FeatureTask(Brush brush, TaskSource taskSource, StatusMapper statusMapper) {
        super(2);
        this.taskSource = taskSource;
        this.brush = brush;
        this.statusMapper = statusMapper;
        // Only brushes with autoResolveMissingFeatures false are accepted; any other fails
        // construction with IllegalArgumentException.
        if (!brush.autoResolveMissingFeatures) {
            return;
        }
        throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
    }

    @Override
    public final void reportStatus(Status status) {
        // Throws NullPointerException when statusMapper is null.
        this.statusMapper.getClass();
        // A status whose c field is set becomes a ResolvableApiException, and any other becomes a
        // plain ApiException.
        ApiException resolvableApiException = status.c != null ? new ResolvableApiException(status) : new ApiException(status);
        TaskSource<ResultT> taskSource = this.taskSource;
        taskSource.setException(resolvableApiException);
    }

    @Override
    public final void reportException(RuntimeException runtimeException) {
        this.taskSource.setException(runtimeException);
    }

    @Override
    public final void run(AutoPayState<?> autoPayState) {
        try {
            Brush brush = this.brush;
            TaskSource<ResultT> taskSource = this.taskSource;
            try {
                // lets the remote exceptions below be caught
                if (false) {
                    throw (DeadObjectException) null;
                }
                brush.execute(autoPayState.client, taskSource);
            } catch (DeadObjectException e) {
                // A dead binder is rethrown without failing the task, unlike TaskApiCall.run,
                // which reports it first.
                throw e;
            } catch (RemoteException e) {
                // Any other remote failure ends the task through reportStatus with a code-19
                // status.
                reportStatus(Color2.statusOf(e));
            } catch (RuntimeException e) {
                // Runtime errors, including a bad client cast in Brush.execute, fail the task
                // directly.
                taskSource.setException(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void track(PaymentEvent paymentEvent, boolean z) {
        Boolean value = Boolean.valueOf(z);
        Map map = paymentEvent.pending;
        TaskSource<ResultT> taskSource = this.taskSource;
        // The map entry keeps the flag z, and the ListenerRemoval gets the same event and task
        // source.
        map.put(taskSource, value);
        taskSource.task.addListener(new ListenerRemoval(paymentEvent, taskSource, false));
    }

    @Override
    public final boolean autoResolves(AutoPayState<?> autoPayState) {
        // Reads the brush flag, which the constructor required to be false.
        return this.brush.autoResolveMissingFeatures;
    }

    @Override
    public final FeatureDescriptor[] requiredFeatures(AutoPayState<?> autoPayState) {
        return this.brush.features;
    }

    // Passes the DeadObjectException on without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
