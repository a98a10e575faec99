/*
 * Routes one service result to the screen that asked for it. typeTag picks a branch, target is
 * cast to that branch's view model or activity, and delegate is cast to whatever the branch
 * forwards to or compares against. Most branches update a loading flag or store the outcome, then
 * hand the same result to the delegate. The default branch either maps account error codes to
 * error text on a BaseScreenViewModel or, on success, logs customer-type, service-type and
 * control-group analytics. Each tag needs matching target and delegate types, otherwise the casts
 * throw ClassCastException.
 */
package app.moving.unauth

import common.Result
import app.billing.autopay.ResponseHandler2
import app.billing.autopay.UiCallbackDispatcher
import app.callback.FlowCallbackRouter
import app.di.AppConfig
import app.feature.AnalyticsLogger
import app.feature.CanvasRestore
import app.registration.ContactInfoViewModel
import registration.RegistrationPKCEViewModel
import app.settings.B2CPolicy
import app.settings.Opco
import app.ui2.BaseScreenViewModel
import billing.history.BillingHistoryStateViewModel
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.MoveServiceConfirmationEntity
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
import com.draratix.mobile.ui.unauthenticated.registration.RegistrationPKCEActivity
import model.AccountDetails
import resources.Callback

class ResponseHandler(
    val target: Any?,
    val typeTag: Int,
    val delegate: Any?
) : Callback {

    override fun onResult(response: Result<Any>) {
        val vm = target
        when (typeTag) {
            // Tag 2: on success, builds the registration policy URL from the app config and the
            // returned string, loads it in the activity's web view and hides the full-screen
            // loader. On failure only the view model's errorState is set.
            2 -> {
                val viewModel = delegate as RegistrationPKCEViewModel
                if (response.isSuccess) {
                    val act = vm as RegistrationPKCEActivity
                    val updated: String = viewModel.formatPolicyText(
                        B2CPolicy.REGISTER.policy(
                            DraratixMobileApplication.getServices().getConfig()
                        ),
                        response.data as String?
                    )
                    act.webView.loadUrl(updated)
                    act.fullScreenLoader.hide()
                } else {
                    viewModel.errorState = true
                }
            }

            0 -> {
                // Tag 0: clears the request view model's loading flag first, then passes the
                // result on unchanged.
                val vmm = vm as ServiceRequestViewModel
                vmm.loading = false
                (delegate as UiCallbackDispatcher)
                    .onResult(response as Result<Any?>?)
            }

            // Tag 1 follows the same pattern for billing history, with a ResponseHandler2 as the
            // receiver.
            1 -> {
                val vm2 = vm as BillingHistoryStateViewModel
                vm2.loading = false
                (delegate as ResponseHandler2)
                    .onResult(response as Result<Any?>?)
            }

            3 -> {
                // Tag 3: calls showError(480) on the contact view model whatever the outcome, then
                // routes the response to the flow router.
                val vmx = vm as ContactInfoViewModel
                vmx.showError(480)
                (delegate as FlowCallbackRouter)
                    .onServiceResponse(response)
            }

            4 -> {
                // Tag 4: stores the payload, cast to a nullable confirmation entity, before
                // calling the optional delegate, which is skipped when null.
                val req = vm as MoveServiceViewModel
                req.confirmation = response.data as MoveServiceConfirmationEntity?
                (delegate as Callback?)
                    ?.onResult(response)
            }

            else -> {
                // Default branch: any response carrying a ServiceError is handled as a failure.
                // The code is upper-cased, so "fn-acct-protected" still selects the
                // protected-account text.
                val err = response.error as ServiceError?
                val vmholder = vm as BaseScreenViewModel
                if (err != null) {
                    val raw = err.code
                    val code = raw?.uppercase()
                    when (code) {
                        "FN-ACCT-DISALLOW" -> {
                            vmholder.setErrorTitle(
                                vmholder.resourceProvider.getString(R.string.move_all_mpcedit_title)
                            )
                            vmholder.setErrorMessage(
                                vmholder.resourceProvider
                                    .getString(R.string.move_all_mpcedit_message, *arrayOf<Any>())
                            )
                            vmholder.setErrorVisible(true)
                        }
                        "FN-ACCT-PROTECTED" -> {
                            vmholder.setErrorTitle(
                                vmholder.resourceProvider.getString(R.string.movein_notallowed_title)
                            )
                            vmholder.setErrorMessage(
                                vmholder.resourceProvider.getString(R.string.movein_notallowed_message, *arrayOf<Any>())
                            )
                            vmholder.setErrorVisible(true)
                        }
                        else -> vmholder.setErrorVisible(false)
                    }
                    // Loading is cleared on every error path, after the error state is set.
                    vmholder.setLoading(false)
                } else {
                    vmholder.setErrorVisible(false)
                    vmholder.setLoading(false)
                    // Success path: delegate holds the account number the request was made for.
                    // Analytics fire only when it equals the account currently held; two nulls
                    // also count as equal. A result for another account only clears the error and
                    // loading.
                    val current: String? = vmholder.accountHolder.get()?.accountNumber
                    val tokenId = delegate as String?
                    if (tokenId == current) {
                        vmholder.showError(482)

                        vmholder.showError(212)

                        AnalyticsLogger.logValueEvent(
                            CanvasRestore.customerType,
                            if (response.data != null && !(response.data as AccountDetails?)!!.isResidential) {
                                "commercial"
                            } else {
                                "residential"
                            }
                        )

                        // "GAS" maps to "gas" and "ELECTRIC" to "electric". Any other value, or a
                        // null payload, maps to "both".
                        val serviceResult: String = if ((response.data as AccountDetails?)
                            ?.serviceType == "GAS"
                        ) {
                            "gas"
                        } else {
                            if ((response.data as AccountDetails?)
                                ?.serviceType == "ELECTRIC"
                            ) {
                                "electric"
                            } else {
                                "both"
                            }
                        }
                        AnalyticsLogger.logValueEvent(CanvasRestore.serviceType, serviceResult)

                        val programName: String? = (response.data as AccountDetails?)
                            ?.insightProgramDetails
                            ?.name
                        // Only the flavour compared here derives control-group membership, true
                        // when the program name starts with "Control" in any case, such as
                        // "control-a". A missing name logs false, and every other flavour always
                        // logs false.
                        if (AppConfig.flavor === Opco.BGE) {
                            AnalyticsLogger.logValueEvent(
                                CanvasRestore.isControlGroup,
                                programName?.startsWith("Control", ignoreCase = true) ?: false
                            )
                        } else {
                            AnalyticsLogger.logValueEvent(CanvasRestore.isControlGroup, false)
                        }
                    }
                }
            }
        }
    }
}
