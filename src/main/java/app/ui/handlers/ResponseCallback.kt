/*
 * Handles one asynchronous result in one of five ways chosen by kind, casting the untyped target
 * and owner to the types that branch needs. Kind 0 turns an account refresh into a status and
 * message on a RefreshViewModel. Kind 1 opens the widget page in the owner's web view with auth
 * headers, and kind 2 stores seamless-move data and forwards it to a ResponseDispatcher. Kind 3
 * and every other value set residential and commercial flags from a premise type, then pass the
 * result to the owner's CallbackDispatcher. A target or owner of the wrong type throws
 * ClassCastException.
 */
package app.ui.handlers

import android.util.Log
import app.billing.autopay.ResponseDispatcher
import app.callback.CallbackDispatcher
import app.di.AppConfig
import app.feature.ServiceErrorMessages
import app.move.dialogs.PremiseTypeViewModel
import app.settings.Opco
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.ui.more.moving.move_service.MoveDatesViewModel
import model.Account
import model.Premise
import model.SeamlessData
import model.ServiceLocation
import common.Result
import opower.WidgetView
import opower.WidgetViewModel
import resources.Callback
import stopservice.ConfirmationAccountViewModel

class ResponseCallback(
    val target: Any,
    val kind: Int,
    val owner: Any
) : Callback<Any?> {
    override fun onResult(result: Result<Any?>) {
        when(kind) {
            0 -> (target as RefreshViewModel).let { vm ->
                val error = result.error as ServiceError?
                val accountService = vm.accountService
                // On success the current account must exist, because its details are read with a
                // non-null assertion.
                if (error == null) {
                    vm.showDetails(accountService.getCurrentAccount()!!.getDetails())
                } else {
                    // FN-ACCOUNT-FINALED and FN-NON-SERVICE both fall through to NON_SERVICE
                    // below, and all codes are compared ignoring case.
                    if (!error.code.equals("FN-ACCOUNT-FINALED", ignoreCase = true)) {
                        val serviceError = result.error as ServiceError
                        if (!serviceError.code.equals("FN-NON-SERVICE", ignoreCase = true)) {
                            val code = serviceError.code
                            // Non-pay and inactive codes set their status and return before any
                            // account matching.
                            if (code.equals("FN-ACCOUNT-NOPAY", ignoreCase = true)) {
                                vm.setStatus(RefreshViewModel.Status.NON_PAY)
                                return
                            }
                            if (code.equals("FN-ACCOUNT-INACTIVE", ignoreCase = true)) {
                                vm.setStatus(RefreshViewModel.Status.INACTIVE)
                                return
                            }
                            // The remaining codes change the view model only when owner is the
                            // current account. For example, an owner numbered 123 while account
                            // 456 is current leaves every property as it was.
                            if (accountService.getCurrentAccount() != null) {
                                val account = owner as Account
                                if (account.accountNumber.equals(accountService.getCurrentAccount()!!.accountNumber)) {
                                    if (code.equals("FN-ACCT-PROTECTED", ignoreCase = true)) {
                                        vm.setMessageTitle(vm.resourceProvider.getString(2132019272))
                                        vm.setMessageBody(vm.resourceProvider.getString(2132019271))
                                        vm.setShowMessage(true)
                                        vm.setStatus(RefreshViewModel.Status.BLOCKED)
                                    } else if (code.equals("FN-ACCT-DISALLOW", ignoreCase = true)) {
                                        vm.setMessageTitle(vm.resourceProvider.getString(2132017317))
                                        vm.setMessageBody(vm.resourceProvider.getString(2132017316))
                                        vm.setShowMessage(true)
                                        vm.setStatus(RefreshViewModel.Status.BLOCKED)
                                    } else {
                                        // Any other code hides the message, marks ERROR and stores
                                        // a readable error text on the owner account.
                                        vm.setShowMessage(false)
                                        vm.setStatus(RefreshViewModel.Status.ERROR)
                                        vm.notifyPropertyChanged(319)
                                        account.errorMessage = ServiceErrorMessages.fromError(vm.contextProvider.context, serviceError)
                                    }
                                    vm.notifyPropertyChanged(124)
                                    vm.notifyPropertyChanged(216)
                                    return
                                }
                            }
                            // Reached when there is no current account or the account numbers
                            // differ, so the status stays unchanged.
                            return
                        }
                    }
                    // Reached only for the finaled and non-service codes.
                    vm.setStatus(RefreshViewModel.Status.NON_SERVICE)
                }
            }
            1 -> (target as WidgetViewModel).let {vm ->
                vm.isLoading = false
                if (result.isSuccess()) {
                    vm.hasError = false
                    // The header map holds the token from the result data and the widget id. It
                    // also holds the opco code of the current account, or of the build flavor, and
                    // the state of the first premise's service address, which becomes MD when any
                    // step is null.
                    var authParams = mutableMapOf<String, Any?>(
                        Pair("accessToken", result.data),
                        Pair(
                            "opowerWidgetId",
                            vm.widget.widgetId
                        ),
                        Pair("opco", (vm.accountService.getCurrentAccount()?.getOpco() ?: AppConfig.flavor).code),
                        Pair("state",
                            ((vm.accountService.getCurrentAccount()?.premises?.firstOrNull() as ServiceLocation?)
                                ?.serviceAddress?.location?.state
                                ?: "MD")
                        )
                    )
                    // Commercial accounts add the account number, which is empty when there is no
                    // current account, and the isCommercial flag.
                    if (vm.isCommercial()) {
                        authParams.putAll(
                            mapOf(
                                Pair("accountNumber", vm.accountService.getCurrentAccount()?.accountNumber ?: ""),
                                Pair("isCommercial", vm.isCommercial().toString())
                            )
                        )
                    }
                    // The log leaves out only the accessToken entry.
                    Log.d("headers", authParams.filterKeys { it != "accessToken" }.toString())
                    // DPL and PEPCO builds always send isCommercial, with false for non-commercial
                    // accounts. The check scans the map's text, so a value containing that word
                    // also counts.
                    if (!(authParams.toString().contains("isCommercial", false)) && (AppConfig.flavor == Opco.DPL || AppConfig.flavor == Opco.PEPCO)) {
                        authParams.putAll(mapOf(Pair("isCommercial", vm.isCommercial().toString())))
                    }
                    val wv = (owner as WidgetView).webView
                    val opco = vm.accountService.getCurrentAccount()?.getOpco() ?: AppConfig.flavor
                    val url = "https://" + "secure." + opco.domain + ".com" + "/pages/mobileopower.aspx"
                    @Suppress("UNCHECKED_CAST")
                    val headers = authParams as Map<String, String>
                    wv.loadUrl(url, headers)
                } else {
                    // A failed result only sets the error flag, and no page is loaded.
                    vm.hasError = true
                }
            }
            // Null data leaves the move view model untouched, but the data and a null error still
            // go to the dispatcher in every case.
            2 -> {
                val data = result.data
                val seamlessData = data as SeamlessData?
                if (seamlessData != null) {
                    val moveServiceViewModel = (owner as MoveDatesViewModel).moveServiceViewModel
                    moveServiceViewModel.isSeamlessEnabled = seamlessData.enabled
                    moveServiceViewModel.seamlessData = seamlessData
                }
                (target as ResponseDispatcher).onResult(Result(data, null))
            }
            // The flags change only when the premise has a type, and the original result reaches
            // the owner either way.
            3 -> {
                val premise = result.data as Premise?
                if (premise?.info?.premiseType != null) {
                    val success = result.isSuccess()
                    val vm = target as PremiseTypeViewModel
                    // Matching ignores case. RES means residential, while COMM, any other type and
                    // a failed result all mark the move as commercial.
                    if (success && premise?.info?.premiseType.equals("RES", false)) {
                        vm.moveServiceViewModel.isResidential = true
                        vm.moveServiceViewModel.isCommercial = false
                    } else if (result.isSuccess() && premise?.info?.premiseType.equals("COMM", false)) {
                        vm.moveServiceViewModel.isResidential = false
                        vm.moveServiceViewModel.isCommercial = true
                    } else {
                        vm.moveServiceViewModel.isResidential = false
                        vm.moveServiceViewModel.isCommercial = true
                    }
                }
                (owner as CallbackDispatcher).onResult(result)
            }
            else -> {
                // Same mapping as kind 3, applied to the stop-service state of a
                // ConfirmationAccountViewModel.
                val premise = result.data as Premise?
                if (premise?.info?.premiseType != null) {
                    val success = result.isSuccess()
                    val vm = target as ConfirmationAccountViewModel
                    if (success && premise?.info?.premiseType.equals("RES", false)) {
                        vm.stopServiceState.isResidential = true
                        vm.stopServiceState.isCommercial = false
                    } else if (result.isSuccess() && premise?.info?.premiseType.equals("COMM", false)) {
                        vm.stopServiceState.isResidential = false
                        vm.stopServiceState.isCommercial = true
                    } else {
                        vm.stopServiceState.isResidential = false
                        vm.stopServiceState.isCommercial = true
                    }
                }
                (owner as CallbackDispatcher).onResult(result)
            }
        }
    }
}
