package app.di

import android.app.DownloadManager
import app.MiscFunction
import app.SafeSupplier
import app.account3.GetAccountListUseCase
import app.billing.data.BillingHistoryDao
import app.billing2.AccountRepositoryImpl
import app.billing2.DownloadStore
import app.billing2.MeterRepositoryImpl
import app.billing2.OutageRepositoryImpl
import app.billing2.PaymentRepository
import app.billing2.ServiceConfigRepository
import app.config.ConfigStore
import app.mapper.Mapper
import app.messaging.LifecycleScopeHolder
import app.mobile.callbacks.LazySupplier
import app.mobile.callbacks.SwitchSupplier
import app.modules.NetworkModule
import app.network.TaggedWrapper
import app.network2.NetworkManager
import app.settings3.DataStoreManager
import app.settings3.FeaturesManager
import app.settings3.SessionCache
import app.settings3.TypedPreferences
import app.ui.handlers.ThrowingSupplier
import app.ui2.AppViewModel
import app.util.combine.BackupHelper
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.data.local.DraratixDatabase
import com.google.android.gms.internal.measurement.Y1_2
import java.nio.charset.Charset

/**
 * Hand-wired component. Each field holds a ComponentProvider whose id picks the branch in
 * ComponentProvider.get().
 */
class AppDependencies : BaseApplicationInjector {
    val holder: F.b_2
    val component: AppDependencies

    val _preferencesStore: u9.c_2<b2.g_2<g2.d_2>>
    val syncManagerProvider: u9.c_2<NetworkManager>
    val downloadRepositoryProvider: u9.c_2<DownloadStore>
    val localDataSourceProvider: u9.c_2<SessionCache>
    val remoteSourceProvider: u9.c_2<FeaturesManager>
    val repositoryProvider: u9.c_2<AppViewModel>
    val databaseProvider: u9.c_2<DraratixDatabase>
    val downloadServiceProvider: u9.c_2<GetAccountListUseCase>
    val daoProvider: u9.c_2<BillingHistoryDao>

    /**
     * Constructor order is free because no provider is read here. Every field must be assigned
     * before the first get(), since branches read other fields.
     */
    constructor(holder: F.b_2) : super() {
        this.component = this
        this.holder = holder
        // Each id must match its branch: 0 DownloadStore, 1 preferences store, 2 SessionCache, 3
        // NetworkManager, 4 AppViewModel, 5 FeaturesManager, 6 database, 7 account use case, 8
        // DAO.
        this._preferencesStore = u9.a_2.a(ComponentProvider<b2.g_2<g2.d_2>>(component, 1))
        this.downloadRepositoryProvider = u9.a_2.a(ComponentProvider<DownloadStore>(component, 0))
        this.localDataSourceProvider = u9.a_2.a(ComponentProvider<SessionCache>(component, 2))
        this.syncManagerProvider = u9.a_2.a(ComponentProvider<NetworkManager>(component, 3))
        this.remoteSourceProvider = u9.a_2.a(ComponentProvider<FeaturesManager>(component, 5))
        this.repositoryProvider = u9.a_2.a(ComponentProvider<AppViewModel>(component, 4))
        this.databaseProvider = u9.a_2.a(ComponentProvider<DraratixDatabase>(component, 6))
        this.downloadServiceProvider = u9.a_2.a(ComponentProvider<GetAccountListUseCase>(component, 7))
        this.daoProvider = u9.a_2.a(ComponentProvider<BillingHistoryDao>(component, 8))
    }

    /**
     * Reading one provider builds its dependencies too. preferenceRepository (id 0) goes through
     * createRemoteDataSource, which reads _preferencesStore (id 1).
     */
    override fun injectApplication(application: DraratixMobileApplication) {
        application.preferenceRepository = downloadRepositoryProvider.get()
        application.userManager = localDataSourceProvider.get()
        application.networkManager = syncManagerProvider.get()
        application.sessionManager = repositoryProvider.get()
        application.database = databaseProvider.get()
    }

    override fun createWorkerFactory(): LifecycleScopeHolder {
        return LifecycleScopeHolder(1, component)
    }

    /**
     * Factory methods construct new objects on every call, unlike the provider fields.
     */
    fun createSettingsRepository(): ServiceConfigRepository {
        return ServiceConfigRepository(
            NetworkModule.provideApiService(),
            syncManagerProvider.get(),
            localDataSourceProvider.get()
        )
    }

    fun createDownloadHelper(): OutageRepositoryImpl {
        val apiService = NetworkModule.provideApiService()
        val networkManager = syncManagerProvider.get()
        val sessionCache = localDataSourceProvider.get()
        val configStore = ConfigStore(3)
        // The looked-up service is not passed on
        (holder.b as BaseApplication).getSystemService(DownloadManager::class.java)
        return OutageRepositoryImpl(
            apiService,
            networkManager,
            sessionCache,
            configStore
        )
    }

    /**
     * Each call creates a new BackupHelper, shared by the three suppliers and the returned
     * manager.
     */
    fun createSettingsLocalSource(): DataStoreManager {
        val dataStore = this._preferencesStore.get()
        val backupHelper = BackupHelper()
        Charset.forName("UTF-8")
        W9.D_2.C(SafeSupplier(2))
        W9.D_2.C(ThrowingSupplier(2, backupHelper))
        W9.D_2.C(SwitchSupplier(1, backupHelper))
        return DataStoreManager(dataStore, backupHelper)
    }

    fun createDownloadRepository(): MeterRepositoryImpl {
        return MeterRepositoryImpl(
            NetworkModule.provideApiService(),
            syncManagerProvider.get()
        )
    }

    fun createCacheRepository(): PaymentRepository {
        return PaymentRepository(
            NetworkModule.provideApiService(),
            syncManagerProvider.get()
        )
    }

    /**
     * Returns a new TypedPreferences, and a new DataStoreManager, on every call.
     */
    fun createRemoteDataSource(): TypedPreferences {
        return TypedPreferences(createSettingsLocalSource())
    }

    /**
     * A single class serves every dependency by switching on providerId. Adding a dependency needs
     * a new field, a constructor entry and a branch.
     */
    class ComponentProvider<T> : u9.c_2<T> {
        val component: AppDependencies
        val providerId: Int

        constructor(component: AppDependencies, providerId: Int) {
            this.component = component
            this.providerId = providerId
        }

        /**
         * This method builds a new instance on each call. Branches call other providers' get(), so
         * the graph must stay acyclic. For example, 3 needs 0 and 2, and 2 needs 0; making 0
         * depend on 3 would recurse without end.
         */
        override fun get(): T {
            val component = this.component
            val providerId = this.providerId
            // The cast to T is unchecked. A wrong id fails with ClassCastException where the value
            // is used, not here.
            return when (providerId) {
                0 -> {
                    // holder.b must be a BaseApplication, or the cast throws.
                    DownloadStore(component.holder.b as BaseApplication, component.createRemoteDataSource()) as T
                }

                1 -> {
                    val context = component.holder.b as BaseApplication
                    val corruptionHandler = TaggedWrapper<Any>(3, MiscFunction(3))
                    val keysToMigrate = f2.i_2.a
                    val migrationConfig = f2.h_2(keysToMigrate, null)
                    val migrationStep = f2.g_2(3, null)
                    val migrationSet = e2.c_2.a
                    val migrations = Y1_2.s(
                        e2.a_2<Any?>(context, migrationSet, migrationConfig, migrationStep)
                    )
                    // Read only for its class initialization
                    W9.P_2.a
                    val ioDispatcher = da.b_2.c
                    val job = W9.j_2.a()
                    val scope = W9.A_2.a(B9.g_2.a_2.a_3.c(ioDispatcher, job))
                    val fileProducer = LazySupplier(6, context)
                    val storage = d2.e_2(Ka.k_2.a, g2.c_2(fileProducer))
                    val initTasks = Y1_2.s(b2.d_2<Any?>(migrations, null))
                    val dataStore = b2.k_2<g2.d_2>(storage, initTasks, corruptionHandler, scope)
                    g2.b_2(g2.b_2(dataStore)) as T
                }

                2 -> {
                    SessionCache(component.downloadRepositoryProvider.get()) as T
                }

                3 -> {
                    NetworkManager(
                        component.downloadRepositoryProvider.get(),
                        component.localDataSourceProvider.get(),
                        component.createRemoteDataSource(),
                        component.holder.b as BaseApplication
                    ) as T
                }

                4 -> {
                    // Id 4 depends on id 5 through remoteSourceProvider.
                    AppViewModel(component.createRemoteDataSource(), component.remoteSourceProvider.get()) as T
                }

                5 -> {
                    val dataStoreManager = component.createSettingsLocalSource()
                    val mapper = component.createSettingsRepository()
                    FeaturesManager(dataStoreManager, Mapper(mapper)) as T
                }

                6 -> {
                    val context = component.holder.b as BaseApplication
                    val builder = K2.k_2.a(context, DraratixDatabase::class.java, "draratix_database")
                    builder.b() as T
                }

                7 -> {
                    GetAccountListUseCase(
                        accountRepository = AccountRepositoryImpl(
                            NetworkModule.provideApiService(),
                            networkManager = component.syncManagerProvider.get()
                        ),
                        userManager = component.localDataSourceProvider.get()
                    ) as T
                }

                8 -> {
                    // The DAO is drawn from the database provider, so id 8 depends on id 6.
                    val billingHistoryDao = component.databaseProvider.get().getBillingHistoryDao()
                    o0.c_2.b(billingHistoryDao)
                    billingHistoryDao as T
                }

                else -> throw AssertionError(providerId)
            }
        }
    }
}
