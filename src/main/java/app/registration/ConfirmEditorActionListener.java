package app.registration;

import android.view.KeyEvent;
import android.widget.TextView;

import com.draratix.mobile.ui.unauthenticated.registration.ConfirmAccountFragment;

public final class ConfirmEditorActionListener implements TextView.OnEditorActionListener {
    public final ConfirmAccountFragment owner;

    public ConfirmEditorActionListener(ConfirmAccountFragment confirmAccountFragment) {
        this.owner = confirmAccountFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        ConfirmAccountFragment confirmAccountFragment = this.owner;
        confirmAccountFragment.getClass();
        // Submits only on action codes 6 or 0. Returning false leaves every other action to
        // default handling.
        if (i != 6 && i != 0) {
            return false;
        }
        confirmAccountFragment.onComplete();
        return true;
    }
}
