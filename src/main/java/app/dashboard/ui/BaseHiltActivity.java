package app.dashboard.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.components.ComponentHolder;
import app.components.DefaultFactories;
import app.snapfling.FlingHandler;
import app.ui2.BaseHost;
import app.util.functional.Supplier;

public abstract class BaseHiltActivity extends BaseHost implements Supplier {

    public BaseHiltActivity() {
        injected = false;
        componentLock = new Object();
        componentManager = null;
        // Registered in the constructor so the listener is in place before any context becomes
        // available.
        addOnContextAvailableListener(new ActivityInjector(this));
    }

    
    @Override
    public Object get() {
        return getComponentManager().getComponent();
    }

    public ComponentHolder getComponentManager() {
        // Double-checked locking: componentManager is volatile, so the unlocked read sees a fully
        // built holder and only one holder is ever created.
        if (componentManager == null) {
            Object object = componentLock;
            synchronized (object) {
                if (componentManager == null) {
                    componentManager = new ComponentHolder(this);
                }
            }
        }

        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultFactories.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a Supplier application, viewModelComponent stays null, and onDestroy allows for
        // that.
        if(getApplication() instanceof Supplier) {
            viewModelComponent = getComponentManager().getHandler();
            if (viewModelComponent.needsExtras()) {
                viewModelComponent.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModelComponent != null) {
            // Drops the creation extras so they are not held past the activity's life.
            viewModelComponent.extras = null;
        }
    }

    public FlingHandler viewModelComponent;
    public boolean injected;
    public final Object componentLock;
    public volatile ComponentHolder componentManager;
}
