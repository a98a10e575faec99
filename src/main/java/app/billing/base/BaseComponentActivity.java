package app.billing.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.BaseHost;

/**
 * Base activity that lazily creates its component manager and marks itself injected once a context is available.
 */
public abstract class BaseComponentActivity extends BaseHost implements t9.b_2 {
  public volatile q9.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public D.c_2 viewModelHolder;

  public BaseComponentActivity() {
    // Registered in the constructor so it exists before the first context-available callback.
    addOnContextAvailableListener(new ActivityComponentListener(this));
  }

  public final q9.a_2 getComponentManager() {
    // Double-checked locking: the volatile field lets other threads see a fully built manager
    // without taking the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new q9.a_2(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return p9.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is only assigned when the application implements t9.b_2, so it can stay null and
    // onDestroy checks for that.
    if (getApplication() instanceof t9.b_2 && (viewModelHolder = getComponentManager().b()).c()) {
      viewModelHolder.b = getDefaultViewModelCreationExtras();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (viewModelHolder != null) {
      // Drops the creation extras so the holder keeps no reference to them after the activity is
      // destroyed.
      viewModelHolder.b = null;
    }
  }

  @Override
  public final Object r() {
    return getComponentManager().r();
  }
}
