/*
 * Starts the app process. onCreate publishes this instance and an EffectProvider through the
 * companion, lets the base application finish its setup, then fetches feature flags, connects
 * analytics, initializes the DXA and ZalbetiaDigital SDKs, and registers InsetsLifecycleCallbacks.
 * The companion gives the rest of the app static access to the instance, its services and its
 * preferences; getInstance, getServices and preferences read lateinit fields and throw if used
 * before onCreate sets them.
 */
package com.draratix.mobile

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.core.view.ViewCompat
import app.feature.AppUtils
import app.TrackerFactory
import app.di.AppConfig
import app.di.BaseApplication
import app.feature.AnalyticsLogger
import app.feature.FeatureFlags
import timber.log.Timber
import app.mobile.callbacks.SessionUrlCallback
import app.network2.NetworkManager
import app.prefs.PreferenceRepository
import app.settings3.SessionCache
import app.settings.EnvironmentConfig
import app.ui2.AppViewModel
import app.ui2.BaseHost
import app.views.WindowInsetsListener
import com.draratix.mobile.data.local.DraratixDatabase
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.zalbetia.digital.mobilesdk.MDExternalError
import com.zalbetia.digital.mobilesdk.MDResultCallback
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.zalbetia.dxa.DXA
import com.zalbetia.dxa.buildercommon.ZalbetiaDXA
import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.internal.models.DXAConfig
import resources.AppServices
import resources.EffectProvider

class DraratixMobileApplication : BaseApplication() {
    /**
     * None of these lateinit fields is assigned in this class; reading one before it is set throws
     * UninitializedPropertyAccessException, which is how preferences() fails if called too early.
     */
    lateinit var preferenceRepository: PreferenceRepository
    lateinit var userManager: SessionCache
    lateinit var networkManager: NetworkManager
    lateinit var appViewModel: AppViewModel
    lateinit var database: DraratixDatabase
    /**
     * Built on first read, which is the assignment to AppUtils.tracker in onCreate, after
     * super.onCreate has run.
     */
    private val firebaseProvider by lazy(TrackerFactory(this))

    override fun onCreate() {
        // Both companion fields are set before the graph injects this application, because the
        // graph's objects and getServices(), used in the analytics block below, read them.
        INSTANCE = this
        serviceFactory = EffectProvider()
        super.onCreate()

        FeatureFlags.fetchFeatureFlags()

        AppUtils.tracker = firebaseProvider

        // An exception from Firebase setup or from getServices() is only logged, so startup still
        // goes on to the DXA and ZalbetiaDigital setup.
        try {
            AnalyticsLogger.analytics = Firebase.analytics
            AnalyticsLogger.enabled = true
            if (getServices().analyticsUserId.length > 0) {
                AnalyticsLogger.setUserId(getServices().analyticsUserId)
            }
        } catch (e: Exception) {
            Timber.e(e, "Firebase unable to initialize")
        }

        // DXA is initialized before auto masking is enabled, and onSuccess fetches the same
        // instance again to request the session URL.
        val dxa: ZalbetiaDXA = DXA.getInstance(this)
        dxa.initialize(
            DXAConfig(
                EnvironmentConfig.versionCode,
                EnvironmentConfig.propertyId,
                CustomerConsentType.ANALYTICS_AND_RECORDING,
                false,
                false
            )
        )

        dxa.enableAutoMasking(listOf(DXAConfigurationMask.TEXT_VIEW, DXAConfigurationMask.EDIT_TEXT))
        ZalbetiaDigital.init(this, EnvironmentConfig.serviceToken, object : MDResultCallback {
            override fun onError(error: MDExternalError?) {
            }

            // The custom parameter and the session URL request run only after ZalbetiaDigital.init
            // reports success.
            override fun onSuccess() {
                ZalbetiaDigital.setCustomParameter("isProd", true)
                DXA.getInstance(this@DraratixMobileApplication).getSessionUrl(SessionUrlCallback(1))
            }
        })
        // Registered in Application.onCreate, which Android runs before any activity is created,
        // so every activity in the process passes through these callbacks.
        this.registerActivityLifecycleCallbacks(InsetsLifecycleCallbacks())
    }

    /**
     * deepLinkBaseUrl is computed once, when the companion is first loaded, from AppConfig.flavor
     * at that moment.
     */
    companion object ApplicationAccessors {
        /** The base of the app's deep links, for example euapp://comed.com. */
        @JvmField
        val deepLinkBaseUrl: String = "euapp://" + AppConfig.flavor.value + ".com"

        private lateinit var INSTANCE: DraratixMobileApplication

        private lateinit var serviceFactory: EffectProvider

        /**
         * Throws UninitializedPropertyAccessException if called before onCreate sets INSTANCE;
         * ensureInitialized gives a clearer failure.
         */
        @JvmStatic
        fun getInstance(): DraratixMobileApplication {
            return INSTANCE
        }

        /**
         * Reads services.value from the EffectProvider on every call, so it works once onCreate
         * has set serviceFactory, including during super.onCreate.
         */
        @JvmStatic
        fun getServices(): AppServices {
            return getServiceFactory().services.value
        }

        /** The app's stored settings, for the legacy repositories. */
        @JvmStatic
        fun preferences(): PreferenceRepository = getInstance().preferenceRepository

        @JvmStatic
        fun getServiceFactory(): EffectProvider {
            return serviceFactory
        }

        /** Fails unless the application has been created, which Android does before any other component. */
        @JvmStatic
        fun ensureInitialized() {
            check(::INSTANCE.isInitialized) { "DraratixMobileApplication is not created yet" }
        }
    }

    // Sets an insets listener on the root view of every activity that is not a BaseHost.
    class InsetsLifecycleCallbacks() : Application.ActivityLifecycleCallbacks {
        /**
         * BaseHost activities are skipped; every other activity gets a WindowInsetsListener on the
         * root of its decor view as soon as it is created.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is BaseHost) {
                return
            }
            ViewCompat.setOnApplyWindowInsetsListener(
                activity.getWindow().getDecorView().getRootView(),
                WindowInsetsListener()
            )
        }

        /**
         * The remaining callbacks do nothing; the interface requires them.
         */
        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }
}
