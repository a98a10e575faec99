package app.callback

/* Stop-gap (see app.billing.autopay.NotBuilt): imports of the branches that wait for classes not in the build yet
import android.content.Context
import android.content.Intent
import app.analytics.AnalyticsHolder
import app.api.ServiceRepository
import app.api.ServiceSession
import app.billing.condition.ConditionViewModel
import app.billing.pesc.PescViewModel
import app.chart.ChartData
import app.dashboard.ui.AlertDialogFragment
import app.feature.AnalyticsAuth
import app.feature.AnalyticsCategory2
import app.feature.AnalyticsLogger
import app.feature.AnalyticsScreen
import app.feature.PaymentFormState
import app.feature.ServiceErrorMessages
import app.model.SerEvent
import app.response.ResponseContract
import app.service.ServiceFragment
import app.ui.DatePickerDialog
import app.util.combine.DateFormats
import app.util.save.BundleSaver
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.ISUMVerificationEntity
import com.draratix.mobile.ui.common.control.BarGraphView
import com.draratix.mobile.ui.more.moving.move_service.MoveDatesViewModel
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewFragment
import com.draratix.mobile.ui.more.moving.stop_service.DateSelectionFragment
import com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity
import stopservice.DateSelectionViewModel
import stopservice.StopServiceState
import java.time.LocalDate
*/
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import common.Result
import app.billing.autopay.NotBuilt
import resources.Callback as ResponseContract

/**
 * Callback dispatcher shared by several screens. [_kind] selects the response handler,
 * [_target] is the object the callback acts on.
 */
/* Stop-gap: the interfaces that wait for classes no file holds (BundleSaver, DoubleFunction, app.ui.DatePickerDialog) or
   whose callers' classes no file holds (BarGraphView.Listener's formatSummary reads app.chart.ChartData)
class ViewCallbackRouter(
    val _kind: Int,
    val _target: Any,
) : ResponseContract, BundleSaver, DoubleFunction,
    BarGraphView.Listener, DatePickerDialog.OnDateSetListener
*/
class ViewCallbackRouter(val _kind: Int, val _target: Any) : ResponseContract<Any?>
{
    // Each `_kind` value must be paired with the `_target` type its branch casts to. A mismatched
    // pair fails with a ClassCastException here, not at construction.
    override fun onResult(o: Result<Any?>) {
        when (_kind) {
            2 -> {
                NotBuilt.call(_target, "refresh") // app.billing.condition.ConditionViewModel: no file holds it
                /*
                val vm = _target as ConditionViewModel
                if (o.error == null) {
                    // On error the previous cards are left in place and only the failure flag is
                    // set.
                    vm.cards = o.value as List<Any?>?
                } else {
                    vm.failed = true
                }
                // The wallet condition leaves `pending` on both success and failure, so
                // `refresh()` never waits on it after a response.
                vm.pending.remove(ConditionViewModel.Condition.CONDITION_WALLET)
                vm.refresh()
                */
            }
            4 -> {
                NotBuilt.call(_target, "PescViewModel") // app.billing.pesc.PescViewModel: no file holds it
                /*
                val vm = _target as PescViewModel
                vm.loading = false
                // A failed response clears the list to null rather than keeping stale items.
                vm.items = (if (o.error == null) o.value else null) as List<Any?>?
                vm.notifyPropertyChanged(602)
                vm.notifyPropertyChanged(108)
                */
            }
            7 -> {
                NotBuilt.call(_target, "DateSelectionFragment") // its DateSelectionViewModel holds none of these members yet (setSubmitting); moving
                /*
                val fragment = _target as DateSelectionFragment
                (fragment.presenter as DateSelectionViewModel).setSubmitting(false)
                if (o.isSuccess()) {
                    (fragment.viewModel.value as StopServiceState).verification = o.value as ISUMVerificationEntity?
                    (fragment.presenter as DateSelectionViewModel).setLoadingEligibility(false)
                } else {
                    val vm = fragment.presenter as DateSelectionViewModel
                    vm.apiFailureError = true
                    (fragment.presenter as DateSelectionViewModel).notifyPropertyChanged(78)
                }
                */
            }
            else -> {
                NotBuilt.call(_target, "ServiceFragment") // app.service.ServiceFragment, app.api.ServiceRepository/ServiceSession: no file holds them
                /*
                val sv = _target as ServiceFragment
                val err: ServiceError? = o.error
                if (err != null) {
                    // Sign-out failure leaves every piece of session and form state untouched.
                    AlertDialogFragment.newTitledInstance(
                        "Sign Out Error",
                        ServiceErrorMessages.getErrorMessage(sv.activity, err),
                    ).show(sv.parentFragmentManager, "error_dialog")
                } else {
                    // Payment form state, the session and all caches are cleared before the next
                    // screen starts, so nothing from the signed-out account carries over.
                    PaymentFormState.getInstance().pending = false
                    PaymentFormState.getInstance().active = false
                    PaymentFormState.getInstance().editing = false
                    PaymentFormState.getInstance().amount = ""
                    PaymentFormState.getInstance().selectedAccount = null
                    PaymentFormState.getInstance().confirmed = false
                    PaymentFormState.getInstance().submitted = false
                    PaymentFormState.getInstance().selectedMethod = null
                    ServiceSession.current = null
                    ServiceSession.requestCount = 0
                    ServiceSession.expired = true
                    ServiceRepository.reset()
                    DraratixMobileApplication.getInstance().networkManager.clearCachedData()
                    ServiceRepository.getInstance().cache.clear()
                    DraratixMobileApplication.getInstance().networkManager.session.storage.clear()
                    val intent = Intent(sv.requireContext(), UnauthenticatedActivity::class.java)
                    // CLEAR_TASK with NEW_TASK drops the whole back stack, so Back cannot return
                    // to an authenticated screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    sv.startActivity(intent)
                    AnalyticsLogger.logEvent(AnalyticsAuth.auth, AnalyticsAuth.Action.sign_out)
                }
                */
            }
        }
    }

/* Stop-gap: formatSummary waits for BarGraphView.Listener (the built BarGraphView has a LabelProvider whose getLabel ChartData.BarLabels
   implements) and for the members of SerEvent it reads (startDate, dayCount, sequence, count: SEREventEntity holds none of them)
    override fun formatSummary(ctx: Context, idx: Int): String {
        val graph = _target as ChartData
        // `idx` indexes `selectedEvents`, which is filled in step with the chart bars. A bar index
        // therefore names the event it was built from.
        val sd = graph.selectedEvents[idx] as SerEvent
        return ctx.getString(
            2132017705,
            ChartData.formatDate.format(sd.date),
            ChartData.formatTime.format(DateFormats.toDate(sd.startDate)),
            ChartData.formatTime.format(DateFormats.toDate(sd.date)),
            sd.dayCount.toString(),
            sd.sequence.toString(),
            sd.count.toString(),
            ChartData.formatPercent.format(sd.amount),
        )
    }
*/

    fun commitContent(info: InputContentInfoCompat, flags: Int, content: Bundle?): Boolean {
        var args = content
        val sdk = Build.VERSION.SDK_INT
        // The read grant is only requested on API 25 and above, and only when the IME set the
        // grant flag.
        if (sdk >= 25 &&
            (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0
        ) {
            try {
                info.requestPermission()
            } catch (ex: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex)
                // If the grant cannot be taken, nothing is inserted and the IME sees false.
                return false
            }
            val extras = info.unwrap() as Parcelable?
            args = if (args == null) Bundle() else Bundle(args)
            args.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", extras)
        }
        val clip = ClipData(info.description, ClipData.Item(info.contentUri))
        val builder = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
        builder.setLinkUri(info.linkUri)
        builder.setExtras(args)
        // A null remainder means the view consumed all of the content. Anything left over reports
        // false.
        return ViewCompat.performReceiveContent(_target as AppCompatEditText, builder.build()) == null
    }

/* Stop-gap: saveState, invoke and onDateSet wait for the interfaces above
    override fun saveState(outState: Bundle?) {
        (_target as AnalyticsHolder).listener.saveState(outState)
    }

    // Inverse transfer curve without offsets.
    override fun invoke(y: Double): Double {
        val c = _target as TransferParameters
        val maxVal = c.d * c.c
        // The linear branch returns y / c, so the boundary value d * c maps back to exactly d.
        // Example: c = 0.5 and d = 0.2 give a boundary of 0.1, and y = 0.05 returns 0.1.
        return if (y >= maxVal) {
            val e = Math.pow(y, 1.0 / c.gamma)
            (e - c.b) / c.a
        } else {
            y / c.c
        }
    }

    override fun onDateSet(year: Int, month: Int, day: Int) {
        val fragment = _target as MoveReviewFragment
        if (fragment.getViewModel().isEnrolled) {
            AnalyticsLogger.logEvent(AnalyticsCategory2.category, AnalyticsCategory2.Action.calendar_start_date)
        } else {
            AnalyticsLogger.logEvent(AnalyticsScreen.screen, AnalyticsScreen.Action.calendar_start_date)
        }
        val vm = fragment.presenter as MoveDatesViewModel?
        if (vm != null) {
            // LocalDate.of expects months 1–12, so the incoming month is treated as zero-based and
            // 0 becomes January.
            val selected = LocalDate.of(year, month + 1, day)
            vm.selectedStartDate = selected
        }
    }
*/
}
