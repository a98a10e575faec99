package app.registration;

import common.Result;

import resources.Callback;

/**
 * The reply of the legacy registration request: marks the security-question form's loading state changed
 * (property 480), then passes the reply on unchanged (as ResultForwarder does for the validate step).
 */
public final class RegistrationResponseHandler implements Callback {
    public final AddressViewModel owner;
    public final Callback callback;

    public RegistrationResponseHandler(AddressViewModel owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResult(Result result) {
        this.owner.notifyPropertyChanged(480);
        this.callback.onResult(result);
    }
}
