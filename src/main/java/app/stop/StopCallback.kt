package app.stop

import com.draratix.mobile.service.entity.ISUMConfirmationEntity
import resources.Callback

/** Receives the confirmation of a stop service request. */
fun interface StopCallback : Callback<ISUMConfirmationEntity>
