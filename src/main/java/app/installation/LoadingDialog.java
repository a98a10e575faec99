/*
 * Shows a looping animated image centred in a full-window dialog and speaks accessibility
 * announcements when it is built and when it is dismissed. The constructor prepares window and
 * content, show stretches the window to the parent and starts the animation, and dismiss announces
 * completion and stops the animation before closing. The back key is swallowed for as long as the
 * dialog has focus.
 */
package app.installation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.draratix.mobile.ui.common.control.AnimatedImageView;

public final class LoadingDialog extends Dialog {

    public final Activity activity;
    public final AccessibilityManager accessibilityManager;
    public final AnimatedImageView loadingIndicator;

    public LoadingDialog(final Activity activity) {
        super(activity);
        this.activity = activity;
        this.accessibilityManager = (AccessibilityManager)activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Window features must be requested before setContentView below, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(2131099718)));
        // Without dimming, the coloured window background alone covers the activity behind.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        final android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        (this.loadingIndicator = new AnimatedImageView(activity, null)).setImageResource(2131231225);
        this.loadingIndicator.setLoop(true);
        this.loadingIndicator.setLayoutParams(layoutParams);
        final FrameLayout frameLayout = new FrameLayout(activity);
        // Gives screen readers a description for the container that holds the image.
        frameLayout.setContentDescription("Loading");
        frameLayout.addView(this.loadingIndicator);
        this.setContentView(frameLayout);
        // Spoken at construction, before show, whenever accessibility is on.
        this.announce(("Loading"));
    }

    public final void announce(final String message) {
        final AccessibilityManager accessibilityManager = this.accessibilityManager;
        // With accessibility off nothing is obtained or sent, so the call does nothing.
        if (!accessibilityManager.isEnabled()) {
            return;
        }
        final AccessibilityEvent event = AccessibilityEvent.obtain();
        // An announcement is spoken without moving focus.
        event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.setClassName(LoadingDialog.class.getName());
        event.setPackageName(this.activity.getPackageName());
        event.getText().add(message);
        accessibilityManager.sendAccessibilityEvent(event);
    }

    @Override
    public final void dismiss() {
        this.announce(("Loading Complete"));
        // runOnUiThread stops the animation at once when already on the UI thread and otherwise
        // queues it, so the stop may land after super.dismiss.
        this.activity.runOnUiThread(this.loadingIndicator::stopAnimation);
        super.dismiss();
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // Back is consumed so it cannot close the dialog; every other key gets default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void show() {
        super.show();
        // After super.show, the window is stretched to fill the parent in both directions.
        if (this.getWindow() != null) {
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        this.loadingIndicator.startAnimation();
    }

}
