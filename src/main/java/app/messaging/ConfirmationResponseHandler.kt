/*
 * Handles results and task completion for service confirmation screens, with `id` choosing what a
 * result does. For id 1, it sets the rental/primary flags from the account profile type, then
 * forwards the result. For other ids, it stores the confirmation entity as the stop date and
 * forwards the result. `onComplete` ignores `id` and launches `owner` as an Intent through
 * `target`.
 */
package app.messaging

import account.AccountDetails
import android.content.Intent
import common.Result
import app.callback.ResultHandler
import app.move.dialogs.ServiceViewModelHolder
import com.draratix.mobile.service.entity.ISUMConfirmationEntity
import resources.Callback
import stopservice.ConfirmationViewModel
import tasks.Task
import tasks.TaskListener

class ConfirmationResponseHandler constructor(
      val target: Any?,
      val id: Int,
      val `owner`: Any?
) : TaskListener, Callback {
  override fun `handleResponse`(p0: Result) {
    when (id) {
      1 -> {
        val result = (p0.value as AccountDetails?)
        // When the profile type is null, the flags are left as they were, but the result is still
        // forwarded.
        if (result?.profile?.type != null) {
          // Only a successful result whose type starts with "RES" sets rental-only. A "COMM"
          // prefix, a failed result or any other type sets primary-only. For example, a failed
          // response with type "RESIDENTIAL" still sets primary-only.
          if (p0.isSuccessful() && result?.profile?.type?.startsWith("RES") == true) {
            (this.target as ServiceViewModelHolder).activityViewModal.run {
              isRentalOnly = true
              isPrimaryOnly = false
            }
          } else if (p0.isSuccessful() && result?.profile?.type?.startsWith("COMM") == true) {
            (this.target as ServiceViewModelHolder).activityViewModal.run {
              isRentalOnly = false
              isPrimaryOnly = true
            }
          } else {
            (this.target as ServiceViewModelHolder).activityViewModal.run {
              isRentalOnly = false
              isPrimaryOnly = true
            }
          }
        }
        (this.`owner` as ResultHandler).handleResponse(p0)
      }
      else -> {
        (this.target as ConfirmationViewModel).viewModel.stopDate = p0.value as ISUMConfirmationEntity?
        (this.`owner` as ResultHandler).handleResponse(p0)
      }
    }
  }

  /**
   * The target must be a Launcher and the owner an Intent or null.
   */
  override fun `onComplete`(p0: Task?) {
    (this.target as Launcher).launch(this.`owner` as Intent?)
  }
}
