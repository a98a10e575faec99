/*
 * Holds the app-level providers, each a SwitchingProvider wrapped by DoubleCheck, so each object
 * is built on its first get and reused after that. The retained lifecycle is served through
 * repositoryProvider. Activity builders receive the module together with this component.
 */
package app.di;

import app.messaging.ipc.RetainedComponentBuilder;

import app.registration.RegistrationViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AppComponentImpl extends BaseBindings {
    /**
     * This field is passed to each new builder so that builder reaches these same providers.
     */
    public final AppComponentImpl selfComponent = this;
    public final AppDependencies appModule;
    public final Provider<app.accounts.AccountStore> accountStoreProvider;
    /**
     * Despite its name, this provider supplies the ActivityRetainedLifecycle (id 0).
     */
    public final Provider<ActivityRetainedLifecycle> repositoryProvider;
    public final Provider<RegistrationViewModel> registrationViewModelProvider;

    // Creates the singleton for the given id: 0, 1 or 2.
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final int providerId;

        public SwitchingProvider(int providerId) {
            this.providerId = providerId;
        }

        @Override
        public T get() {
            int i = this.providerId;
            if (i == 0) {
                return (T) new RetainedLifecycleImpl();
            }
            if (i == 1) {
                return (T) new app.accounts.AccountStore();
            }
            if (i == 2) {
                return (T) new RegistrationViewModel();
            }
            // The constructor only uses ids 0 to 2, so any other id is an error, and the id is
            // carried in the AssertionError.
            throw new AssertionError(this.providerId);
        }
    }

    public AppComponentImpl(AppDependencies appModule) {
        this.appModule = appModule;
        // DoubleCheck memoizes the provider, so two calls to getActivityRetainedLifecycle return
        // the same RetainedLifecycleImpl.
        this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(0));
        this.accountStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(1));
        this.registrationViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(2));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.repositoryProvider.get();
    }

    @Override
    public RetainedComponentBuilder activityComponentBuilder() {
        // A new builder is created on every call.
        return new RetainedComponentBuilder(this.appModule, this.selfComponent);
    }
}
