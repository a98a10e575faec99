/*
 * Builds the SDK's object graph by hand and returns it as a single ZalbetiaDXA. The build() method
 * resolves a database key, opens the SQLite database and sets up an OkHttp and Retrofit API. It
 * then layers data sources, repositories, the config service, event bus parts, features, screen
 * trackers and lifecycle observers on top of each other, and passes them all to ZalbetiaDXAImpl.
 * Every object takes earlier ones as constructor arguments, so creation order follows the
 * dependencies, and many stores and memory data sources are single instances shared by several
 * consumers. The companion's init only launches a log call.
 */
package com.zalbetia.dxa.buildercommon

import android.content.Context
import android.util.Log
import android.view.GestureDetector

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.PlatformType
import com.zalbetia.dxa.common.internal.logic.DXADispatchers
import com.zalbetia.dxa.common.internal.logic.WindowCallbacksStore
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.common.internal.logic.providers.ApplicationProvider
import com.zalbetia.dxa.common.internal.logic.providers.SDKVersionProvider
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.batch.BatchDataCleaner
import com.zalbetia.dxa.core.batch.BatchDataCreator
import com.zalbetia.dxa.core.batch.BatchOrchestrator
import com.zalbetia.dxa.core.bridge.EventBusEventFactoryImpl
import com.zalbetia.dxa.core.bridge.EventBusProviderImpl
import com.zalbetia.dxa.core.bridge.EventBusSubscriptionManagerImpl
import com.zalbetia.dxa.core.bridge.consumer.DfCcidEventConsumer
import com.zalbetia.dxa.core.bridge.consumer.EventConsumer
import com.zalbetia.dxa.core.bridge.consumer.MxoTidEventConsumer
import com.zalbetia.dxa.core.bridge.emitter.LeadIdEventEmitter
import com.zalbetia.dxa.core.bridge.emitter.SidUpdatedEventEmitter
import com.zalbetia.dxa.core.config.ConfigServiceImpl
import com.zalbetia.dxa.core.customerconsent.ValidateCustomerConsents
import com.zalbetia.dxa.core.device.DeviceOrientation
import com.zalbetia.dxa.core.errors.DXACrashReporter
import com.zalbetia.dxa.core.event.SampleScrollEventsStore
import com.zalbetia.dxa.core.event.ScrollAttentionsStore
import com.zalbetia.dxa.core.event.ScrollEventsStore
import com.zalbetia.dxa.core.features.FeatureAppError
import com.zalbetia.dxa.core.features.FeatureCustomDimension
import com.zalbetia.dxa.core.features.FeatureErrorAnalytics
import com.zalbetia.dxa.core.features.FeatureFormAnalytics
import com.zalbetia.dxa.core.features.FeatureGoal
import com.zalbetia.dxa.core.features.FeatureHttpError
import com.zalbetia.dxa.core.features.FeatureMasking
import com.zalbetia.dxa.core.features.FeatureScreen
import com.zalbetia.dxa.core.features.FeatureSessionReplay
import com.zalbetia.dxa.core.features.FeatureTouch
import com.zalbetia.dxa.core.features.TouchEventsStore
import com.zalbetia.dxa.core.flows.SharedFlowsStore
import com.zalbetia.dxa.core.log.FileLoggerImpl
import com.zalbetia.dxa.core.networking.DXALoggingInterceptor
import com.zalbetia.dxa.core.networking.NetworkStack
import com.zalbetia.dxa.core.observers.ActivityLifecycleListener
import com.zalbetia.dxa.core.observers.DXALifecycleObserver
import com.zalbetia.dxa.core.observers.DXASimpleGestureListener
import com.zalbetia.dxa.core.observers.InitializeGlobalListeners
import com.zalbetia.dxa.core.observers.LocalLeadId
import com.zalbetia.dxa.core.observers.ScrollableItemsListener
import com.zalbetia.dxa.core.observers.UploadPreviousSessions
import com.zalbetia.dxa.core.observers.ViewTreeListeners
import com.zalbetia.dxa.core.performance.DevicePerformanceStore
import com.zalbetia.dxa.core.performance.MonitorAppPerformance
import com.zalbetia.dxa.core.performance.RuntimeInfo
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.sampling.SamplingResultStore
import com.zalbetia.dxa.core.sampling.ValidateSampling
import com.zalbetia.dxa.core.screen.ActivityScreenTracking
import com.zalbetia.dxa.core.screen.ComposableScreenTracking
import com.zalbetia.dxa.core.screen.DisableScreenConsent
import com.zalbetia.dxa.core.screen.FragmentScreenTracking
import com.zalbetia.dxa.core.screen.ScreenAnalytics
import com.zalbetia.dxa.core.screen.ScreenRecording
import com.zalbetia.dxa.core.screen.ScreenTouches
import com.zalbetia.dxa.core.screen.ScreenTracking
import com.zalbetia.dxa.core.screen.ValidateScreenConsents
import com.zalbetia.dxa.core.screen.stores.AutoMaskingStore
import com.zalbetia.dxa.core.screen.stores.DisabledScreenForRecordingStore
import com.zalbetia.dxa.core.screen.stores.DisabledScreensForAnalyticsStore
import com.zalbetia.dxa.core.screen.stores.LastActivityStore
import com.zalbetia.dxa.core.screen.stores.LastFragmentStore
import com.zalbetia.dxa.core.screen.stores.MaskedScreensStore
import com.zalbetia.dxa.core.screen.stores.ScreenIndexesStore
import com.zalbetia.dxa.core.session.CreateSession
import com.zalbetia.dxa.core.session.SessionTimeDataSource
import com.zalbetia.dxa.core.utils.ZipHelper
import com.zalbetia.dxa.core.utils.file.FileHelper
import com.zalbetia.dxa.core.utils.screenshot.Screenshot
import com.zalbetia.dxa.data.DxaResult
import com.zalbetia.dxa.data.api.DxaApi
import com.zalbetia.dxa.data.crypto.encryptor.EncryptorAesImpl
import com.zalbetia.dxa.data.crypto.key.DbKeyUnsecureStore
import com.zalbetia.dxa.data.crypto.key.SessionKeyMemoryStore
import com.zalbetia.dxa.data.dao.impl.CollectionDaoSqlite
import com.zalbetia.dxa.data.dao.impl.ImageDaoSqlite
import com.zalbetia.dxa.data.dao.impl.ScreenDaoSqlite
import com.zalbetia.dxa.data.dao.impl.SdkConfigDaoSqlite
import com.zalbetia.dxa.data.dao.impl.SessionDaoSqlite
import com.zalbetia.dxa.data.datasource.impl.BatchRemoteDataSource
import com.zalbetia.dxa.data.datasource.impl.CollectionDbDataSource
import com.zalbetia.dxa.data.datasource.impl.ImageDbDataSource
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenDbDataSource
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.sdkconfig.SdkConfigDbDataSource
import com.zalbetia.dxa.data.datasource.impl.sdkconfig.SdkConfigMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.sdkconfig.SdkConfigRemoteDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionDbDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.impl.BatchRepositoryImpl
import com.zalbetia.dxa.data.repository.impl.CollectionRepositoryImpl
import com.zalbetia.dxa.data.repository.impl.ImageRepositoryImpl
import com.zalbetia.dxa.data.repository.impl.ScreenRepositoryImpl
import com.zalbetia.dxa.data.repository.impl.SdkConfigRepositoryImpl
import com.zalbetia.dxa.data.repository.impl.SessionRepositoryImpl
import com.zalbetia.dxa.data.service.DataIntegrityServiceImpl
import com.zalbetia.dxa.data.sqlite.DXASQLiteDataBase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

import java.util.concurrent.TimeUnit

/**
 * Configures and creates the [ZalbetiaDXA] instance.
 *
 * Takes the application context and the collection URL and wires up all the components
 * needed to exercise the ZalbetiaDXA apis within the application.
 */
class ZalbetiaDXABuilder(
    val context: Context,
    val collectionUrl: String
) {
    // Reads the database key; on failure the store is queried once more before giving up.
    private fun resolveDbKey(dbKeyStore: DbKeyUnsecureStore): DxaResult<String?> {
        // Whatever get() returns is wrapped as-is, so a null key still comes back as Success, and
        // build() then treats it as unresolved.
        return try {
            DxaResult.Success(dbKeyStore.get())
        } catch (e: Exception) {
            // Only an exception from get() reaches this branch; the first exception is logged at
            // developer level and then dropped.
            DXALogger.default.log(
                "Error getting secure key, trying to get unsecure key... $e",
                logLevel = LogLevel.DEVELOPER
            )
            // The outcome of this second get() alone decides the result: a value becomes Success,
            // and an exception becomes Error.
            try {
                DxaResult.Success(dbKeyStore.get())
            } catch (e1: Exception) {
                DXALogger.default.log(
                    "Error getting unsecure key $e1",
                    logLevel = LogLevel.DEVELOPER
                )
                // Only the second exception is carried in the Error, and build() discards it when
                // the cast to Success yields null.
                DxaResult.Error(e1)
            }
        }
    }

    /**
     * Every call creates a new scope, new stores, a new database handle and a new HTTP client;
     * only the core comes from getInstance. It returns EmptyZalbetiaDXA when the key cannot be
     * resolved or the integrity check fails.
     */
    fun build(): ZalbetiaDXA {
        // Core components
        val dispatchers = DXADispatchers()
        // SupervisorJob keeps a failing child coroutine from cancelling the scope or its siblings.
        // Repositories, features and observers all launch into this one scope on the background
        // dispatcher, and nothing in build() cancels it.
        val scope = CoroutineScope(dispatchers.background + SupervisorJob())
        // Each store from here down is created once and then shared. For example,
        // maskedScreensStore reaches FeatureMasking, FeatureSessionReplay and BatchDataCleaner, so
        // masks recorded by one are seen by the others. These stores are created even when build()
        // later returns EmptyZalbetiaDXA.
        val maskedScreensStore = MaskedScreensStore()
        val scrollAttentionsStore = ScrollAttentionsStore()
        val disabledScreensForAnalyticsStore = DisabledScreensForAnalyticsStore()
        val disabledScreenForRecordingStore = DisabledScreenForRecordingStore()
        // The same index store reaches ConfigServiceImpl, the crash reporter, BatchDataCleaner,
        // FeatureScreen and the lifecycle observer, so they all read and update one set of screen
        // indexes.
        val screenIndexesStore = ScreenIndexesStore()
        val scrollEventsStore = ScrollEventsStore()
        val sampleScrollEventsStore = SampleScrollEventsStore()
        val windowCallbacksStore = WindowCallbacksStore()
        val autoMaskingStore = AutoMaskingStore()
        val samplingResultStore = SamplingResultStore()
        val touchEventsStore = TouchEventsStore()
        val lastActivityStore = LastActivityStore()
        val lastFragmentStore = LastFragmentStore()
        val sharedFlowStore = SharedFlowsStore()
        // FileHelper and FeatureSessionReplay receive this same instance, so a session key stored
        // through one is the key the other sees.
        val sessionKeyMemoryStore = SessionKeyMemoryStore()

        // This store is given the context exactly as passed to the builder, while the database
        // below uses applicationContext.
        val dbKeyUnsecureStore = DbKeyUnsecureStore(context)
        // Any Error from resolveDbKey becomes null here, so the else branch returns
        // EmptyZalbetiaDXA and no database, network or listener is created.
        val databaseKey = (resolveDbKey(dbKeyUnsecureStore) as? DxaResult.Success<String>)?.data
        // Worked case: if get() returns null, resolveDbKey yields Success(null). The cast
        // succeeds, data is null, and control goes to the else branch, just as it does for an
        // Error.
        if (databaseKey != null) {
            // DataBase setup
            val applicationContext = context.applicationContext
            // Only the five create-table statements in this list are given to the database, so a
            // new DAO needs its table added here. The writable handle is obtained synchronously
            // inside build(), and every DAO below shares it.
            val dataBase = DXASQLiteDataBase(
                context = applicationContext,
                tables = listOf(
                    SessionDaoSqlite.getCreateTable(),
                    ScreenDaoSqlite.getCreateTable(),
                    ImageDaoSqlite.createTable,
                    CollectionDaoSqlite.createTable,
                    SdkConfigDaoSqlite.createTable
                )
            )
                .writableDatabase

            // critical check, shouldn't happen but just in case this will prevent app from reading corrupted DB
            if (!dataBase.isDatabaseIntegrityOk) {
                // Log.e is used directly instead of DXALogger, so this message is printed
                // regardless of the SDK's own log level.
                Log.e("ZalbetiaDXA", "Critical error! Database integrity check failed.")
                // Closing here releases the handle opened above, since nothing after this return
                // can reach it.
                dataBase.close()
                return EmptyZalbetiaDXA()
            }
            // API Setup
            val logger = HttpLoggingInterceptor().apply {
                // BODY is the most verbose level of OkHttp's logging interceptor, covering headers
                // and bodies. It is not added to the client directly but wrapped in
                // DXALoggingInterceptor, which decides how it is applied.
                level = HttpLoggingInterceptor.Level.BODY
            }
            // callTimeout caps the whole call, not just one phase. For example, a request that
            // spends 6 seconds connecting and then 6 seconds reading fails at 10 seconds overall,
            // even though neither the connect nor the read limit was exceeded.
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(DXALoggingInterceptor(logger))
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .callTimeout(10, TimeUnit.SECONDS)
                .build()
            // This media type is handed to the kotlinx-serialization converter and is used for
            // request bodies that Retrofit serializes.
            val contentType = "application/json; charset=UTF8".toMediaType()
            // The default Json instance is used, so ignoreUnknownKeys is off. A response carrying
            // a field that the target class does not declare fails to decode instead of being
            // skipped.
            val json = Json
            // Retrofit's baseUrl rejects a URL whose path does not end in "/" by throwing
            // IllegalArgumentException. A collectionUrl without that trailing slash makes build()
            // throw here instead of returning EmptyZalbetiaDXA.
            val retrofit = Retrofit.Builder()
                .baseUrl(collectionUrl)
                .client(okHttpClient)
                .addConverterFactory(
                    json.asConverterFactory(contentType)
                )
                .build()
            // This one API proxy is shared by SdkConfigRemoteDataSource and BatchRemoteDataSource,
            // so both use the same base URL, client and timeouts.
            val api = retrofit.create(DxaApi::class.java)
            // Encryption setup
            val fileEncryptor = EncryptorAesImpl()
            // FileHelper keeps its own encryptor instance, separate from the one given to the
            // DAOs. The same FileHelper is later passed to both BatchDataCreator and
            // BatchDataCleaner.
            val fileHelper = FileHelper(fileEncryptor, sessionKeyMemoryStore)
            // Dao setup
            val dbEncryptor = EncryptorAesImpl()
            // All five DAOs share one database handle, one encryptor and the key resolved above.
            val sessionDao = SessionDaoSqlite(dataBase, dbEncryptor, databaseKey)
            val screenDao = ScreenDaoSqlite(dataBase, dbEncryptor, databaseKey)
            val imageDao = ImageDaoSqlite(dataBase, dbEncryptor, databaseKey)
            val collectionDao = CollectionDaoSqlite(dataBase, dbEncryptor, databaseKey)
            val sdkConfigDao = SdkConfigDaoSqlite(dataBase, dbEncryptor, databaseKey)

            // DataSources setup
            val sessionMemoryDataSource = SessionMemoryDataSource()
            val samplingMemoryDataSource = SamplingMemoryDataSource()

            val sessionDbDataSource = SessionDbDataSource(sessionDao)
            val sdkConfigDbDataSource = SdkConfigDbDataSource(sdkConfigDao)
            val sdkConfigMemoryDataSource = SdkConfigMemoryDataSource()
            val sdkConfigRemoteDataSource = SdkConfigRemoteDataSource(api)
            val imageDbDataSource = ImageDbDataSource(imageDao)
            val collectionDbDataSource = CollectionDbDataSource(collectionDao)
            val screenDbDataSource = ScreenDbDataSource(screenDao)
            val screensMemoryDataSource = ScreenMemoryDataSource()

            val batchRemoteDataSource = BatchRemoteDataSource(api)

            // Repositories setup
            val sessionRepository = SessionRepositoryImpl(
                dispatchers.io,
                scope,
                sessionMemoryDataSource,
                sessionDbDataSource
            )
            // Unlike the other repositories, this one takes no dispatcher or scope. It only
            // combines memory, database and remote sources for the SDK config.
            val sdkConfigRepository = SdkConfigRepositoryImpl(
                sdkConfigMemoryDataSource,
                sdkConfigDbDataSource,
                sdkConfigRemoteDataSource
            )
            val imageRepository =
                ImageRepositoryImpl(scope, dispatchers.io, imageDbDataSource)
            val collectionRepository =
                CollectionRepositoryImpl(dispatchers.io, scope, collectionDbDataSource)
            val screenRepository = ScreenRepositoryImpl(
                dispatchers.io,
                scope,
                screenDbDataSource
            )

            // The file logger reads session state from the same memory source that the session
            // repository writes to.
            val dxaFileLogger = FileLoggerImpl(context, sessionMemoryDataSource)
            // Core logic setup
            val core = DXASdkCore.getInstance(context = context, dispatchers)
            // ValidateSampling writes its result into samplingResultStore. The same store is later
            // given to ConfigServiceImpl, ValidateCustomerConsents and ZalbetiaDXAImpl.
            val validateSampling =
                ValidateSampling(core, scope, samplingMemoryDataSource, samplingResultStore)
            // The config service is passed to most components created after it, including the
            // batch repository, the event bus parts, masking, batching and screen tracking, so it
            // must be built before all of them.
            val configService = ConfigServiceImpl(
                core,
                scope,
                samplingMemoryDataSource,
                sdkConfigRepository,
                validateSampling,
                dxaFileLogger,
                samplingResultStore,
                screenIndexesStore,
                screensMemoryDataSource,
                sessionMemoryDataSource,
                screenRepository
            )

            // Batch uploads go through BatchRemoteDataSource and therefore through the same DxaApi
            // as config fetching.
            val batchRepository = BatchRepositoryImpl(configService, batchRemoteDataSource)

            // event bus values
            val eventBusProvider = EventBusProviderImpl()
            val eventFactoryImpl = EventBusEventFactoryImpl()
            // The subscription manager receives exactly these two consumers; a new consumer has
            // effect only if it is added to this list.
            val eventConsumers = listOf<EventConsumer>(
                MxoTidEventConsumer(collectionRepository, screensMemoryDataSource, scope),
                DfCcidEventConsumer(collectionRepository, screensMemoryDataSource, scope)
            )

            // The manager is created before the two emitters because each of them takes it as an
            // argument.
            val subscriptionManager = EventBusSubscriptionManagerImpl(
                configService,
                screensMemoryDataSource,
                eventConsumers,
                eventBusProvider
            )

            // Both emitters share one provider, one factory, the config service and the
            // subscription manager; only their class differs.
            val eventEmitterSidUpdate = SidUpdatedEventEmitter(
                eventBusProvider,
                eventFactoryImpl,
                configService,
                subscriptionManager
            )

            val eventEmitterLeadIdUpdate = LeadIdEventEmitter(
                eventBusProvider,
                eventFactoryImpl,
                configService,
                subscriptionManager
            )

            // This service takes the builder's context, not applicationContext, and it is used
            // only by the lifecycle observer below.
            val dataIntegrityService = DataIntegrityServiceImpl(context, configService)

            // Masking combines the automatic-masking store with the explicit masked-screens store,
            // and both stores are also handed to session replay.
            val featureMasking = FeatureMasking(autoMaskingStore, maskedScreensStore, configService)

            // One consent validator is shared by view tree listeners, the gesture listener,
            // session replay, form analytics, FeatureScreen and both screen trackers, so all of
            // them gate on the same consent state.
            val validateCustomerConsents = ValidateCustomerConsents(
                configService,
                samplingMemoryDataSource,
                samplingResultStore
            )
            val viewTreeListeners = ViewTreeListeners(
                core,
                validateCustomerConsents,
                sharedFlowStore
            )
            val deviceOrientationListener = DeviceOrientation(core)
            val scrollableItemsListener = ScrollableItemsListener()
            // The platform is fixed to ANDROID here. The same scrollableItemsListener instance
            // also goes to ScreenTouches and both screen trackers.
            val simpleGestureListener = DXASimpleGestureListener(
                validateCustomerConsents,
                PlatformType.ANDROID,
                scrollableItemsListener
            )

            // This object and DisableScreenConsent below wrap the same two disabled-screen stores,
            // so a screen disabled through one is seen by the other.
            val validateScreenConsents =
                ValidateScreenConsents(
                    disabledScreensForAnalyticsStore,
                    disabledScreenForRecordingStore
                )

            // Runtime
            val runtime = Runtime.getRuntime()
            // RuntimeInfo wraps the process Runtime, which MonitorAppPerformance reads.
            val runtimeInfo = RuntimeInfo(runtime)

            // Screen performance data
            val devicePerformanceStore = DevicePerformanceStore(
                core,
                scope,
                collectionRepository
            )
            // Core analytic builders setup
            val monitorAppPerformance = MonitorAppPerformance(
                scope,
                core,
                runtimeInfo,
                devicePerformanceStore,
                screensMemoryDataSource
            )
            // The Screenshot instance is used only by session replay.
            val screenshot = Screenshot()
            // Session replay gets its own encryptor, the third separate EncryptorAesImpl in this
            // method, together with the shared session key store.
            val encryptor = EncryptorAesImpl()
            val featureSessionReplay = FeatureSessionReplay(
                dispatchers,
                scope,
                maskedScreensStore,
                screensMemoryDataSource,
                autoMaskingStore,
                featureMasking,
                screenshot,
                validateCustomerConsents,
                validateScreenConsents,
                monitorAppPerformance,
                core,
                configService,
                sharedFlowStore,
                sessionMemoryDataSource,
                collectionRepository,
                imageRepository,
                encryptor,
                sessionKeyMemoryStore
            )
            // GestureDetector created without a Handler binds to the current thread's Looper, so
            // build() must run on a thread that has one, such as the main thread, or this line
            // throws.
            val gestureDetector = GestureDetector(context, simpleGestureListener)
            val featureTouch = FeatureTouch(
                core,
                scope,
                touchEventsStore,
                scrollAttentionsStore,
                scrollEventsStore,
                sampleScrollEventsStore,
                windowCallbacksStore,
                gestureDetector,
                sessionMemoryDataSource,
                collectionRepository,
                screensMemoryDataSource
            )
            // Form analytics is created before FeatureScreen and ScreenAnalytics because both take
            // it as an argument.
            val featureFormAnalytics = FeatureFormAnalytics(
                core,
                scope,
                screensMemoryDataSource,
                validateCustomerConsents,
                validateScreenConsents,
                collectionRepository
            )
            val crashReporter = DXACrashReporter(
                context,
                core,
                scope,
                screensMemoryDataSource,
                screenIndexesStore,
                collectionRepository
            )

            // LocalLeadId depends only on the session repository and is shared by CreateSession
            // and ZalbetiaDXAImpl.
            val localLeadId = LocalLeadId(sessionRepository)

            // The creator reads images and collections through the repositories and packages files
            // through FileHelper.
            val batchDataCreator = BatchDataCreator(
                core,
                fileHelper,
                configService,
                imageRepository,
                collectionRepository
            )

            // The cleaner reaches the same stores and repositories that the creator and the
            // features write to, so clearing here resets state shared with them.
            val batchDataCleaner = BatchDataCleaner(
                fileHelper,
                screensMemoryDataSource,
                screenIndexesStore,
                maskedScreensStore,
                imageRepository,
                screenRepository,
                collectionRepository
            )

            // One NetworkStack is shared by the batch orchestrator and FeatureScreen.
            val networkStack = NetworkStack()
            val zipHelper = ZipHelper(core, configService)

            // The orchestrator ties batch creation, cleaning, zipping and upload together. It is
            // used by UploadPreviousSessions, the lifecycle observer and ZalbetiaDXAImpl.
            val batchOrchestrator = BatchOrchestrator(
                core,
                scope,
                screensMemoryDataSource,
                sessionMemoryDataSource,
                batchDataCreator,
                batchDataCleaner,
                zipHelper,
                configService,
                samplingMemoryDataSource,
                batchRepository,
                screenRepository,
                networkStack
            )

            // FeatureScreen takes screenIndexesStore, scrollAttentionsStore and form analytics, so
            // screen events share index and scroll state with the touch and crash components.
            val featureScreen = FeatureScreen(
                core,
                scope,
                sessionMemoryDataSource,
                screensMemoryDataSource,
                screenIndexesStore,
                samplingMemoryDataSource,
                scrollAttentionsStore,
                validateCustomerConsents,
                featureFormAnalytics,
                validateScreenConsents,
                collectionRepository,
                screenRepository,
                imageRepository,
                networkStack,
                configService
            )

            // Recording is driven through featureSessionReplay, which already holds the masking
            // and consent logic.
            val screenRecording = ScreenRecording(
                core,
                configService,
                featureSessionReplay,
                scope,
                screensMemoryDataSource,
                collectionRepository
            )

            // ScreenTracking connects screen changes to performance monitoring, FeatureScreen and
            // event-bus subscriptions.
            val screenTracking = ScreenTracking(
                screensMemoryDataSource,
                monitorAppPerformance,
                featureScreen,
                subscriptionManager
            )
            // ScreenTouches receives the same gesture listener that was given to the
            // GestureDetector inside FeatureTouch.
            val screenTouches = ScreenTouches(
                core,
                featureTouch,
                simpleGestureListener,
                validateScreenConsents,
                scrollableItemsListener
            )
            val screenAnalytics = ScreenAnalytics(
                core,
                featureSessionReplay,
                featureFormAnalytics
            )

            // Only the activity tracker gets lastActivityStore; the fragment tracker below gets
            // lastFragmentStore, along with core, scope and the collection repository.
            val activityScreenTracking = ActivityScreenTracking(
                configService,
                viewTreeListeners,
                deviceOrientationListener,
                lastActivityStore,
                screensMemoryDataSource,
                screenTracking,
                screenRecording,
                screenTouches,
                validateCustomerConsents,
                validateScreenConsents,
                sessionMemoryDataSource,
                samplingMemoryDataSource,
                screenAnalytics,
                scrollableItemsListener
            )
            val fragmentScreenTracking = FragmentScreenTracking(
                configService,
                viewTreeListeners,
                deviceOrientationListener,
                screensMemoryDataSource,
                screenTracking,
                screenRecording,
                screenTouches,
                screenAnalytics,
                validateCustomerConsents,
                validateScreenConsents,
                sessionMemoryDataSource,
                samplingMemoryDataSource,
                lastFragmentStore,
                core,
                scope,
                collectionRepository,
                scrollableItemsListener
            )
            // The lifecycle listener routes callbacks to the activity and fragment trackers built
            // just above.
            val activityLifecycleListener = ActivityLifecycleListener(
                activityScreenTracking,
                fragmentScreenTracking,
                screensMemoryDataSource,
                core
            )

            // Composable screens are tracked through the activity tracker instead of a separate
            // pipeline.
            val composableScreenTracking = ComposableScreenTracking(
                activityScreenTracking,
                screensMemoryDataSource
            )
            // Uploading earlier sessions reuses the same batch orchestrator as live sessions.
            val uploadPreviousSessions = UploadPreviousSessions(
                sessionMemoryDataSource,
                batchOrchestrator,
                sessionRepository,
                screenRepository
            )
            // Session creation uses LocalLeadId and the session repository and launches in the
            // shared scope.
            val createSession = CreateSession(scope, core, localLeadId, sessionRepository)
            // The named sessionTimeDataSource argument is in its own third position, and Kotlin
            // allows positional arguments after it only for that reason, so it must stay third. It
            // is passed as an object reference rather than a new instance.
            val dxaAppLifecycleObserver =
                DXALifecycleObserver(
                    core,
                    scope,
                    sessionTimeDataSource = SessionTimeDataSource,
                    sessionMemoryDataSource,
                    screenIndexesStore,
                    createSession,
                    dataIntegrityService,
                    configService,
                    batchOrchestrator
                )
            // Custom dimensions, goals, HTTP errors and app errors all write through the same
            // screens memory source and collection repository.
            val featureCustomDimension = FeatureCustomDimension(
                screensMemoryDataSource,
                collectionRepository
            )
            // Error analytics wraps the crash reporter built earlier, with the config service.
            val featureErrorAnalytics =
                FeatureErrorAnalytics(
                    crashReporter,
                    configService
                )
            val featureGoal = FeatureGoal(screensMemoryDataSource, collectionRepository)
            val featureHttpError = FeatureHttpError(screensMemoryDataSource, collectionRepository)
            val featureAppError = FeatureAppError(screensMemoryDataSource, collectionRepository)
            // Global listeners are started through this object, which holds the app lifecycle
            // observer.
            val initializeGlobalListeners =
                InitializeGlobalListeners(core, dxaAppLifecycleObserver, configService)
            // This object shares both disabled-screen stores with validateScreenConsents above.
            val disableScreenConsent = DisableScreenConsent(
                disabledScreensForAnalyticsStore,
                disabledScreenForRecordingStore
            )

            // The dependencies are passed positionally, so the order must match the
            // ZalbetiaDXAImpl constructor exactly. Several neighbours share similar roles, for
            // example the activity and fragment stores, and are easy to swap by mistake.
            return ZalbetiaDXAImpl(
                featureCustomDimension,
                featureErrorAnalytics,
                featureGoal,
                featureHttpError,
                featureAppError,
                initializeGlobalListeners,
                samplingMemoryDataSource,
                samplingResultStore,
                validateSampling,
                localLeadId,
                createSession,
                validateScreenConsents,
                disableScreenConsent,
                SDKVersionProvider,
                scope,
                core,
                sessionMemoryDataSource,
                screensMemoryDataSource,
                configService,
                ActivityProvider,
                featureSessionReplay,
                deviceOrientationListener,
                dxaAppLifecycleObserver,
                screenTracking,
                batchOrchestrator,
                uploadPreviousSessions,
                featureFormAnalytics,
                activityLifecycleListener,
                activityScreenTracking,
                fragmentScreenTracking,
                lastActivityStore,
                lastFragmentStore,
                ApplicationProvider,
                composableScreenTracking,
                autoMaskingStore,
                sessionRepository,
                collectionRepository,
                dxaFileLogger,
                subscriptionManager,
                eventEmitterSidUpdate,
                eventEmitterLeadIdUpdate
            )
        } else {
            // This runs both when get() threw twice and when it returned null.
            Log.e("ZalbetiaDXA", "Critical error! Database key could not be resolved.")
            // No database, HTTP client or listener has been created on this path; only the
            // in-memory stores and the scope exist.
            return EmptyZalbetiaDXA()
        }
    }
    companion object {
        /**
         * init builds nothing and is not needed before build(); it only launches one log call.
         */
        fun init() {
            // GlobalScope is not tied to the builder's scope, so this coroutine is not cancelled
            // with it.
            GlobalScope.launch {
                DXALogger.default.log("init method called.")
            }
        }
    }
}
