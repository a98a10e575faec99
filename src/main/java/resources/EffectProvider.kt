package resources

import com.draratix.mobile.DraratixMobileApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The app's services, made on first use from the application's graph. */
class EffectProvider {
    val services: StateFlow<AppServices> by lazy {
        val application = DraratixMobileApplication.getInstance()
        MutableStateFlow(AppServices(application, application.preferenceRepository))
    }
}
