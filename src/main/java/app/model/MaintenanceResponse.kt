package app.model

import com.draratix.mobile.data.network.entity.MaintenanceEntity
import java.io.Serializable

/** The maintenance state of the company's systems, as the start-up status check gives it. */
class MaintenanceResponse(entity: MaintenanceEntity) : Serializable {
    /** The whole app is down for maintenance. */
    @JvmField val active: Boolean = entity.all || entity.android.all

    /** Storm mode: only outage reporting and payment stay open. */
    @JvmField val stormModeActive: Boolean = entity.storm || entity.android.storm

    @JvmField val message: String = entity.android.message.ifEmpty { entity.message }
}
