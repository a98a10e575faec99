/*
 * Base activity that lazily builds an ActivityComponentManager and exposes its generated
 * component. The constructor registers a context-available listener that marks injection before
 * onCreate continues. onCreate takes the saved-state holder from the manager, and onDestroy clears
 * it. The default view-model factory is wrapped by Hilt's activity factory so that view models can
 * be supplied from the component graph.
 */
package app.billing.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.BaseHost;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base activity that lazily creates its component manager and marks itself injected once a context is available.
 */
public abstract class BaseComponentActivity extends BaseHost implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked first check in componentManager() sees a fully built manager
   * published by another thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public SavedStateHandleHolder viewModelHolder;

  public BaseComponentActivity() {
    // Registered in the constructor so the listener is in place before the context becomes
    // available.
    addOnContextAvailableListener(new ActivityComponentListener(this));
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads that both saw null from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is only assigned when the application holds the component graph, so it can stay
    // null and onDestroy checks for that.
    if (getApplication() instanceof GeneratedComponentManagerHolder && (viewModelHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      // A holder reported invalid is given this activity's default creation extras.
      viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (viewModelHolder != null) {
      viewModelHolder.clear();
    }
  }

  /**
   * Goes through componentManager(), so the first call also creates the manager.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
