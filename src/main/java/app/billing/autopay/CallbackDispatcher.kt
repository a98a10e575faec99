package app.billing.autopay

/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import android.content.Context
import com.draratix.mobile.R
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.ISUMVerificationEntity
import com.draratix.mobile.service.entity.UnauthAccountLookupResponseEntity
import com.draratix.mobile.ui.billing.autopay.AutoPayActivity
import com.draratix.mobile.ui.more.moving.move_service.MoveIdVerificationFragment
import com.draratix.mobile.ui.unauthenticated.moving.move_service.MoveUnauthenticatedIdentityVerifyFragment
import core.Callback
import dates.DateFormatters
import moving.MoveIdVerificationViewModel
import payment.PaymentScheduleViewModel
import app.moving.unauth.ResponseHandler
import app.moving.unauth.ServiceRequestViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
*/
import common.Result
import resources.Callback

/**
 * The kind selects which type target is cast to in onResult, so a kind paired with a different
 * target type fails with ClassCastException. The other overrides cast target the same way whatever
 * the kind is.
 */
/* Stop-gap: the interfaces that wait for classes no file holds (the date picker j9.b_2 and Firebase's component
   registrar Y7, which R8 merged in)
class CallbackDispatcher(
    val kind: Int,
    val target: Any,
) : Callback,
    j9.b_2.b_3,
    Y7.d_2 {
*/
class CallbackDispatcher(
    val kind: Int,
    val target: Any,
) : Callback<Any?> {
/* Stop-gap: e and i wait for the interfaces above
    override fun e(container: Y7.s_2): Any =
        u8.e_2(
            container.a(Context::class.java),
            container.a(T7.e_2::class.java).d(),
            container.d(Y7.r_2.a(u8.f_2::class.java)),
            container.f(F8.g_2::class.java),
            container.c(target as Y7.r_2) as Executor,
        )

    override fun i(
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int,
    ) {
        val activeBillingViewModel: MoveIdVerificationViewModel =
            (target as MoveIdVerificationFragment).viewModel as MoveIdVerificationViewModel

        // monthOfYear is zero-based (0 is January), while LocalDate months run from 1 to 12, hence
        // the +1.
        val selected: LocalDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth)

        val date1: Date?
        val date2: Date?

        val dateFormat = SimpleDateFormat("yyyy/mm/dd", Locale.US)

        val formatString = DateFormatters.standard
        val one: String = selected.format(formatString)
        val two: String = LocalDate.now().format(formatString)

        // Both dates go through the same format and parse steps, so the subtraction compares two
        // Date values built in the same way.
        try {
            date1 = dateFormat.parse(one)
            date2 = dateFormat.parse(two)

            if (date1 != null && date2 != null) {
                // A birth date in the past gives a positive difference. A future date gives
                // negative days and so an age below 18.
                val difference = date2.time - date1.time
                val days = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS)
                // Age in whole years, counting a year as 365 days.
                val age = days / 365

                // The view model is only updated when both parses succeed. A ParseException leaves
                // it unchanged.
                activeBillingViewModel.dateOfBirth = selected
                activeBillingViewModel.isOfAge = !(age < 18)
                activeBillingViewModel.updateValidity()
            }
        } catch (_: ParseException) {
        }
    }
*/

    override fun onResult(result: Result<Any?>) {
        when (kind) {
            // The AutoPay screen's result callback is a plain Callback.
            0 -> (target as Callback<Any?>).onResult(result)

            1 -> {
                NotBuilt.call(target, "ServiceRequestViewModel") // the built ServiceRequestViewModel holds no requestInProgress, phone, SSN or repository, nor the fragment unauthMoveViewModel
                /*
                val fragment = target as MoveUnauthenticatedIdentityVerifyFragment
                // A successful result with a non-null list returns early. Exactly one account goes
                // straight on to identity verification. Any other count, including an empty list,
                // goes to the multi-account screen.
                if (result.isSuccessful()) {
                    (result.data as List<UnauthAccountLookupResponseEntity>?)?.let {
                        val activityViewModel = fragment.viewModel as ServiceRequestViewModel
                        activityViewModel.requestInProgress = false
                        fragment.unauthMoveViewModel().accounts = it
                        if (it.size == 1) {
                            activityViewModel.accountNumber.update(
                                ServiceRequestViewModel.delegatedProperties[1],
                                it.firstOrNull()?.accountDetails?.accountNumber
                            )
                            val selectedAccountNumber = (fragment.viewModel as ServiceRequestViewModel).accountNumber.read(
                                ServiceRequestViewModel.delegatedProperties[1],
                                fragment.viewModel
                            ) as String?
                            (fragment.viewModel as ServiceRequestViewModel).repository.verifyIdentity(
                                (fragment.viewModel as ServiceRequestViewModel).phoneNumber,
                                selectedAccountNumber ?: "",
                                (fragment.viewModel as ServiceRequestViewModel).ssnNumber,
                                ResponseHandler(
                                    fragment.viewModel as ServiceRequestViewModel,
                                    0,
                                    UiCallbackDispatcher(
                                        4,
                                        fragment
                                    )
                                )
                            )
                            (fragment.viewModel as ServiceRequestViewModel).H(17)
                            return
                        } else {
                            (fragment.viewModel as ServiceRequestViewModel).progressVisible.update(
                                ServiceRequestViewModel.delegatedProperties[0],
                                false
                            )
                            if (fragment.w()) {
                                L0.c_2.l(fragment).n(R.id.action_move_unauth_ssn_to_multi_account, null)
                            }
                            return
                        }
                    }
                }
                (fragment.viewModel as ServiceRequestViewModel).progressVisible.update(
                    ServiceRequestViewModel.delegatedProperties[0],
                    false
                )
                // Only the code FN-ACCT-NOTFOUND gets the account-not-found message. Every other
                // code, and a null error, gets the generic service error.
                if ((result.error as ServiceError?)?.code == "FN-ACCT-NOTFOUND") {
                    fragment.showAccountNotFound()
                } else {
                    fragment.showServiceError()
                }
                return
                */
            }

            2 -> {
                NotBuilt.call(target, "AutoPayResultHandler") // no file holds it
                /*
                val fragment = target as AutoPayResultHandler
                return fragment.onResult(result)
                */
            }

            else -> {
                NotBuilt.call(target, "PaymentScheduleViewModel") // no file holds it
                /*
                // This branch catches every kind other than 0, 1 and 2.
                val fragment = target as PaymentScheduleViewModel

                if (result.isSuccessful()) {
                    fragment.paymentInfo.isumVerification = result.data as ISUMVerificationEntity?

                    fragment.processPayment(false)
                } else {
                    fragment.errorVisible.update(PaymentScheduleViewModel.delegatedProperties[7], true)
                    fragment.H(78)
                }
                */
            }
        }
    }
}
