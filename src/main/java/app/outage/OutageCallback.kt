package app.outage

import com.draratix.mobile.service.entity.OutageStatusEntity
import resources.Callback

/** Receives the outage status of an account. */
fun interface OutageCallback : Callback<List<OutageStatusEntity>>
