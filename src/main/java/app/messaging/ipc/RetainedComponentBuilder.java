/*
 * Takes the activity for a new activity component, then builds that component from the app module
 * and app component given at construction; the activity is checked but not passed on.
 */
package app.messaging.ipc;

import android.app.Activity;

import app.di.ActivityComponentImpl;
import app.di.AppComponentImpl;
import app.di.AppDependencies;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the component of one activity from the app module and the activity's retained component. */
public final class RetainedComponentBuilder implements ActivityComponentBuilder {
    public final AppDependencies appModule;
    public final AppComponentImpl appComponent;
    public Activity activity;

    public RetainedComponentBuilder(AppDependencies appModule, AppComponentImpl appComponent) {
        this.appModule = appModule;
        this.appComponent = appComponent;
    }

    @Override
    public RetainedComponentBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponentImpl build() {
        // build() throws unless activity() was called first, and activity() itself rejects null,
        // so the order of the two calls matters.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(appModule, appComponent);
    }
}
