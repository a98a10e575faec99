package app.di;

import com.draratix.mobile.ui.billing.BillingActivity;
import com.draratix.mobile.ui.common.dialog.DebugSheetActivity;
import com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

/**
 * Activity-scoped component. Each call builds new objects from the shared app module and app
 * component.
 */
public final class ActivityComponentImpl extends BaseComponent {
    public final AppComponentImpl appComponent;
    public final AppDependencies appModule;

    public ActivityComponentImpl(AppDependencies appModule, AppComponentImpl appComponent) {
        this.appModule = appModule;
        this.appComponent = appComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Pairs the view-model key set with a new view-model component builder on every call.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new AppComponentBuilder(this.appModule, this.appComponent));
    }

    @Override
    public void injectUnauthenticatedActivity(UnauthenticatedActivity activity) {
        // Both activities take the repository from the same app-module provider.
        activity.appViewModel = this.appModule.repositoryProvider.get();
    }

    // Class names of the view models this activity may create, each mapped to TRUE.
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // The expected size, 23, matches the number of entries added below. Keep the two in step
        // when adding or removing one.
        MapBuilder<String, Boolean> m = MapBuilder.newMapBuilder(23);
        m.put("app.billing.autopay.AutoPayViewModel", Boolean.TRUE);
        m.put("app.adapters.BudgetBillingConfirmationViewModel", Boolean.TRUE);
        m.put("app.account.screen.BudgetBillingEnrolledViewModel", Boolean.TRUE);
        m.put("app.billing.ineligible.BudgetBillingIneligibleViewModel", Boolean.TRUE);
        m.put("app.billing.onboard.BudgetBillingOnboardViewModel", Boolean.TRUE);
        m.put("com.draratix.mobile.ui.billing.budget.BudgetScreen", Boolean.TRUE);
        m.put("app.map.MapViewModel", Boolean.TRUE);
        m.put("app.account.CydeFenAccountPickerViewModel", Boolean.TRUE);
        m.put("app.cydefen.report.CydeFenReportViewModel", Boolean.TRUE);
        m.put("app.outage.ui.CydeFenStatusViewModel", Boolean.TRUE);
        m.put("app.screens.CydeFenValidateViewModel", Boolean.TRUE);
        m.put("auth.AuthViewModel", Boolean.TRUE);
        m.put("app.landing.LandingViewModel", Boolean.TRUE);
        m.put("more.MoreViewModel", Boolean.TRUE);
        m.put("info.InfoViewModel", Boolean.TRUE);
        m.put("app.news.NewsViewModel", Boolean.TRUE);
        m.put("app.payment.PaymentViewModel", Boolean.TRUE);
        m.put("app.registration.picker.RegistrationAccountPickerViewModel", Boolean.TRUE);
        m.put("app.registration.validate.RegistrationValidateViewModel", Boolean.TRUE);
        m.put("registration.RegistrationWebviewViewModel", Boolean.TRUE);
        m.put("app.splash.SplashViewModel", Boolean.TRUE);
        m.put("app.dashboard.ui.DebugSheetViewModel", Boolean.TRUE);
        m.put("terms.TermsViewModel", Boolean.TRUE);
        return LazyClassKeyMap.of(m.build());
    }

    @Override
    public void injectBillingActivity(BillingActivity activity) {
        activity.viewModel = this.appModule.repositoryProvider.get();
    }

    @Override
    public void injectDebugSheetActivity(DebugSheetActivity activity) {
        // The debug sheet has no injected fields; its view model comes from the factories.
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new builder on every call. Nothing is kept between calls.
        return new AppComponentBuilder(this.appModule, this.appComponent);
    }
}
