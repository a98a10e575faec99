/*
 * Routes a two-argument callback by caseId. Case 0 packs a value from captured into a q1.j_2.
 * Every other case turns a nullable service response and a nullable error into a ServiceResult and
 * posts it on the main looper to the callback held in captured. The maintenance case also sends
 * the derived overrides to the application view model before it posts. Each branch casts captured
 * to its own callback type, so caseId and captured must be paired consistently.
 */
package app.flowlayout

import android.os.Handler
import android.os.Looper
import appstate.AppEvent
import autopay.AutoPayCallback
import budgetbill.BudgetBillingFragmentDummy
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.AutoPayTransactionEntity
import com.draratix.mobile.data.network.entity.BudgetBillingTransactionEntity
import com.draratix.mobile.data.network.entity.MaintenanceEntity
import com.draratix.mobile.service.entity.SSOEntity
import com.draratix.mobile.service.entity.ValidatedAccountEntity
import com.draratix.mobile.service.network.DraratixResponse
import extensions.orFalse
import maintenance.MaintenanceOverrides
import mapping.mapValidatedAccount
import model.AccountSummary2
import model.BudgetSummary
import model.Sso
import app.registration.ResultForwarder
import results.ServiceResult
import runnables.CallbackRunnable
import sso.SsoResultCallback
import status.StatusCallback
import threading.postResult
import ui.UiCallback

class ResponseHandler(
    val caseId: Int,
    val captured: Any?,
) : Function2<Any?, Any?, Any?> {

    override operator fun invoke(response: Any?, error: Any?): Any? {
        return when (caseId) {
            0 -> {
                val size = response as q1.l
                // Only the vertical offset is aligned; the horizontal one stays 0.
                val height = (size.a and 0xffffffffL).toInt()
                // Only the low 32 bits of captured.a(0, height) are kept, and the high half is 0;
                // for example, a return of 40 packs to 40.
                q1.j_2(((captured as t0.e_2.b_2).a(0, height).toLong() and 0xffffffffL) or (0L shl 32))
            }

            1 -> {
                val serviceError = error as ServiceError?
                val data = (response as DraratixResponse<*>?)?.data as SSOEntity?
                val dataMap =
                    if (data != null) Sso().apply {
                        clientID = data.clientId
                        auth_key = data.authKey
                        access_token = data.accessToken
                        userType = data.userType
                        email = data.email
                        username = data.username
                    } else null
                val result = ServiceResult(dataMap, serviceError)
                Handler(Looper.getMainLooper()).post(CallbackRunnable(captured as SsoResultCallback, 2, result))
                Unit
            }

            2 -> {
                val serviceError = error as ServiceError?
                val success = (response as DraratixResponse<*>?)?.success
                val result = ServiceResult(success, serviceError)
                Handler(Looper.getMainLooper()).post(CallbackRunnable(captured as StatusCallback, 2, result))
                Unit
            }

            3 -> {
                val serviceError = error as ServiceError?
                val d = (response as DraratixResponse<*>?)?.data as MaintenanceEntity?
                // Each flag is on when either the general or the Android-specific entry enables it.
                val mapped =
                    if (d != null) AccountSummary2().apply {
                        val android = d.android
                        electricStreaming = d.electricStreaming || android.electricStreaming
                        gasStreaming = d.gasStreaming || android.gasStreaming
                        accountBillStreaming = d.accountBillStreaming || android.accountBillStreaming
                        paperlessBillStreaming = d.paperlessBillStreaming || android.paperlessBillStreaming
                        payPlanBillStreaming = d.payPlanBillStreaming || android.payPlanBillStreaming
                        // The Android entry's banner wins when it is non-empty; an empty one falls
                        // back to the general banner.
                        messageCenterBanner = android.messageCenterBanner
                            .takeIf { s -> !s.isEmpty() } ?: d.messageCenterBanner
                        messageCenterStreaming = d.messageCenterStreaming || android.messageCenterStreaming
                    } else null

                // The overrides are sent before the result is posted. With null data, the banner
                // is empty and every flag is false.
                val appViewModel = DraratixMobileApplication.getInstance().appViewModel
                appViewModel.mutateMaintenance(
                    AppEvent.MaintenanceChanged(
                        MaintenanceOverrides(
                            mapped?.messageCenterBanner.orEmpty(),
                            mapped?.electricStreaming.orFalse(),
                            mapped?.accountBillStreaming.orFalse(),
                            mapped?.paperlessBillStreaming.orFalse(),
                            mapped?.gasStreaming.orFalse(),
                            (if (mapped != null) false else null).orFalse(),
                            mapped?.payPlanBillStreaming.orFalse(),
                            mapped?.messageCenterStreaming.orFalse(),
                        )
                    )
                )
                val result = ServiceResult(mapped, serviceError)
                postResult(captured as UiCallback, result, Handler(Looper.getMainLooper()))
                Unit
            }

            4 -> {
                val serviceError = error as ServiceError?
                val d = (response as DraratixResponse<*>?)?.data as BudgetBillingTransactionEntity?
                val summary =
                    if (d != null) BudgetSummary().apply {
                        // Only the estimated amount is copied.
                        estimatedAmount = d.estimatedAmount
                    } else null
                val result = ServiceResult(summary, serviceError)
                Handler(Looper.getMainLooper()).post(CallbackRunnable(captured as BudgetBillingFragmentDummy, 2, result))
                Unit
            }

            5 -> {
                val serviceError = error as ServiceError?
                val transaction = (response as DraratixResponse<*>?)?.data as AutoPayTransactionEntity?
                val value = if (transaction != null) A.H_2(25) else null
                val result = ServiceResult(value, serviceError)
                Handler(Looper.getMainLooper()).post(CallbackRunnable(captured as AutoPayCallback, 2, result))
                Unit
            }

            else -> {
                val serviceError = error as ServiceError?
                val entity = (response as DraratixResponse<*>?)?.data as ValidatedAccountEntity?
                val all = mapValidatedAccount(entity)
                val result = ServiceResult(all, serviceError)
                Handler(Looper.getMainLooper()).post(CallbackRunnable(captured as ResultForwarder, 2, result))
                Unit
            }
        }
    }
}
