package resources

import app.billing2.MeterRepositoryImpl
import app.di.AppDependencies
import app.feature.ResourceStringProvider
import com.draratix.mobile.DraratixMobileApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The app's services, made on first use from the application's graph. */
class EffectProvider {
    val services: StateFlow<AppServices> by lazy {
        val application = DraratixMobileApplication.getInstance()
        MutableStateFlow(AppServices(application, application.preferenceRepository))
    }

    /** The app's strings, for code that has no context at hand. */
    val resourceProvider: ResourceProvider by lazy { ResourceStringProvider(DraratixMobileApplication.getInstance()) }

    /** The signed-in account's outage and meter calls. */
    val fetcher: MeterRepositoryImpl by lazy {
        (DraratixMobileApplication.getInstance().generatedComponent() as AppDependencies).createDownloadRepository()
    }
}
