package app.model

import com.draratix.mobile.service.entity.MeterPingEntity

/** One ping of the premise's meter: when it was made and what the meter answered. */
class MeterPingResult(@JvmField val timestamp: Long?, @JvmField val ping: MeterPingEntity)
