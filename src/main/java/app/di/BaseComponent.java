package app.di;

import app.news.HomeViewState;

import app.billing.base.BillingComponent;

import app.dashboard.ui.DashboardComponent;

import app.contact.ContactComponent;

import terms.TermsComponent;

import app.navigation2.NavigationComponent;

import registration.RegistrationComponent;

import lifecycle.ActivityComponents;
import lifecycle.ViewModelComponent;

import service.ServiceComponent;

import app.util.functional.Injectable;

/** Base type combining the component interfaces. */
public abstract class BaseComponent
    implements
        ServiceComponent,
        BillingComponent,
        DashboardComponent,
        ContactComponent,
        TermsComponent,
        HomeViewState,
        NavigationComponent,
        RegistrationComponent,
        ActivityComponents.ActivityBuilder,
        ViewModelComponent,
        Injectable {}
