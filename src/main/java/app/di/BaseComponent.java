package app.di;

import app.billing.base.BillingComponent;

import app.dashboard.ui.DebugSheetActivityInjector;

import app.navigation2.NavigationComponent;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/** Base type combining the component interfaces. */
public abstract class BaseComponent
    implements
        DefaultViewModelFactories.ActivityEntryPoint,
        BillingComponent,
        DebugSheetActivityInjector,
        NavigationComponent,
        ActivityComponent,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        GeneratedComponent {}
