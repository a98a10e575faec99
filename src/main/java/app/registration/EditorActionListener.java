package app.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.draratix.mobile.ui.unauthenticated.registration.ValidateAccountFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final ValidateAccountFragment owner;

    public EditorActionListener(ValidateAccountFragment validateAccountFragment) {
        this.owner = validateAccountFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        ValidateAccountFragment validateAccountFragment = this.owner;
        validateAccountFragment.getClass();
        // Completes only on Done or Enter (IME_NULL). Returning false leaves every other action to
        // default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_NULL) {
            return false;
        }
        validateAccountFragment.onComplete();
        return true;
    }
}
