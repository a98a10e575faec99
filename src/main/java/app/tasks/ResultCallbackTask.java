/*
 * Forwards a stored result code and payload to the target, whose kind is picked by type. Type 0
 * hands both to a member of the target; any other type puts the payload in an intent as the send
 * exception and dispatches that intent with the code.
 */
package app.tasks;

import android.content.Intent;
import android.content.IntentSender;

import activity.IntentSenderCallback;

import java.io.Serializable;

/** Delivers a result code and its data to a callback, chosen by {@code type}. */
public final class ResultCallbackTask implements Runnable {
    public final int type;
    public final Object target;
    public final int code;
    public final Serializable payload; // Result data; for the intent sender path, the send exception

    /**
     * Parameters come in the order target, code, payload, type, unlike the field order.
     */
    public ResultCallbackTask(Object target, int code, Serializable payload, int type) {
        this.type = type;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }


    @Override
    public final void run() {
        switch (type) {
            case 0:
                final androidx.profileinstaller.b_2 resultSource = (androidx.profileinstaller.b_2) target;

                resultSource.b.a(code, payload);
                return;
            // Any type other than 0 lands here, so payload must be a SendIntentException or null,
            // or the cast throws.
            default:
                Intent intent = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                (IntentSender.SendIntentException) payload);

                IntentSenderCallback callback = (IntentSenderCallback) target;

                callback.dispatchResult(code, 0, intent);
        }
    }
}
