package app.model

import com.draratix.mobile.service.entity.BillForecastEntity

/** The projected bill of one of the premise's meters. */
class BillForecast(@JvmField val forecast: BillForecastEntity)
