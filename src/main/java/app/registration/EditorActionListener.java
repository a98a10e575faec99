package app.registration;

import android.view.KeyEvent;
import android.widget.TextView;

import com.draratix.mobile.ui.unauthenticated.registration.ValidateAccountFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final ValidateAccountFragment owner;

    public EditorActionListener(ValidateAccountFragment validateAccountFragment) {
        this.owner = validateAccountFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        ValidateAccountFragment validateAccountFragment = this.owner;
        validateAccountFragment.getClass();
        // Completes only on action codes 6 or 0. Returning false leaves every other action to
        // default handling.
        if (i != 6 && i != 0) {
            return false;
        }
        validateAccountFragment.onComplete();
        return true;
    }
}
