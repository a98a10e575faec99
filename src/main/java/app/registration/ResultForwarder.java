package app.registration;

import common.Result;

import app.callback.FlowCallbackRouter;

import resources.Callback;

public final class ResultForwarder implements Callback {
    public final FlowCallbackRouter callback;
    public final ContactInfoViewModel owner;

    public ResultForwarder(ContactInfoViewModel contactInfoViewModel, FlowCallbackRouter flowCallbackRouter) {
        this.owner = contactInfoViewModel;
        this.callback = flowCallbackRouter;
    }

    @Override
    public final void onDownloadUpdate(Result result) {
        // Marks property 480 changed, then passes the result on unchanged.
        this.owner.notifyPropertyChanged(480);
        this.callback.onServiceResponse(result);
    }
}
