/*
 * Builds the Hilt view-model component in two steps. The caller first hands in the saved-state
 * handle and the view-model lifecycle through the setters, each of which returns the builder for
 * chaining. It then calls build, which refuses to run until both are set.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the view-model component: one per view model that the graph creates. */
public final class AppComponentBuilder implements ViewModelComponentBuilder {
    public final AppDependencies appModule;
    public final AppComponentImpl appComponent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public AppComponentBuilder(AppDependencies appModule, AppComponentImpl appComponent) {
        this.appModule = appModule;
        this.appComponent = appComponent;
    }

    @Override
    public AppComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle fails here with a NullPointerException rather than later in build.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public AppComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public AppComponent build() {
        // Build throws an IllegalStateException naming the missing type if either setter was not
        // called first.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new AppComponent(appModule, appComponent);
    }
}
