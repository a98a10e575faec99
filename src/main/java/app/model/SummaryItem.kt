package app.model

import com.draratix.mobile.service.entity.EnergyTipEntity

/** An energy tip as the tips modal lists it: its title and its text (both may hold HTML). */
class SummaryItem(@JvmField val title: String, @JvmField val body: String) {
    constructor(entity: EnergyTipEntity) : this(entity.title, entity.shortBody.orEmpty())
}
