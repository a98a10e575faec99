package app.billing.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Registered by {@link BaseComponentActivity}; marks the activity as injected once a context is available.
 */
public final class ActivityComponentListener implements OnContextAvailableListener {
  public final BaseComponentActivity component;

  public ActivityComponentListener(BaseComponentActivity component) {
    this.component = component;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The injected flag makes the body run once per activity instance, however often a context is
    // delivered.
    if (!component.injected) {
      component.injected = true;

      // The activity has no injected fields: injecting it builds its component.
      component.generatedComponent().getClass();
    }
  }
}
