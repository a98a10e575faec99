package app.move

import com.draratix.mobile.service.entity.MoveServiceConfirmationEntity
import resources.Callback

/** Receives the move request's confirmation. */
fun interface MoveCallback : Callback<MoveServiceConfirmationEntity>
