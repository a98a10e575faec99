package resources

import app.billing2.MeterRepositoryImpl
import app.di.AppDependencies
import app.api.AccountRepositoryImpl
import app.api.BillingNetworkService
import app.api.OutageRepository
import app.api.PreferencesRepository
import app.api.SessionProvider
import app.api.UsageRepository
import app.feature.ResourceStringProvider
import com.draratix.mobile.DraratixMobileApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.time.Clock

/** The app's services, made on first use from the application's graph. */
class EffectProvider {
    val services: StateFlow<AppServices> by lazy {
        val application = DraratixMobileApplication.getInstance()
        MutableStateFlow(AppServices(application, application.preferenceRepository))
    }

    /** The signed-in customer's accounts (the legacy account service on the callback API). */
    val accountService: AccountService by lazy { AccountRepositoryImpl() }

    /** The account's bills: history, bill PDF, paperless and budget billing, made on first use. */
    @JvmField
    val offerService: Lazy<OfferService> = lazy { BillingNetworkService() }

    /** The wallet calls of the payment provider's form. */
    val walletRepository: WalletRepository by lazy { app.api.WalletFormService() }

    /** The bank look-up of the legacy AutoPay form. */
    val preferencesService: PreferencesService by lazy { app.api.WalletFormService() }

    /** Payments, the payment arrangement and AutoPay of the legacy screens (made on first use). */
    @get:JvmName("paymentServiceLazy")
    val paymentService: Lazy<PaymentService> = lazy { app.api.PaymentRepository() }

    @JvmName("getPaymentService")
    fun paymentService(): PaymentService = paymentService.value

    /** The legacy registration forms' service (security questions, account validation, profile request, e-mail again). */
    @JvmField
    val accountRepository: Lazy<AccountRepository> = lazy { app.api.BillingAccountService() }

    /** The session and the signed-out lookups of the callback API. */
    val apiService: ApiService by lazy { SessionProvider() }

    /** The app's strings, for code that has no context at hand. */
    val resourceProvider: ResourceProvider by lazy { ResourceStringProvider(DraratixMobileApplication.getInstance()) }

    /** The outage status, meter ping and outage reports of the callback API. */
    val sessionHolder: SessionHolder by lazy { OutageRepository() }

    /** Alert preferences, updates, push registration and stored messages, made on first use. */
    @JvmField
    val paperlessServiceLazy: Lazy<PaperlessService> = lazy { PreferencesRepository() }

    /** The method forms that some callers use. */
    fun accountService(): AccountService = accountService
    /** The account service, as the prepaid card asks for it. */
    fun getUserManager(): AccountService = accountService
    /** The bill service and the session's user service under the names the billing history asks for. */
    fun billingService(): OfferService = offerService.value
    fun userService(): ApiService = apiService
    fun apiService(): ApiService = apiService
    fun resourceProvider(): ResourceProvider = resourceProvider
    fun sessionHolder(): SessionHolder = sessionHolder

    /** The signed-in account's usage figures (the usage tab). */
    val usageService: UsageService by lazy { UsageRepository() }

    /** The Peak Rewards devices, settings, schedules and overrides of the account's premise. */
    val thermostatApi: ThermostatApi by lazy { app.api.ThermostatRepository() }

    /** The legacy bill comparison of the account's premise. */
    val comparisonService: ComparisonService by lazy { UsageRepository() }

    /** The usage figures of the home tab's usage card. */
    val billAnalysisService: BillAnalysisService by lazy { UsageRepository() }

    /** The premise's bill forecast and bill comparison, kept in memory (TaskSupplier's last kind makes it). */
    val billDataSource: BillDataSource by lazy { app.api.BillRepository() }

    /** The energy tips of the account's premise. */
    val tipsService: TipsService by lazy { UsageRepository() }

    /** The signed-in account's outage and meter calls. */
    val fetcher: MeterRepositoryImpl by lazy {
        (DraratixMobileApplication.getInstance().generatedComponent() as AppDependencies).createDownloadRepository()
    }

    /** The home tab's services under the names it asks for: the stored user state, bills, the session and the time. */
    val settingsService: AppServices get() = services.value
    val documentService: OfferService get() = offerService.value
    val profileService: Lazy<ApiService> = lazy { apiService }
    val clock: Clock = Clock.systemDefaultZone()

    companion object {
        /** The factory's alerts service (MainActivity registers the push token through it). */
        @JvmStatic
        fun provide(): PaperlessService = DraratixMobileApplication.getServiceFactory().paperlessServiceLazy.value

        /** The same alerts service, as the alert preferences screen asks for it. */
        @JvmStatic
        fun getPaperlessService(): PaperlessService = provide()
    }
}
