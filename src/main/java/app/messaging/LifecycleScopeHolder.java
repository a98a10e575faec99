package app.messaging;

import android.app.Service;

import app.di.AppDependencies;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

/**
 * Builds the component of one service. No service takes injected fields, so the component only
 * marks the service's place in the graph.
 */
public final class LifecycleScopeHolder implements ServiceComponentBuilder {
    public final AppDependencies dependencies;
    public Service service;

    public LifecycleScopeHolder(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public LifecycleScopeHolder service(Service service) {
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public ServiceComponent build() {
        Preconditions.checkBuilderRequirement(service, Service.class);
        return new ServiceComponentImpl();
    }

    /** The service component: it holds nothing beyond the app module's singletons. */
    public static final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent {
    }
}
