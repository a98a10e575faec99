/*
 * Touch listener that opens the fragment's info modal on every touch event it receives and returns
 * true. This consumes the event, so the view's own touch handling does not run.
 */
package app.registration;

import android.view.MotionEvent;
import android.view.View;

import com.draratix.mobile.ui.unauthenticated.registration.ValidateAccountFragment;

public final class TouchListener implements View.OnTouchListener {
    public final ValidateAccountFragment owner;

    public TouchListener(ValidateAccountFragment validateAccountFragment) {
        this.owner = validateAccountFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.owner.showInfoModal();
        return true;
    }
}
