package com.draratix.mobile

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.splash.SplashViewModel
import com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity
import dagger.hilt.android.lifecycle.withCreationCallback
import info.InfoViewModel
import app.di.AppDependencies
import app.domain.usecase.FlowingUseCase.UiState
import app.domain.usecase.UseCase
import app.feature.FeatureFlags
import app.settings3.TypedPreferences.PreferenceKey
import app.ui2.ExpiringState
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import maintenance.MaintenanceOverrides
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.CertificateStore
import standin.server.ReplacementServer

/** The app as Android starts it: the manifest's Application builds its graph against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {
    private val app: DraratixMobileApplication = ApplicationProvider.getApplicationContext()
    private val graph get() = app.generatedComponent() as AppDependencies

    @Test fun startBuildsTheGraphAndReadsTheServersConfiguration() = runBlocking {
        // Injected before onCreate returned, and the accessors hand out the same application.
        assertTrue(DraratixMobileApplication.getInstance() === app)
        assertTrue(app.appViewModel === graph.repositoryProvider.get())
        assertEquals(app.database, graph.databaseProvider.get())

        // The start fetched the remote feature flags; the flags read them from the settings store.
        graph.featuresManagerProvider.get().fetch(false)
        assertEquals(server.url + "/pages/outage-map", FeatureFlags.outageMapURL)
        assertTrue(FeatureFlags.hasForgotPasswordLink)

        // The splash's maintenance check through the graph's repository: nothing is in maintenance.
        val check = CertificateStore(graph.createSettingsRepository()).asFlow(UseCase.EmptyParams).last()
        assertEquals(UiState.Success(MaintenanceOverrides()), check)
    }

    @Test fun theLauncherGetsItsComponentAndItsViewModelsFromTheGraph() {
        val activity = Robolectric.buildActivity(UnauthenticatedActivity::class.java).create().get()
        // Injected by the activity component, from the app's singletons.
        assertTrue(activity.appViewModel === app.appViewModel)

        // A plain view model and an assisted one, made through the graph under their class names.
        val info = ViewModelProvider(activity)[InfoViewModel::class.java]
        assertTrue(info.featuresManager === graph.featuresManagerProvider.get())
        val extras = activity.defaultViewModelCreationExtras.withCreationCallback<SplashViewModel.Factory> { it.create {} }
        val splash = ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[SplashViewModel::class.java]
        assertEquals(app.networkManager.environment.value, splash.serviceEnvironment.value)
    }

    @Test fun aMaintenanceOverrideFromTheDebugSheetWinsOverTheApi() {
        val appViewModel = app.appViewModel
        val preferences = graph.provideTypedPreferences()
        val override = MaintenanceOverrides(isOutage = true, message = "Outage tools are down")
        runBlocking {
            preferences.put(PreferenceKey.MaintenanceOverrides, """{"isOutage":true,"message":"Outage tools are down"}""")
            preferences.put(PreferenceKey.IsMaintenanceOverridden, true)
        }
        awaitOnMainLooper { appViewModel.maintenance.value == override }

        // While the override is on, the API's state is kept but not shown.
        val api = MaintenanceOverrides(isAll = true)
        appViewModel.putMaintenance(ExpiringState.Maintenance(api))
        assertEquals(override, appViewModel.maintenance.value)

        // Turned off, the API's state (still fresh) shows again.
        runBlocking { preferences.put(PreferenceKey.IsMaintenanceOverridden, false) }
        awaitOnMainLooper { appViewModel.maintenance.value == api }
        assertFalse(appViewModel.loading.value)
    }

    /** The view model collects on the main thread, which Robolectric runs only when asked to. */
    private fun awaitOnMainLooper(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    companion object {
        private lateinit var server: ReplacementServer

        // Started before Robolectric creates the application, so the app's base URLs point at it.
        @JvmStatic @BeforeClass fun startServer() {
            server = ReplacementServer().start()
        }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
