/*
 * Base for kind-4 calls that finish a TaskSource. Subclasses do their work in perform, and run
 * turns any remote or runtime failure into an exception on the task.
 */
package app.gms.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.gms.task.TaskSource;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public abstract class TaskApiCall<T> extends ApiCall {

    public final TaskSource<T> taskSource;

    public TaskApiCall(TaskSource taskSource) {
        super(4);
        this.taskSource = taskSource;
    }

    @Override
    public final void reportStatus(Status status) {
        // Every status becomes a plain ApiException, never a resolvable one.
        ApiException apiException = new ApiException(status);
        TaskSource<T> taskSource = this.taskSource;
        taskSource.setException(apiException);
    }

    @Override
    public final void reportException(RuntimeException runtimeException) {
        this.taskSource.setException(runtimeException);
    }

    @Override
    public final void run(AutoPayState<?> autoPayState) throws DeadObjectException {
        try {
            // lets the remote exceptions below be caught
            if (false) {
                throw (DeadObjectException) null;
            }
            perform(autoPayState);
        } catch (DeadObjectException e) {
            // A dead binder fails the task first and is then rethrown, so the caller also sees the
            // lost connection.
            reportStatus(Color2.statusOf(e));
            throw e;
        } catch (RemoteException e) {
            reportStatus(Color2.statusOf(e));
        } catch (RuntimeException e) {
            // Runtime exceptions from perform fail the task unchanged.
            this.taskSource.setException(e);
        }
    }

    public abstract void perform(AutoPayState<?> autoPayState);
}
