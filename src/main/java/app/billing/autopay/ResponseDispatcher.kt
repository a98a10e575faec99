package app.billing.autopay

/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import accounts.AccountItemViewModel
import accounts.AccountListViewModel
import com.draratix.mobile.R
import com.draratix.mobile.service.entity.AddressLookUpEntity
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewSubmitFragment
import common.ErrorMessages
import core.Callback
import model.Account
import model.LookupResult
import model.MoveAddress
import moving.AddressLookupViewModel
import payment.PaymentScheduleViewModel
import request.RequestFormViewModel
import java.time.LocalDate
import java.util.Calendar
*/
import android.app.Activity
import android.content.Intent
import app.dashboard.ui.AlertDialogFragment
import app.feature.ServiceErrorMessages
import billing.history.BillingHistoryViewModel
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.ui.usage.peakrewards.AdjustThermostatActivity
import common.Result
import resources.Callback

/**
 * The kind picks which type target is cast to in onResult. A mismatched pairing throws
 * ClassCastException.
 */
/* Stop-gap: the interface that waits for B0 (no file holds it)
class ResponseDispatcher(
    val kind: Int,
    val target: Any,
) : Callback,
    B0.n_2 {
*/
class ResponseDispatcher(
    val kind: Int,
    val target: Any,
) : Callback<Any?> {
/* Stop-gap: f waits for B0 (above)
    override fun f(d1: Double): Double {
        val b1 = target as B0.A_2
        // The input is clamped before n is applied, whereas UiCallbackDispatcher.f clamps the
        // output. Example: e = 0, f = 1, d1 = 1.5 gives n.f(1.0).
        return b1.n.f(d1.coerceIn(b1.e, b1.f))
    }
*/

    override fun onResult(result: Result<Any?>) {
        when (kind) {
            0 -> {
                NotBuilt.call(target, "AutoPayLoadHandler") // no file holds it
                /*
            0 -> (target as AutoPayLoadHandler).onResult(result)
                */
            }

            2 -> {
                (target as BillingHistoryViewModel).loadBillingHistory()
            }

            3 -> {
                NotBuilt.call(target, "RequestFormViewModel") // no file holds it, nor LookupResult
                /*
            3 -> (target as RequestFormViewModel).apply {
                // On failure or null data, the previous lookup and form values are kept.
                // lookupInProgress and both notifications run on every outcome.
                if (result.isSuccessful()) {
                    result.data?.let {
                        val lookupResult = it as LookupResult
                        lookup = lookupResult
                        form.category = lookupResult.category.name
                        form.description = lookupResult.description
                        lookupLoaded = true
                    }
                }
                lookupInProgress = false
                H(453)
                H(922)
                */
            }

            4 -> {
                NotBuilt.call(target, "AccountListViewModel") // accounts.AccountListViewModel and AccountItemViewModel: no file holds them
                /*
                ((result.data ?: emptyList<Any>()) as List<Account>).let { list ->
                    val label = target as AccountListViewModel
                    for (details in list) {
                        val hasReward =
                            label.rewardsEnabled.read(AccountListViewModel.delegatedProperties[2], label) as Boolean
                        val aData = AccountItemViewModel(details, hasReward)
                        // When there is only one account, it is preselected.
                        if (list.size == 1) {
                            AccountItemViewModel.delegatedProperties[0].let {
                                aData.selected.update(AccountItemViewModel.delegatedProperties[0], true)
                            }
                        }
                        (label.items.read(AccountListViewModel.delegatedProperties[1], label) as MutableList<AccountItemViewModel>).add(aData)
                    }
                    // The notification fires once after the loop, and it also fires for an empty
                    // list.
                    label.b?.d(227, label)
                }
                */
            }

            5 -> (target as AdjustThermostatActivity).apply {
                // The progress dialog is dismissed before either branch, so it closes on both
                // success and failure.
                progressDialog.dismiss()
                if (result.isSuccess()) {
                    // RESULT_OK with an empty Intent tells the caller the change went through. No
                    // data comes back.
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                } else {
                    val newInstance = AlertDialogFragment.newTitledInstance(
                        "Error",
                        ServiceErrorMessages.getErrorMessage(
                            this,
                            result.error as ServiceError?
                        )
                    )
                    newInstance.show(supportFragmentManager, "error_dialog")
                }
            }

            6 -> {
                NotBuilt.call(target, "submitResult") // MoveReviewSubmitFragment holds no moveViewModel().submitResult
                /*
            6 -> (target as MoveReviewSubmitFragment).apply {
                mFullScreenLoader.dismiss()
                if (w()) {
                    // The navigation target comes from submitResult.success, not from this result.
                    // Nothing navigates while w() is false.
                    if (moveViewModel().submitResult.success) {
                        L0.c_2.l(this)
                            .n(R.id.action_move_review_to_move_complete, null)
                    } else {
                        L0.c_2.l(this)
                            .n(R.id.action_move_review_to_move_error, null)
                    }
                }
            }
                */
            }

            7 -> {
                NotBuilt.call(target, "AddressLookupViewModel") // moving.AddressLookupViewModel and MoveAddress: no file holds them
                /*
            7 -> (target as AddressLookupViewModel).apply {
                isLoading = false
                if (result.isSuccessful()) {
                    (result.data as List<AddressLookUpEntity?>?)?.let {
                        // Only the first entry is used. A null first entry leaves the move data
                        // untouched, but H(695) still fires.
                        val entity = it[0]

                        if (entity != null) {
                            val meters = entity.meters
                            moveServiceViewModel.meters = meters
                            moveServiceViewModel.address.address = entity.address
                            moveServiceViewModel.address.premiseNumber = entity.premiseNumber
                            moveServiceViewModel.address.addressType = MoveAddress.AddressType.valueOf(entity.addressType)
                            moveServiceViewModel.address.unitNumber = entity.unitNumber
                            // zipCode comes from this view model, not from the lookup entity.
                            moveServiceViewModel.address.zipCode = zipCode
                            moveServiceViewModel.serviceType = entity.serviceType

                            if (meters.isNotEmpty()) {
                                // hasSmartMeter reflects the first meter only.
                                hasSmartMeter = meters.firstOrNull()?.isSmartMeter ?: false
                                moveServiceViewModel.meters?.let { t ->
                                    val totalMeterTypes = StringBuilder()
                                    // meterTypes is reset to empty before collecting. Example:
                                    // meter types E, G, E give "E/G".
                                    moveServiceViewModel.meterTypes = totalMeterTypes.toString()
                                    // Collects the distinct meter types, separated by "/".
                                    for (i in t.indices) {
                                        val q = moveServiceViewModel.meterTypes
                                        if (q == null ||
                                            !q.contains(t[i].meterType, false)
                                        ) {
                                            val q1 = moveServiceViewModel.meterTypes
                                            if (q1 == null || q1.isEmpty()) {
                                                moveServiceViewModel.meterTypes += t[i].meterType
                                            } else {
                                                moveServiceViewModel.meterTypes += "/" + t[i].meterType
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    H(695)
                } else {
                    errorVisible.update(
                        AddressLookupViewModel.delegatedProperties[3],
                        true
                    )
                    H(78)
                }
            }
                */
            }

            else -> {
                NotBuilt.call(target, "PaymentScheduleViewModel") // no file holds it
                /*
            else -> (target as PaymentScheduleViewModel).apply {
                if (result.isSuccessful()) {
                    // LocalDate months run from 1 to 12 and Calendar months from 0 to 11, hence
                    // the -1. The time of day stays at the current time from getInstance. Null
                    // data gives an empty array.
                    val dateCalendarArray = (result.data as List<LocalDate>?)?.map {
                        Calendar.getInstance().apply {
                            set(it.year, it.monthValue - 1, it.dayOfMonth)
                        }
                    }
                        ?.toTypedArray() ?: emptyArray()

                    availableDates.update(
                        PaymentScheduleViewModel.delegatedProperties[2],
                        dateCalendarArray
                    )

                    // The mode passed to setupCalendar depends on the profile flags. With
                    // scheduling and same-day both enabled, it is 0 before the cutoff and 1 after
                    // it. Otherwise it is 3, including when there is no current account.
                    if (accountManager.currentAccount()?.profile?.schedulingEnabled ?: false &&
                        (accountManager.currentAccount()?.profile?.sameDayEnabled ?: false) &&
                        PaymentScheduleViewModel.isBeforeCutoffTime()
                    ) {
                        val defaultDates: Array<Calendar> = availableDates.read(
                            PaymentScheduleViewModel.delegatedProperties[2],
                            this
                        ) as Array<Calendar>
                        setupCalendar(defaultDates, 0)
                    } else if (accountManager.currentAccount()?.profile?.schedulingEnabled ?: false &&
                        (accountManager.currentAccount()?.profile?.sameDayEnabled ?: false) &&
                        !PaymentScheduleViewModel.isBeforeCutoffTime()
                    ) {
                        val defaultDates: Array<Calendar> = availableDates.read(
                            PaymentScheduleViewModel.delegatedProperties[2],
                            this
                        ) as Array<Calendar>
                        setupCalendar(defaultDates, 1)
                    } else {
                        val defaultDates: Array<Calendar> = availableDates.read(
                            PaymentScheduleViewModel.delegatedProperties[2],
                            this
                        ) as Array<Calendar>
                        setupCalendar(defaultDates, 3)
                    }

                    // datesLoading is cleared only on success. On failure, only the error state is
                    // set.
                    datesLoading.update(PaymentScheduleViewModel.delegatedProperties[3], false)
                } else {
                    errorVisible.update(PaymentScheduleViewModel.delegatedProperties[7], true)
                    H(79)
                }
            }
                */
            }
        }
    }
}
