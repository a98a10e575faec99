/*
 * Hooks Hilt into the app's BaseHost activity. The constructor registers an ActivityInjector that
 * injects on first context availability. componentManager lazily creates a single
 * ActivityComponentManager, which backs generatedComponent, the ViewModel factory and the
 * SavedStateHandleHolder. The holder is prepared in onCreate and cleared in onDestroy.
 */
package app.dashboard.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.BaseHost;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseHiltActivity extends BaseHost implements GeneratedComponentManagerHolder {

    public BaseHiltActivity() {
        injected = false;
        componentLock = new Object();
        componentManager = null;
        addOnContextAvailableListener(new ActivityInjector(this));
    }

    
    @Override
    public Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built manager, and the second check inside the lock stops two threads from each creating
        // one.
        if (componentManager == null) {
            Object object = componentLock;
            synchronized (object) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The holder is fetched only when the application holds a generated component; otherwise
        // viewModelComponent stays null and onDestroy skips clearing it.
        if(getApplication() instanceof GeneratedComponentManagerHolder) {
            viewModelComponent = componentManager().getSavedStateHandleHolder();
            if (viewModelComponent.isInvalid()) {
                // An invalid holder is given the activity's default creation extras before use.
                viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModelComponent != null) {
            viewModelComponent.clear();
        }
    }

    public SavedStateHandleHolder viewModelComponent;
    /**
     * Set once by ActivityInjector; it keeps injection from running twice.
     */
    public boolean injected;
    public final Object componentLock;
    public volatile ActivityComponentManager componentManager;
}
