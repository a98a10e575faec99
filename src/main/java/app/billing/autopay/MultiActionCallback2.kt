/*
 * Runs one of several actions chosen by actionId when invoked with one argument. Each instance
 * holds a fixed branch number and a target, and each branch casts both the argument and the target
 * to the types it needs, so a mismatched pair fails with ClassCastException. Several branches
 * drive the move-service screens, sending identity checks, move submits and stop or start service
 * requests through the target's view model and repository. Most branches return Unit for their
 * side effects; branches 0 and 6 return a Boolean and branch 4 an index.
 */
package app.billing.autopay

import U0.B1_2
import accounts.Account
import analytics.Analytics
import analytics.CallEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import callbacks.StopServiceCallback
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewViewModel
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity
import com.draratix.mobile.ui.more.moving.move_service.MoveSummaryFragment
import com.draratix.mobile.ui.unauthenticated.moving.move_service.MoveUnauthenticatedIdentityVerifyFragment
import com.draratix.mobile.ui.unauthenticated.moving.move_service.UnauthMoveServiceActivity
import contact.PhoneLink
import features.RequestCallback
import java.time.LocalDate
import java.util.LinkedHashMap
import models.Option
import movestart.MoveStartViewModel
import moveservice.MoveDateViewModel
import moveservice.MoveSummaryViewModel
import summary.SummaryCallback
import unauthmove.IdentityVerifyViewModel

class MultiActionCallback2(val actionId: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        val b = target
        return when (actionId) {
            0 -> {
                val it = v as Option
                // Option's equals decides the match, so a null selection never matches, because
                // the argument itself is cast as non-null.
                val out = it == (b as SelectionState).selected
                out
            }
            1 -> {
                val it = v as androidx.compose.ui.layout.y_2.a_2?
                val res = b as j0.c_2
                val items = res.a
                val size = res.c
                for (index in 0 until size) {
                    (items[index] as R0.C_2).l()
                }
                Unit
            }
            2 -> {
                val res = v as U0.h1_2
                res.a.b("paddingValues", b as G.h0_2)
                Unit
            }
            3 -> {
                val view = v as View?
                val res = UnauthMoveServiceActivity.NO_ACTION
                val current = (b as NavHostFragment).m().z
                // Nothing happens unless the fragment read from the host is the identity-verify
                // fragment.
                if (current != null && current is MoveUnauthenticatedIdentityVerifyFragment) {
                    val fragment = current
                    val vm = fragment.viewModel as IdentityVerifyViewModel
                    val phoneNumber = vm.phoneNumber
                    val ssnNumber = vm.ssnNumber
                    val OnPass = ActionCallback(1, fragment)
                    // isLoading is set true before the request is sent; the phone and SSN numbers
                    // read above go to verifyIdentity, whose result reaches ResultCallback
                    // wrapping OnPass.
                    vm.isLoading = true
                    val callback = ResultCallback(4, OnPass)
                    vm.repository.verifyIdentity(phoneNumber, ssnNumber, callback)
                }
                Unit
            }
            4 -> {
                // Index of the item whose key equals the argument, or -1.
                val provider = (b as K.g0_2).o.a() as K.C_2
                val count = provider.c()
                var index = 0
                // The scan stops at the first match, so with duplicates the lowest index wins.
                // With count 3 and a match at index 2 the result is 2; with no match, index
                // reaches 3 and -1 is returned.
                while (index < count && provider.e(index) != v) {
                    index += 1
                }
                if (index < count) index else -1
            }
            5 -> {
                val res = v as PhoneLink
                // Non-digits are stripped, so a number written with spaces, dashes, parentheses or
                // a plus sign matches its digits-only form below; unlisted numbers log nothing,
                // but res.uri is still passed on.
                val ac = res.displayNumber.replace(Regex("[^\\d]"), "")
                when (ac) {
                    "15555550101" -> Analytics.logCall(CallEvent.phone_number_main)
                    "15555550102" -> Analytics.logCall(CallEvent.phone_number_emergency_electric)
                    "15555550103" -> Analytics.logCall(CallEvent.phone_number_emergency_gas)
                    "15555550104" -> Analytics.logCall(CallEvent.phone_number_main)
                    "15555550105" -> Analytics.logCall(CallEvent.phone_number_main)
                    else -> {}
                }
                (b as B1_2).a(res.uri)
                Unit
            }
            6 -> {
                val res = v as h0.k0_2
                res.b == (b as h0.f0_2)
            }
            7 -> {
                val list = v as List<*>
                val output = LinkedHashMap<String, Any?>()
                // An odd-length list throws IllegalStateException before any entry is added.
                if ((list.size % 2) != 0) {
                    error("non-zero remainder")
                }
                // Even indexes are keys and the following odd indexes their values, so ["a", 1,
                // "b", 2] gives {a=1, b=2} in that order; a repeated key keeps its last value.
                for (index in 0 until list.size step 2) {
                    output.put(list[index] as String, list[index + 1])
                }
                (b as C.L_2).invoke(output)
            }
            8 -> {
                // A null account leaves hasAccount unchanged rather than setting it to false.
                if ((v as Account?) != null) {
                    val res = b as MoveStartViewModel
                    res.hasAccount = true
                }
                Unit
            }
            9 -> {
                val res = v as qa.a_2
                val serializer = b as sa.D0_2
                res.a("first", serializer.a.descriptor)
                res.a("second", serializer.b.descriptor)
                res.a("third", serializer.c.descriptor)
                Unit
            }
            10 -> {
                // Any other value does nothing; a submit also needs isReadyToSubmit and a non-null
                // k().
                if ((v as Int) == 78) {
                    val res = b as MoveReviewFragment
                    val vm = res.viewModel as MoveReviewViewModel
                    if (vm.isReadyToSubmit && res.k() != null) {
                        (res.k() as MoveServiceActivity).submitMove()
                    }
                }
                Unit
            }
            11 -> {
                val V = v as View?
                val res = MoveServiceActivity.NO_ACTION
                val current = (b as MoveServiceActivity).navHostFragment().m().z
                if (current != null && current is MoveSummaryFragment) {
                    val fragment = current
                    // Once the summary is submitted or failed, no request is sent again and
                    // showSummaryResult is called instead.
                    if (!fragment.summaryState().isSubmitted && !fragment.summaryState().isFailed) {
                        fragment.progressDialog?.show()
                        // A non-transfer move stops service on the repository's account number,
                        // while a transfer starts service from the move request.
                        if (!fragment.summaryState().isTransfer) {
                            val vm = fragment.viewModel as MoveSummaryViewModel
                            val callback = CompletionCallback(12, fragment)
                            val repository = vm.repository
                            repository.stopService(repository.accountNumber(), 32, StopServiceCallback(vm, 1, callback))
                        } else {
                            val vm = fragment.viewModel as MoveSummaryViewModel
                            val callback = SummaryCallback(16, fragment)
                            val request = vm.moveRequest
                            // A null account id, service date or address id is sent as an empty
                            // string, and the request still goes out.
                            val accountId = request.accountId ?: ""
                            val serviceDate = request.serviceDate() ?: ""
                            val addressId = request.addressId ?: ""
                            vm.repository.startService(accountId, serviceDate, addressId, RequestCallback(vm, 3, callback))
                        }
                    } else {
                        fragment.showSummaryResult()
                    }
                }
                Unit
            }
            12 -> {
                val it = v as LocalDate?
                val res = b as MoveDateViewModel
                // A null date clears any move date chosen before.
                res.form.moveDate = it
                Unit
            }
            else -> {
                val it = v as app.compose.runtime.I_2?
                y.q0_2.a(b as y.n0_2)
            }
        }
    }
}
