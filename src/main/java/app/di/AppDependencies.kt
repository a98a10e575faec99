/*
 * Wires the application's shared objects by hand, in the pattern of a Hilt component. The
 * constructor wraps one ComponentProvider per numeric id in DoubleCheck, so nothing is built until
 * a provider's get() is first called, and each id is then built once and reused.
 * ComponentProvider.get switches on its id and asks the enclosing component for other providers or
 * for its factory methods, so one request can pull in a chain of dependencies. injectApplication
 * copies the cached objects onto the application, while the create and provide methods return a
 * new object on every call.
 */
package app.di

import android.app.DownloadManager
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import app.account3.GetAccountListUseCase
import app.billing.data.BillingHistoryDao
import app.billing2.AccountRepositoryImpl
import app.billing2.MeterRepositoryImpl
import app.billing2.BillingRepositoryImpl
import app.billing2.PaymentRepository
import app.billing2.ServiceConfigRepository
import app.mapper.Mapper
import app.messaging.LifecycleScopeHolder
import app.modules.NetworkModule
import app.network2.NetworkManager
import app.prefs.PreferenceRepository
import app.settings3.DataStoreManager
import app.settings3.FeaturesManager
import app.settings3.SessionCache
import app.settings3.TypedPreferences
import app.ui2.AppViewModel
import app.util.combine.BackupHelper
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.data.local.DraratixDatabase
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
class AppDependencies : BaseApplicationInjector {
    @JvmField
    val holder: ApplicationContextModule
    @JvmField
    val component: AppDependencies

    /**
     * Cached so that the user_preferences file is opened by a single DataStore; every
     * DataStoreManager built by provideSettingsLocalSource wraps this same instance.
     */
    @JvmField
    val _preferencesStore: Provider<DataStore<Preferences>>
    @JvmField
    val syncManagerProvider: Provider<NetworkManager>
    @JvmField
    val preferenceRepositoryProvider: Provider<PreferenceRepository>
    @JvmField
    val sessionCacheProvider: Provider<SessionCache>
    @JvmField
    val featuresManagerProvider: Provider<FeaturesManager>
    @JvmField
    val repositoryProvider: Provider<AppViewModel>
    @JvmField
    val databaseProvider: Provider<DraratixDatabase>
    @JvmField
    val accountListUseCaseProvider: Provider<GetAccountListUseCase>
    @JvmField
    val billingHistoryDaoProvider: Provider<BillingHistoryDao>

    /**
     * Each ComponentProvider only stores the component and an id, so the order of these
     * assignments does not matter as long as all of them finish before any get().
     */
    constructor(holder: ApplicationContextModule) : super() {
        this.component = this
        this.holder = holder
        // Each id must match its branch: 0 PreferenceRepository, 1 preferences store, 2 SessionCache, 3
        // NetworkManager, 4 AppViewModel, 5 FeaturesManager, 6 database, 7 account use case, 8
        // DAO.
        this._preferencesStore = DoubleCheck.provider(ComponentProvider<DataStore<Preferences>>(component, 1))
        // DoubleCheck keeps the first result of get(), so every later read returns the same
        // object.
        this.preferenceRepositoryProvider = DoubleCheck.provider(ComponentProvider<PreferenceRepository>(component, 0))
        this.sessionCacheProvider = DoubleCheck.provider(ComponentProvider<SessionCache>(component, 2))
        this.syncManagerProvider = DoubleCheck.provider(ComponentProvider<NetworkManager>(component, 3))
        this.featuresManagerProvider = DoubleCheck.provider(ComponentProvider<FeaturesManager>(component, 5))
        this.repositoryProvider = DoubleCheck.provider(ComponentProvider<AppViewModel>(component, 4))
        this.databaseProvider = DoubleCheck.provider(ComponentProvider<DraratixDatabase>(component, 6))
        this.accountListUseCaseProvider = DoubleCheck.provider(ComponentProvider<GetAccountListUseCase>(component, 7))
        this.billingHistoryDaoProvider = DoubleCheck.provider(ComponentProvider<BillingHistoryDao>(component, 8))
    }

    /**
     * Reading one provider builds its dependencies too. preferenceRepository (id 0) goes through
     * provideTypedPreferences, which reads _preferencesStore (id 1).
     */
    override fun injectApplication(application: DraratixMobileApplication) {
        // The first read builds id 1 (the DataStore) and then id 0; the next line's SessionCache
        // then reuses the cached id 0.
        application.preferenceRepository = preferenceRepositoryProvider.get()
        application.userManager = sessionCacheProvider.get()
        application.networkManager = syncManagerProvider.get()
        // Building id 4 first builds id 5, whose createSettingsRepository reads ids 3 and 2, both
        // already cached by the lines above.
        application.appViewModel = repositoryProvider.get()
        application.database = databaseProvider.get()
    }

    /**
     * Returns a new holder on each call, all sharing this component.
     */
    override fun serviceComponentBuilder(): LifecycleScopeHolder {
        return LifecycleScopeHolder(component)
    }

    /** Builds the retained component of one activity, kept across configuration changes. */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return object : ActivityRetainedComponentBuilder {
            /**
             * Only checks the argument for null and returns the same builder; the holder is not
             * stored.
             */
            override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
                Preconditions.checkNotNull(savedStateHandleHolder)
                return this
            }

            /**
             * Each build() makes a new AppComponentImpl over this same component.
             */
            override fun build(): AppComponentImpl = AppComponentImpl(component)
        }
    }

    /**
     * Not scoped: each call constructs a new repository, reading the cached NetworkManager and
     * SessionCache.
     */
    fun createSettingsRepository(): ServiceConfigRepository {
        return ServiceConfigRepository(
            NetworkModule.provideApiService(),
            syncManagerProvider.get(),
            sessionCacheProvider.get()
        )
    }

    /**
     * Not scoped; reading sessionCacheProvider still builds ids 2 and 0 if they are not cached
     * yet.
     */
    fun createDownloadHelper(): BillingRepositoryImpl {
        val apiService = NetworkModule.provideApiService()
        val networkManager = syncManagerProvider.get()
        val sessionCache = sessionCacheProvider.get()
        // The looked-up service is not passed on
        (ApplicationContextModule_ProvideApplicationFactory.provideApplication(holder) as BaseApplication).getSystemService(DownloadManager::class.java)
        return BillingRepositoryImpl(
            apiService,
            networkManager
        )
    }

    /**
     * A new DataStoreManager and BackupHelper on each call, both backed by the one cached
     * DataStore.
     */
    fun provideSettingsLocalSource(): DataStoreManager {
        val dataStore = this._preferencesStore.get()
        val backupHelper = BackupHelper()
        return DataStoreManager(dataStore, backupHelper)
    }

    /**
     * Not scoped; a new repository on each call.
     */
    fun createDownloadRepository(): MeterRepositoryImpl {
        return MeterRepositoryImpl(
            NetworkModule.provideApiService(),
            syncManagerProvider.get()
        )
    }

    /**
     * Not scoped; a new repository on each call.
     */
    fun createCacheRepository(): PaymentRepository {
        return PaymentRepository(
            NetworkModule.provideApiService(),
            syncManagerProvider.get()
        )
    }

    /**
     * Ids 0, 3 and 4 each receive their own TypedPreferences, all backed by the same DataStore.
     */
    fun provideTypedPreferences(): TypedPreferences {
        return TypedPreferences(provideSettingsLocalSource())
    }

    /**
     * Holds no cache itself; callers rely on the DoubleCheck wrapper for single instances.
     */
    class ComponentProvider<T> : Provider<T> {
        val component: AppDependencies
        val providerId: Int

        constructor(component: AppDependencies, providerId: Int) {
            this.component = component
            this.providerId = providerId
        }

        /**
         * Builds a new object on every call. Ids outside 0 to 8 throw an AssertionError that
         * carries the id.
         */
        override fun get(): T {
            val component = this.component
            val providerId = this.providerId
            return when (providerId) {
                0 -> {
                    // provideTypedPreferences reads id 1, so requesting id 0 first creates the
                    // DataStore.
                    PreferenceRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.holder) as BaseApplication, component.provideTypedPreferences()) as T
                }

                1 -> {
                    val context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.holder) as BaseApplication
                    // A corrupt file is replaced by empty preferences. The store runs on its own IO
                    // scope, which outlives every caller.
                    PreferenceDataStoreFactory.create(
                        ReplaceFileCorruptionHandler { emptyPreferences() },
                        emptyList(),
                        CoroutineScope(Dispatchers.IO + SupervisorJob())
                    ) { context.preferencesDataStoreFile("user_preferences") } as T
                }

                // Reads id 0, so a SessionCache always shares the cached PreferenceRepository.
                2 -> {
                    SessionCache(component.preferenceRepositoryProvider.get()) as T
                }

                // Needs ids 0 and 2 and a fresh TypedPreferences, so a first request here can
                // build ids 1, 0 and 2 in that order.
                3 -> {
                    NetworkManager(
                        component.preferenceRepositoryProvider.get(),
                        component.sessionCacheProvider.get(),
                        component.provideTypedPreferences(),
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.holder) as BaseApplication
                    ) as T
                }

                4 -> {
                    // Id 4 depends on id 5 through featuresManagerProvider.
                    AppViewModel(component.provideTypedPreferences(), component.featuresManagerProvider.get()) as T
                }

                // createSettingsRepository reads ids 3 and 2, so building id 5 also builds the
                // network stack if it is not cached.
                5 -> {
                    val dataStoreManager = component.provideSettingsLocalSource()
                    val mapper = component.createSettingsRepository()
                    FeaturesManager(dataStoreManager, Mapper(mapper)) as T
                }

                6 -> {
                    val context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.holder) as BaseApplication
                    // Room creates or opens the database file lazily, on first access rather than
                    // here.
                    Room.databaseBuilder(context, DraratixDatabase::class.java, "draratix_database").build() as T
                }

                // A new AccountRepositoryImpl is made for this use case, but it shares the cached
                // NetworkManager and SessionCache.
                7 -> {
                    GetAccountListUseCase(
                        accountRepository = AccountRepositoryImpl(
                            NetworkModule.provideApiService(),
                            networkManager = component.syncManagerProvider.get()
                        ),
                        userManager = component.sessionCacheProvider.get()
                    ) as T
                }

                8 -> {
                    // Builds or reuses id 6; checkNotNullFromProvides throws a
                    // NullPointerException if the DAO is null.
                    val billingHistoryDao = component.databaseProvider.get().getBillingHistoryDao()
                    Preconditions.checkNotNullFromProvides(billingHistoryDao)
                    billingHistoryDao as T
                }

                else -> throw AssertionError(providerId)
            }
        }
    }
}
