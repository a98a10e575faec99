/*
 * Wires the app's view models from integer ids: a SwitchingProvider holds one id, and its get()
 * runs the matching switch case to build one object from the shared AppDependencies, the
 * AppComponentImpl passed in, and this component's helper method. Ids 0–8 and 22 build view models
 * directly, a new one on every get(). Ids 9–21 build assisted factories; the constructor wraps
 * these in DoubleCheck so each factory is built once, and each factory's create method builds a
 * new dependency graph around the caller's callbacks and screen data. The two map getters publish
 * providers and factories keyed by class name, and getSelectedAccountUseCase is a shared builder
 * several factories call.
 */
package app.di;

import app.accounts.AccountStore;

import app.prefs.PreferenceRepository;

import app.account.CydeFenAccountPickerViewModel;

import app.account.screen.BudgetBillingEnrolledViewModel;

import app.account3.AuthCodeExchangeUseCase;
import app.account3.ConfirmRegistrationUseCase;
import app.account3.GetAccountDetailsUseCase;
import app.account3.GetAccountListUseCase;
import app.account3.GetAccountValidationUseCase;
import app.account3.GetSelectedAccountUseCase;

import app.adapters.BudgetBillingConfirmationViewModel;

import app.billing.autopay.AutoPayViewModel;

import app.billing.data.BillingHistoryDao;

import app.billing.ineligible.BudgetBillingIneligibleViewModel;


import app.billing.onboard.BudgetBillingOnboardViewModel;

import app.billing2.AccountRepositoryImpl;
import app.billing2.RegistrationRepositoryImpl;
import app.billing2.MeterRepositoryImpl;
import app.billing2.BillingRepositoryImpl;
import app.billing2.PaymentRepository;
import app.billing2.ServiceConfigRepository;
import app.billing2.UpdatesRepository;
import app.billing2.WalletRepository;

import app.map.MapViewModel;

import app.cydefen.report.CydeFenReportViewModel;

import app.landing.LandingViewModel;

import app.news.NewsViewModel;

import app.outage.ui.CydeFenStatusViewModel;

import app.payment.PaymentViewModel;

import app.payment.autopay.DisableAutoPayUseCase;
import app.payment.autopay.EnableAutoPayUseCase;
import app.payment.autopay.GetAutoPayUseCase;
import app.payment.autopay.UpdateAutoPayUseCase;

import app.payment3.CreatePaymentUseCase;
import app.payment3.DeletePaymentUseCase;
import app.payment3.GetPaymentFeeUseCase;
import app.payment3.UpdatePaymentUseCase;

import app.registration.RegistrationViewModel;

import app.registration.picker.RegistrationAccountPickerViewModel;

import app.registration.validate.RegistrationValidateViewModel;

import app.screens.CydeFenValidateViewModel;

import app.splash.SplashViewModel;
import app.dashboard.ui.DebugSheetViewModel;

import app.textfield.UiText;

import androidx.lifecycle.ViewModel;

import app.ui2.AppViewModel;

import auth.AuthViewModel;

import app.domain.usecase.UnenrollUseCase;
import app.domain.enroll.EnrollUseCase;

import com.draratix.mobile.ui.billing.budget.BudgetScreen;


import startup.CertificateStore;
import startup.VersionRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import info.InfoViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Provider;

import java.util.Map;

import app.modules.NetworkModule;

import more.MoreViewModel;

import app.network2.NetworkManager;

import outage.GetMeterInfoUseCase;
import outage.GetMeterPrecheckUseCase;
import outage.GetOutageStatusUseCase;
import outage.OutageValidationUseCase;
import outage.ReportOutageUseCase;

import registration.RegistrationWebviewViewModel;

import model.AccountDetails;
import model.ScreenRequest;

import kotlin.Unit;


import maintenance.Account;
import maintenance.AuthSession;

import app.settings3.FeaturesManager;
import app.settings3.SessionCache;
import app.settings3.DataStoreManager;
import app.settings3.TypedPreferences;

import terms.TermsViewModel;

import updates.usecase.GetUpdatesUseCase;

import wallet.GetWalletListUseCase;
import wallet.ValidateBankUseCase;

/**
 * Extending BaseActivityComponent makes this a Hilt view-model component, so the two map getters
 * below are the ones Hilt's view-model factory entry point reads.
 */
public final class AppComponent extends BaseActivityComponent {
  /**
   * The shared graph; the constructor hands this same object to every SwitchingProvider, so inside
   * get() the fields dependencies and appComponent.dependencies refer to one instance.
   */
  public final AppDependencies dependencies;

  /**
   * View-model providers for ids 0–8 and 22 are stored unwrapped, so each get() constructs a new
   * view model and nothing is cached here.
   */
  public final SwitchingProvider mapViewModelProvider;

  public final SwitchingProvider cydeFenStatusViewModelProvider;

  public final SwitchingProvider authViewModelProvider;

  public final SwitchingProvider moreViewModelProvider;

  public final SwitchingProvider infoViewModelProvider;

  public final SwitchingProvider newsViewModelProvider;

  public final SwitchingProvider registrationAccountPickerViewModelProvider;

  public final SwitchingProvider registrationWebviewViewModelProvider;

  public final SwitchingProvider termsViewModelProvider;

  public final SwitchingProvider debugSheetViewModelProvider;

  /**
   * Factory providers for ids 9–21 are wrapped in DoubleCheck: the first get() builds the factory,
   * and every later get() returns that same factory object.
   */
  public final Provider<AutoPayViewModel.ScreenModuleFactory> autoPayFactoryProvider;

  public final Provider<BudgetBillingConfirmationViewModel.Factory>
      budgetBillingConfirmationFactoryProvider;

  public final Provider<BudgetBillingEnrolledViewModel.ViewModelFactory>
      budgetBillingEnrolledFactoryProvider;

  public final Provider<BudgetBillingIneligibleViewModel.Factory> budgetBillingIneligibleFactoryProvider;

  public final Provider<BudgetBillingOnboardViewModel.BudgetBillingOnboardViewModelFactory>
      budgetBillingOnboardFactoryProvider;

  public final Provider<BudgetScreen.Factory> budgetScreenFactoryProvider;

  public final Provider<CydeFenAccountPickerViewModel.ViewModelFactory>
      cydeFenAccountPickerFactoryProvider;

  public final Provider<CydeFenReportViewModel.Factory> cydeFenReportFactoryProvider;

  public final Provider<CydeFenValidateViewModel.Factory> cydeFenValidateFactoryProvider;

  public final Provider<LandingViewModel.Factory> landingFactoryProvider;

  public final Provider<PaymentViewModel.ServiceScreenFactory> paymentScreenFactoryProvider;

  public final Provider<RegistrationValidateViewModel.Factory> registrationValidateFactoryProvider;

  public final Provider<SplashViewModel.Factory> splashFactoryProvider;

  /**
   * Only stores references and creates providers; no view model or factory is built until a
   * provider's get() runs. Each id must equal the switch case that builds the field's declared
   * type. Swapping two ids would still compile, but it would fail with ClassCastException where
   * the value is used.
   */
  public AppComponent(AppDependencies dependencies, AppComponentImpl autoPayCallback) {
    this.dependencies = dependencies;
    mapViewModelProvider = new SwitchingProvider<>(dependencies, autoPayCallback, this, 0);
    cydeFenStatusViewModelProvider = new SwitchingProvider<>(dependencies, autoPayCallback, this, 1);
    authViewModelProvider = new SwitchingProvider<>(dependencies, autoPayCallback, this, 2);
    moreViewModelProvider = new SwitchingProvider<>(dependencies, autoPayCallback, this, 3);
    infoViewModelProvider = new SwitchingProvider<>(dependencies, autoPayCallback, this, 4);
    newsViewModelProvider = new SwitchingProvider<>(dependencies, autoPayCallback, this, 5);
    registrationAccountPickerViewModelProvider = new SwitchingProvider<>(dependencies, autoPayCallback, this, 6);
    registrationWebviewViewModelProvider = new SwitchingProvider<>(dependencies, autoPayCallback, this, 7);
    termsViewModelProvider = new SwitchingProvider<>(dependencies, autoPayCallback, this, 8);
    // Id 22 rather than the next number after 8, because ids 9–21 belong to the factory providers
    // below; it must match case 22 in get().
    debugSheetViewModelProvider = new SwitchingProvider<>(dependencies, autoPayCallback, this, 22);
    // DoubleCheck memoizes under a lock, so even concurrent first calls end up sharing one
    // factory.
    autoPayFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(dependencies, autoPayCallback, this, 9));
    budgetBillingConfirmationFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(dependencies, autoPayCallback, this, 10));
    budgetBillingEnrolledFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(dependencies, autoPayCallback, this, 11));
    budgetBillingIneligibleFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(dependencies, autoPayCallback, this, 12));
    budgetBillingOnboardFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(dependencies, autoPayCallback, this, 13));
    budgetScreenFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(dependencies, autoPayCallback, this, 14));
    cydeFenAccountPickerFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(dependencies, autoPayCallback, this, 15));
    cydeFenReportFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(dependencies, autoPayCallback, this, 16));
    cydeFenValidateFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(dependencies, autoPayCallback, this, 17));
    landingFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(dependencies, autoPayCallback, this, 18));
    paymentScreenFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(dependencies, autoPayCallback, this, 19));
    registrationValidateFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(dependencies, autoPayCallback, this, 20));
    splashFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(dependencies, autoPayCallback, this, 21));
  }

  // Assisted factories, keyed by view model class name.
  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Capacity 13 matches the 13 puts. Each get() here creates its factory on the first map build,
    // and later builds receive the same memoized factories.
    MapBuilder mapBuilder = MapBuilder.newMapBuilder(13);
    mapBuilder.put(
        "app.billing.autopay.AutoPayViewModel", autoPayFactoryProvider.get());
    mapBuilder.put(
        "app.adapters.BudgetBillingConfirmationViewModel", budgetBillingConfirmationFactoryProvider.get());
    mapBuilder.put(
        "app.account.screen.BudgetBillingEnrolledViewModel", budgetBillingEnrolledFactoryProvider.get());
    mapBuilder.put(
        "app.billing.ineligible.BudgetBillingIneligibleViewModel", budgetBillingIneligibleFactoryProvider.get());
    mapBuilder.put(
        "app.billing.onboard.BudgetBillingOnboardViewModel", budgetBillingOnboardFactoryProvider.get());
    mapBuilder.put(
        "com.draratix.mobile.ui.billing.budget.BudgetScreen", budgetScreenFactoryProvider.get());
    mapBuilder.put(
        "app.account.CydeFenAccountPickerViewModel", cydeFenAccountPickerFactoryProvider.get());
    mapBuilder.put(
        "app.cydefen.report.CydeFenReportViewModel", cydeFenReportFactoryProvider.get());
    mapBuilder.put(
        "app.screens.CydeFenValidateViewModel", cydeFenValidateFactoryProvider.get());
    mapBuilder.put(
        "app.landing.LandingViewModel", landingFactoryProvider.get());
    mapBuilder.put(
        "app.payment.PaymentViewModel", paymentScreenFactoryProvider.get());
    mapBuilder.put(
        "app.registration.validate.RegistrationValidateViewModel", registrationValidateFactoryProvider.get());
    mapBuilder.put(
        "app.splash.SplashViewModel", splashFactoryProvider.get());
    // Entries are found by a class's fully qualified name, so moving or renaming one of these view
    // models without changing its key string leaves it without a factory.
    return LazyClassKeyMap.of(mapBuilder.build());
  }

  // View model providers, keyed by view model class name.
  @Override
  public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    // 10 is the number of put calls below.
    MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
    // The providers themselves are stored, not their results, so building this map creates no view
    // model; one is made only when a provider is asked.
    mapBuilder.put(
        "app.map.MapViewModel", mapViewModelProvider);
    mapBuilder.put(
        "app.outage.ui.CydeFenStatusViewModel", cydeFenStatusViewModelProvider);
    mapBuilder.put(
        "auth.AuthViewModel", authViewModelProvider);
    mapBuilder.put(
        "more.MoreViewModel", moreViewModelProvider);
    mapBuilder.put(
        "info.InfoViewModel", infoViewModelProvider);
    mapBuilder.put(
        "app.news.NewsViewModel", newsViewModelProvider);
    mapBuilder.put(
        "app.registration.picker.RegistrationAccountPickerViewModel", registrationAccountPickerViewModelProvider);
    mapBuilder.put(
        "registration.RegistrationWebviewViewModel", registrationWebviewViewModelProvider);
    mapBuilder.put(
        "terms.TermsViewModel", termsViewModelProvider);
    mapBuilder.put(
        "app.dashboard.ui.DebugSheetViewModel", debugSheetViewModelProvider);
    return LazyClassKeyMap.of(mapBuilder.build());
  }

  /**
   * Builds a new GetSelectedAccountUseCase on every call and caches nothing. It makes two separate
   * AccountRepositoryImpl instances, one passed directly and one wrapped in
   * GetAccountDetailsUseCase, and adds the meter repository, the account-list use case and the
   * session cache. Cases 11, 13 and 19 call it once per create, and case 9 calls it five times per
   * create.
   */
  public final GetSelectedAccountUseCase getSelectedAccountUseCase() {
    // This first dispatcher goes straight to the use case as its first argument; it is separate
    // from the ones handed to the two repositories.
    CoroutineDispatcher apiService = NetworkModule.provideApiService();
    AppDependencies dependencies = this.dependencies;
    CoroutineDispatcher accountApiService = NetworkModule.provideApiService();
    NetworkManager networkManager = dependencies.syncManagerProvider.get();
    // This repository is used by the selected-account use case itself.
    AccountRepositoryImpl accountRepository = new AccountRepositoryImpl(accountApiService, networkManager);
    MeterRepositoryImpl createDownloadRepository = dependencies.createDownloadRepository();
    GetAccountListUseCase getAccountListUseCase = dependencies.accountListUseCaseProvider.get();
    CoroutineDispatcher detailsApiService = NetworkModule.provideApiService();
    NetworkManager detailsNetworkManager = dependencies.syncManagerProvider.get();
    // A second repository built the same way, used only inside GetAccountDetailsUseCase.
    AccountRepositoryImpl detailsAccountRepository = new AccountRepositoryImpl(detailsApiService, detailsNetworkManager);
    SessionCache detailsSessionCache = dependencies.sessionCacheProvider.get();
    GetAccountDetailsUseCase getAccountDetailsUseCase = new GetAccountDetailsUseCase(detailsAccountRepository, detailsSessionCache);
    // The session cache is read from its provider twice. Whether both reads return one object
    // depends on that provider's scope.
    SessionCache sessionCache = dependencies.sessionCacheProvider.get();
    GetSelectedAccountUseCase getSelectedAccountUseCase = new GetSelectedAccountUseCase(apiService, accountRepository, createDownloadRepository, getAccountListUseCase, getAccountDetailsUseCase, sessionCache);
    return getSelectedAccountUseCase;
  }

  /** Creates the binding selected by {@code switchId}. */
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * For providers built by the AppComponent constructor, this is the same object as
     * appComponent.dependencies, so the cases reach the graph through either field.
     */
    public final AppDependencies dependencies;

    /**
     * Supplies accountStoreProvider to cases 1, 15, 16 and 17, and registrationViewModelProvider
     * to cases 6 and 20.
     */
    public final AppComponentImpl autoPayCallback;

    /**
     * Gives the factories getSelectedAccountUseCase and, through its dependencies field, the
     * repository creators.
     */
    public final AppComponent appComponent;

    /**
     * Chooses the switch case in get(). Valid values are 0–22; any other value makes get() throw
     * AssertionError.
     */
    public final int switchId;

    public SwitchingProvider(AppDependencies dependencies,
        AppComponentImpl autoPayCallback,
        AppComponent appComponent,
        int switchId) {
      this.dependencies = dependencies;
      this.autoPayCallback = autoPayCallback;
      this.appComponent = appComponent;
      this.switchId = switchId;
    }

    /**
     * Runs the case for switchId on every call and casts the result to T unchecked, so a wrong id
     * is only caught by a ClassCastException where the caller uses the value. For example, id 9
     * returns an AutoPayViewModel.ScreenModuleFactory, which matches the type of
     * autoPayFactoryProvider.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      AppComponentImpl autoPayCallback = this.autoPayCallback;
      AppComponent appComponent = this.appComponent;
      AppDependencies dependencies = this.dependencies;
      // The anonymous factories below do not use these locals; they read the fields through
      // SwitchingProvider.this when create runs.
      int id = switchId;
      switch(id) {

        case 0: {
          NetworkManager networkManager = dependencies.syncManagerProvider.get();
          TypedPreferences typedPreferences = dependencies.provideTypedPreferences();
          SessionCache sessionCache = dependencies.sessionCacheProvider.get();
          FeaturesManager featuresManager = dependencies.featuresManagerProvider.get();
          // Takes four dependencies in this order; case 22 builds the debug sheet from the same
          // four, in the same order.
          return (T)new MapViewModel(networkManager, typedPreferences, sessionCache, featuresManager);
        }

        case 1: {
          // The account store comes from the AppComponentImpl, not from dependencies.
          AccountStore accountStore = autoPayCallback.accountStoreProvider.get();
          PreferenceRepository apiClient = dependencies.preferenceRepositoryProvider.get();
          DataStoreManager settingsLocalSource = appComponent.dependencies.provideSettingsLocalSource();
          // A new outage-status use case over the settings local source is built for every view
          // model.
          GetOutageStatusUseCase getOutageStatusUseCase = new GetOutageStatusUseCase(settingsLocalSource);
          return (T)new CydeFenStatusViewModel(accountStore, apiClient, getOutageStatusUseCase);
        }

        case 2: {
          PreferenceRepository apiClient = dependencies.preferenceRepositoryProvider.get();
          FeaturesManager featuresManager = dependencies.featuresManagerProvider.get();
          return (T)new AuthViewModel(apiClient, featuresManager);
        }

        case 3: {
          AppViewModel router = dependencies.repositoryProvider.get();
          ServiceConfigRepository createSettingsRepository = appComponent.dependencies.createSettingsRepository();
          // CertificateStore wraps a settings repository created just for this view model.
          CertificateStore certificateStore = new CertificateStore(createSettingsRepository);
          return (T)new MoreViewModel(router, certificateStore);
        }

        case 4: {
          FeaturesManager featuresManager = dependencies.featuresManagerProvider.get();
          return (T)new InfoViewModel(featuresManager);
        }

        case 5: {
          AppDependencies componentDependencies = appComponent.dependencies;
          CoroutineDispatcher apiService = NetworkModule.provideApiService();
          NetworkManager networkManager = componentDependencies.syncManagerProvider.get();
          // Each news view model gets its own dispatcher, UpdatesRepository and GetUpdatesUseCase.
          UpdatesRepository updatesRepository = new UpdatesRepository(apiService, networkManager);
          GetUpdatesUseCase getUpdatesUseCase = new GetUpdatesUseCase(updatesRepository);
          return (T)new NewsViewModel(getUpdatesUseCase);
        }

        case 6: {
          // Case 20 takes its RegistrationViewModel from this same provider; whether the two
          // screens share one instance depends on that provider.
          RegistrationViewModel registrationViewModel = autoPayCallback.registrationViewModelProvider.get();
          return (T)new RegistrationAccountPickerViewModel(registrationViewModel);
        }

        case 7:
        // Has no dependencies, so each get() is a plain constructor call.
        return (T)new RegistrationWebviewViewModel();

        case 8: {
          TypedPreferences typedPreferences = dependencies.provideTypedPreferences();
          return (T)new TermsViewModel(typedPreferences);
        }

        case 9:
        // The factory holds no dependencies of its own. Every create call builds the whole graph
        // again, so two AutoPay view models never share the use-case objects constructed here.
        return (T)new AutoPayViewModel.ScreenModuleFactory() {
          @Override
          public final AutoPayViewModel create(Function1<? super Boolean, Unit> navigate) {
            SwitchingProvider<T> provider = SwitchingProvider.this;
            SessionCache sessionCache = provider.dependencies.sessionCacheProvider.get();
            FeaturesManager featuresManager = provider.dependencies.featuresManagerProvider.get();
            AppComponent component = provider.appComponent;
            // useCase1 goes to the view model directly; useCase2–5 are separate instances, one
            // inside each auto-pay use case.
            GetSelectedAccountUseCase useCase1 = component.getSelectedAccountUseCase();
            AppDependencies walletDependencies = component.dependencies;
            CoroutineDispatcher walletApiService = NetworkModule.provideApiService();
            NetworkManager walletNetworkManager = walletDependencies.syncManagerProvider.get();
            // Wallet listing and bank validation each get their own WalletRepository, with its own
            // dispatcher and network manager.
            WalletRepository walletRepository = new WalletRepository(walletApiService, walletNetworkManager);
            GetWalletListUseCase getWalletListUseCase = new GetWalletListUseCase(walletRepository);
            AppDependencies bankDependencies = component.dependencies;
            CoroutineDispatcher bankApiService = NetworkModule.provideApiService();
            NetworkManager bankNetworkManager = bankDependencies.syncManagerProvider.get();
            WalletRepository bankWalletRepository = new WalletRepository(bankApiService, bankNetworkManager);
            ValidateBankUseCase validateBankUseCase = new ValidateBankUseCase(bankWalletRepository);
            // Each of the four auto-pay use cases pairs its own createCacheRepository() result
            // with its own selected-account use case.
            PaymentRepository createCacheRepository = component.dependencies.createCacheRepository();
            GetSelectedAccountUseCase useCase2 = component.getSelectedAccountUseCase();
            GetAutoPayUseCase getAutoPayUseCase = new GetAutoPayUseCase(createCacheRepository, useCase2);
            PaymentRepository createCacheRepository2 = component.dependencies.createCacheRepository();
            GetSelectedAccountUseCase useCase3 = component.getSelectedAccountUseCase();
            DisableAutoPayUseCase disableAutoPayUseCase = new DisableAutoPayUseCase(createCacheRepository2, useCase3);
            PaymentRepository createCacheRepository3 = component.dependencies.createCacheRepository();
            GetSelectedAccountUseCase useCase4 = component.getSelectedAccountUseCase();
            UpdateAutoPayUseCase updateAutoPayUseCase = new UpdateAutoPayUseCase(createCacheRepository3, useCase4);
            PaymentRepository createCacheRepository4 = component.dependencies.createCacheRepository();
            GetSelectedAccountUseCase useCase5 = component.getSelectedAccountUseCase();
            EnableAutoPayUseCase enableAutoPayUseCase = new EnableAutoPayUseCase(createCacheRepository4, useCase5);
            // The caller's navigate callback, which takes a Boolean, is passed last; the new view
            // model is returned and not kept.
            return new AutoPayViewModel(sessionCache, featuresManager, useCase1, getWalletListUseCase, validateBankUseCase, getAutoPayUseCase, disableAutoPayUseCase, updateAutoPayUseCase, enableAutoPayUseCase, navigate);
          }
        };

        case 10:
        // Ids 10, 12 and 14 need nothing from the graph, so plain factory classes pass the two
        // arguments straight through.
        return (T)new BudgetFactoryF();

        case 11:
        return (T)new BudgetBillingEnrolledViewModel.ViewModelFactory() {
          @Override
          public final BudgetBillingEnrolledViewModel create(Function0<Unit> navigateSuccess, Function0<Unit> navigateFailure, ScreenRequest screenRequest, AccountDetails accountDetails) {
            AppComponent component = SwitchingProvider.this.appComponent;
            BillingRepositoryImpl createDownloadHelper = component.dependencies.createDownloadHelper();
            GetSelectedAccountUseCase getSelectedAccountUseCase = component.getSelectedAccountUseCase();
            // Pairs a new billing repository from createDownloadHelper with a new selected-account
            // use case.
            UnenrollUseCase budgetEnrolledUseCase = new UnenrollUseCase(createDownloadHelper, getSelectedAccountUseCase);
            // The constructor's order differs from create's: account details and screen request
            // come first, then the two callbacks. Case 13 uses yet another order, so check each
            // constructor when editing.
            return new BudgetBillingEnrolledViewModel(accountDetails, screenRequest, navigateSuccess, navigateFailure, budgetEnrolledUseCase);
          }
        };

        case 12:
        return (T)new BudgetFactoryH();

        case 13:
        return (T)new BudgetBillingOnboardViewModel.BudgetBillingOnboardViewModelFactory() {
          @Override
          public final BudgetBillingOnboardViewModel create(Function0<Unit> navigateSuccess, Function0<Unit> navigateFailure, ScreenRequest screenRequest, AccountDetails accountDetails) {
            AppComponent component = SwitchingProvider.this.appComponent;
            BillingRepositoryImpl createDownloadHelper = component.dependencies.createDownloadHelper();
            GetSelectedAccountUseCase getSelectedAccountUseCase = component.getSelectedAccountUseCase();
            // Same construction as the unenroll use case in case 11, but wrapped in EnrollUseCase.
            EnrollUseCase budgetOnboardUseCase = new EnrollUseCase(createDownloadHelper, getSelectedAccountUseCase);
            // Callbacks come first here, then account details and screen request, unlike case 11.
            return new BudgetBillingOnboardViewModel(navigateSuccess, navigateFailure, accountDetails, screenRequest, budgetOnboardUseCase);
          }
        };

        case 14:
        return (T)new BudgetFactoryJ();

        case 15:
        return (T)new CydeFenAccountPickerViewModel.ViewModelFactory() {
          @Override
          public final CydeFenAccountPickerViewModel create(Function0<Unit> navigateNext) {
            SwitchingProvider<T> provider = SwitchingProvider.this;
            // Combines the AppComponentImpl's account store with an outage validation use case
            // over a new meter repository; navigateNext passes through unchanged.
            return new CydeFenAccountPickerViewModel(provider.autoPayCallback.accountStoreProvider.get(), new OutageValidationUseCase(provider.appComponent.dependencies.createDownloadRepository()), navigateNext);
          }
        };

        case 16:
        return (T)new CydeFenReportViewModel.Factory() {
          @Override
          public final CydeFenReportViewModel create(Function1<? super UiText, Unit> navigate) {
            SwitchingProvider<T> provider = SwitchingProvider.this;
            AppComponent component = provider.appComponent;
            AppDependencies componentDependencies = component.dependencies;
            // Each of the three meter-based use cases gets its own createDownloadRepository()
            // result, and ReportOutageUseCase also takes the settings local source.
            // component.dependencies and componentDependencies are one object.
            return new CydeFenReportViewModel(provider.autoPayCallback.accountStoreProvider.get(), provider.dependencies.featuresManagerProvider.get(), new GetMeterInfoUseCase(component.dependencies.createDownloadRepository()),
                new GetMeterPrecheckUseCase(component.dependencies.createDownloadRepository()), new ReportOutageUseCase(componentDependencies.createDownloadRepository(), componentDependencies.provideSettingsLocalSource()), navigate);
          }
        };

        case 17:
        return (T)new CydeFenValidateViewModel.Factory() {
          @Override
          public final CydeFenValidateViewModel create(Function0<Unit> navigateNext, Function0<Unit> navigateBack) {
            SwitchingProvider<T> provider = SwitchingProvider.this;
            AppComponent component = provider.appComponent;
            // The callbacks go to the constructor in create's order, navigateNext then
            // navigateBack. CertificateStore and OutageValidationUseCase are built for each create
            // call around new repositories.
            return new CydeFenValidateViewModel(provider.dependencies.repositoryProvider.get(), provider.autoPayCallback.accountStoreProvider.get(), provider.dependencies.featuresManagerProvider.get(),
                new CertificateStore(component.dependencies.createSettingsRepository()), new OutageValidationUseCase(component.dependencies.createDownloadRepository()), navigateNext, navigateBack);
          }
        };

        case 18:
        return (T)new LandingViewModel.Factory() {
          @Override
          public final LandingViewModel create(Function1<? super AuthSession, Unit> navigate) {
            SwitchingProvider<T> provider = SwitchingProvider.this;
            AppViewModel router = provider.dependencies.repositoryProvider.get();
            AppDependencies providerDependencies = provider.dependencies;
            NetworkManager networkManager = providerDependencies.syncManagerProvider.get();
            SessionCache sessionCache = providerDependencies.sessionCacheProvider.get();
            TypedPreferences typedPreferences = providerDependencies.provideTypedPreferences();
            AppComponent component = provider.appComponent;
            ServiceConfigRepository createSettingsRepository = component.dependencies.createSettingsRepository();
            // The auth code exchange uses a settings repository, while registration confirmation
            // uses a RegistrationRepositoryImpl with its own dispatcher.
            AuthCodeExchangeUseCase authCodeExchangeUseCase = new AuthCodeExchangeUseCase(createSettingsRepository);
            AppDependencies componentDependencies = component.dependencies;
            CoroutineDispatcher apiService = NetworkModule.provideApiService();
            NetworkManager authNetworkManager = componentDependencies.syncManagerProvider.get();
            RegistrationRepositoryImpl authorizationRepository = new RegistrationRepositoryImpl(apiService, authNetworkManager);
            ConfirmRegistrationUseCase confirmRegistrationUseCase = new ConfirmRegistrationUseCase(authorizationRepository);
            // The caller's navigate callback, which receives an AuthSession, is the last argument.
            return new LandingViewModel(router, networkManager, sessionCache, typedPreferences, authCodeExchangeUseCase, confirmRegistrationUseCase, navigate);
          }
        };

        case 19:
        return (T)new PaymentViewModel.ServiceScreenFactory() {
          @Override
          public final PaymentViewModel create(String accountNumber, Function0<Unit> navigateSuccess, Function0<Unit> navigateFailure) {
            SwitchingProvider<T> provider = SwitchingProvider.this;
            SessionCache sessionCache = provider.dependencies.sessionCacheProvider.get();
            AppDependencies providerDependencies = provider.dependencies;
            FeaturesManager featuresManager = providerDependencies.featuresManagerProvider.get();
            TypedPreferences typedPreferences = providerDependencies.provideTypedPreferences();
            AppComponent component = provider.appComponent;
            AppDependencies componentDependencies = component.dependencies;
            CoroutineDispatcher apiService = NetworkModule.provideApiService();
            NetworkManager networkManager = componentDependencies.syncManagerProvider.get();
            WalletRepository walletRepository = new WalletRepository(apiService, networkManager);
            GetWalletListUseCase getWalletListUseCase = new GetWalletListUseCase(walletRepository);
            // Unlike case 9, a single selected-account use case is built, and it goes to the view
            // model directly.
            GetSelectedAccountUseCase useCase = component.getSelectedAccountUseCase();
            PaymentRepository createCacheRepository = component.dependencies.createCacheRepository();
            // The fee, create, update and delete use cases each get their own
            // createCacheRepository() result and, unlike the auto-pay use cases, take no
            // selected-account use case.
            GetPaymentFeeUseCase getPaymentFeeUseCase = new GetPaymentFeeUseCase(createCacheRepository);
            PaymentRepository createCacheRepository2 = component.dependencies.createCacheRepository();
            CreatePaymentUseCase createPaymentUseCase = new CreatePaymentUseCase(createCacheRepository2);
            PaymentRepository createCacheRepository3 = component.dependencies.createCacheRepository();
            UpdatePaymentUseCase updatePaymentUseCase = new UpdatePaymentUseCase(createCacheRepository3);
            PaymentRepository createCacheRepository4 = component.dependencies.createCacheRepository();
            DeletePaymentUseCase deletePaymentUseCase = new DeletePaymentUseCase(createCacheRepository4);
            BillingHistoryDao billingHistoryDao = providerDependencies.billingHistoryDaoProvider.get();
            // accountNumber from the caller goes in after the billing history DAO and before the
            // two callbacks.
            return new PaymentViewModel(sessionCache, featuresManager, typedPreferences, getWalletListUseCase, useCase, getPaymentFeeUseCase, createPaymentUseCase, updatePaymentUseCase, deletePaymentUseCase, billingHistoryDao, accountNumber, navigateSuccess, navigateFailure);
          }
        };

        case 20:
        return (T)new RegistrationValidateViewModel.Factory() {
          @Override
          public final RegistrationValidateViewModel create(Function0<Unit> navigateNext, Function1<? super Account, Unit> navigate) {
            SwitchingProvider<T> provider = SwitchingProvider.this;
            RegistrationViewModel registrationViewModel = provider.autoPayCallback.registrationViewModelProvider.get();
            AppDependencies componentDependencies = provider.appComponent.dependencies;
            CoroutineDispatcher apiService = NetworkModule.provideApiService();
            NetworkManager networkManager = componentDependencies.syncManagerProvider.get();
            // A new RegistrationRepositoryImpl, with its own dispatcher, backs account validation
            // for each view model.
            RegistrationRepositoryImpl authorizationRepository = new RegistrationRepositoryImpl(apiService, networkManager);
            GetAccountValidationUseCase getAccountValidationUseCase = new GetAccountValidationUseCase(authorizationRepository);
            // create receives navigateNext before navigate, but the constructor takes navigate
            // before navigateNext; keep this mapping when changing either signature.
            return new RegistrationValidateViewModel(registrationViewModel, getAccountValidationUseCase, navigate, navigateNext);
          }
        };

        case 21:
        return (T)new SplashViewModel.Factory() {
          @Override
          public final SplashViewModel create(Function0<Unit> navigateNext) {
            SwitchingProvider<T> provider = SwitchingProvider.this;
            AppComponent component = provider.appComponent;
            // VersionRepository and CertificateStore each get their own createSettingsRepository()
            // result.
            return new SplashViewModel(provider.dependencies.repositoryProvider.get(), provider.dependencies.syncManagerProvider.get(), new VersionRepository(component.dependencies.createSettingsRepository()),
                new CertificateStore(component.dependencies.createSettingsRepository()), navigateNext);
          }
        };

        case 22:
        // Like case 0, a new view model on every get(); it is the only view-model id above 8,
        // because ids 9–21 belong to factories.
        return (T)new DebugSheetViewModel(dependencies.syncManagerProvider.get(), dependencies.provideTypedPreferences(),
            dependencies.sessionCacheProvider.get(), dependencies.featuresManagerProvider.get());

        // Reached only by an id outside 0–22. The message carries the id.
        default: throw new AssertionError(id);
      }
    }
  }
}
