package app.registration;

import common.Result;

import resources.Callback;

/**
 * Callback wrapper that notifies property 480 on the ContactInfoViewModel and then passes each
 * result unchanged to the wrapped callback.
 */
public final class ResultForwarder implements Callback {
    public final Callback callback;
    public final ContactInfoViewModel owner;

    public ResultForwarder(ContactInfoViewModel contactInfoViewModel, Callback flowCallbackRouter) {
        this.owner = contactInfoViewModel;
        this.callback = flowCallbackRouter;
    }

    @Override
    public final void onResult(Result result) {
        // The notification goes out first, so observers see it before the wrapped callback runs.
        this.owner.notifyPropertyChanged(480);
        this.callback.onResult(result);
    }
}
