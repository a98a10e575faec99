package app.moveout

import com.draratix.mobile.service.entity.ISUMVerificationEntity
import resources.Callback

/** Receives the verification of a stop service request. */
fun interface StopServiceCallback : Callback<ISUMVerificationEntity>
