package app.account

import com.draratix.mobile.service.entity.AptNoData
import resources.Callback

/** Receives the apartment units at an address. */
fun interface AptUnitsCallback : Callback<List<AptNoData>>
