/*
 * Editor-action listener that sends Done or Enter from the confirm field to
 * ConfirmAccountFragment.onComplete.
 */
package app.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.draratix.mobile.ui.unauthenticated.registration.ConfirmAccountFragment;

public final class ConfirmEditorActionListener implements TextView.OnEditorActionListener {
    public final ConfirmAccountFragment owner;

    public ConfirmEditorActionListener(ConfirmAccountFragment confirmAccountFragment) {
        this.owner = confirmAccountFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        ConfirmAccountFragment confirmAccountFragment = this.owner;
        // getClass throws NullPointerException when owner is null, before the action is checked.
        confirmAccountFragment.getClass();
        // Submits only on Done or Enter (IME_NULL). Returning false leaves every other action to
        // default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_NULL) {
            return false;
        }
        // Returning true after onComplete tells the text view that the action was consumed.
        confirmAccountFragment.onComplete();
        return true;
    }
}
