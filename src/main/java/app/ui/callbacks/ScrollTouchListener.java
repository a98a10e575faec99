/*
 * While the view can scroll up or down, it asks the parent not to intercept touches and lifts that
 * request on ACTION_UP. It returns false, so the view still handles each event.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that handles nested scrolling.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    if (view.canScrollVertically(-1) || view.canScrollVertically(1)) {
      view.getParent().requestDisallowInterceptTouchEvent(true);
      // Masking drops the pointer index bits, so the up check holds whatever the index.
      if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
        view.getParent().requestDisallowInterceptTouchEvent(false);
      }
    }
    return false;
  }
}
