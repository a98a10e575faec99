/*
 * Turns a finger lift on a text field's right-hand compound drawable into a call to clearListener
 * and consumes that touch; other touches pass on. Both fields must be set before touches arrive.
 */
package app.feature;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.registration.TouchListener;
import com.google.android.material.textfield.TextInputEditText;

public final class DrawableClickListener implements View.OnTouchListener {
    public TextInputEditText editText;
    public TouchListener clearListener;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
            TextInputEditText editText = this.editText;
            Drawable[] compoundDrawables = editText.getCompoundDrawables();
            Drawable rightIcon = compoundDrawables[2];
            // Hit test on x only: a field 400 wide with a 48-pixel icon accepts x from 352.
            if (rightIcon != null && motionEvent.getX() >= editText.getWidth() - rightIcon.getBounds().width()) {
                this.clearListener.onTouch(view, motionEvent);
                return true;
            }
        }
        return false;
    }
}
