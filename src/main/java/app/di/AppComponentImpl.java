package app.di;

import app.messaging.ipc.RetainedComponentBuilder;

import app.registration.RegistrationViewModel;

public final class AppComponentImpl extends BaseBindings {
    /**
     * Alias of this, handed to child components so they can reach the app-level bindings.
     */
    public final AppComponentImpl selfComponent = this;
    public final AppDependencies appModule;
    public final u9.c_2<app.accounts.AccountStore> analyticsProvider;
    public final u9.c_2<m9.a_2> repositoryProvider;
    public final u9.c_2<RegistrationViewModel> serviceProvider;

    // Creates the singleton for the given id: 0, 1 or 2.
    public static final class SwitchingProvider<T> implements u9.c_2<T> {
        public final int providerId;

        public SwitchingProvider(int providerId) {
            this.providerId = providerId;
        }

        @Override
        public T get() {
            int i = this.providerId;
            if (i == 0) {
                return (T) new p9.e_2();
            }
            if (i == 1) {
                return (T) new app.accounts.AccountStore();
            }
            if (i == 2) {
                return (T) new RegistrationViewModel();
            }
            // Any id other than 0, 1 or 2 fails only when get is first called, not at
            // construction.
            throw new AssertionError(this.providerId);
        }
    }

    public AppComponentImpl(AppDependencies appModule) {
        this.appModule = appModule;
        // Each id must match a branch in SwitchingProvider.get, or the first get on that provider
        // throws AssertionError.
        this.repositoryProvider = u9.a_2.a(new SwitchingProvider<>(0));
        this.analyticsProvider = u9.a_2.a(new SwitchingProvider<>(1));
        this.serviceProvider = u9.a_2.a(new SwitchingProvider<>(2));
    }

    @Override
    public m9.a_2 b() {
        // Returns what the same provider given to activities returns.
        return this.repositoryProvider.get();
    }

    @Override
    public RetainedComponentBuilder a() {
        return new RetainedComponentBuilder(this.appModule, this.selfComponent);
    }
}
