/*
 * One Function2 does one of three jobs, chosen by kind, with first, second and third holding that
 * job's inputs. Kinds 0 and 1 treat p1 as the Composer and draw a date-range field or a validate
 * screen part from the three held values. Every other kind treats p1 and p2 as a service response
 * and error. The secondary constructor builds that report handler: repository, account and
 * callback become first, second and third, and kind is 2.
 */
package app.payment

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.account.Account
import app.api.OutageRepository
import app.dispatch.MainThreadCallback
import app.cydefen.CydeFenValidateContent
import app.screens.CydeFenValidateViewState
import app.outage.ReportResult
import app.shared.ReportCallback
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.ReportOutageTransactionEntity
import com.draratix.mobile.service.network.DraratixResponse
import java.time.LocalDate

/**
 * Kind 0 and 1 recompose a screen part; kind 2 handles an outage report response
 * and posts the result to the main thread.
 */
internal class MultiActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    changed: Int,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {

  constructor(
      repository: OutageRepository,
      account: Account,
      callback: ReportCallback
  ) : this(repository, account, callback, 0, 2)

  override fun invoke(
      p1: Any?,
      p2: Any?
  ) {
    when (kind) {
      0 -> {
        val composer = p1 as Composer
        p2 as Int
        val flags = updateChangedFlags(1)
        DateRangeField(
            first as LocalDate,
            second as LocalDate,
            third as Modifier,
            composer,
            flags
        )
      }

      1 -> {
        val composer = p1 as Composer
        p2 as Int
        val flags = updateChangedFlags(1)
        @Suppress("UNCHECKED_CAST")
        CydeFenValidateContent(
            first as CydeFenValidateViewState,
            second as () -> Unit,
            third as (String) -> Unit,
            composer,
            flags
        )
      }

      else -> {
        val response = p1 as DraratixResponse?
        val error = p2 as ServiceError?
        if (response != null && response.success) {
          response.data as ReportOutageTransactionEntity?
          first as OutageRepository
          val account = second as Account
          // The timestamp is saved only after a successful response, keyed by the account number
          // with an empty second part.
          val key = OutageRepository.buildKey(account.accountNumber, "")
          OutageRepository.saveTimestamp(System.currentTimeMillis(), key)
        }
        // A result is posted on every path, and with a null response its success is null. The
        // callback runs on the main looper whatever thread invoked this.
        val result = ReportResult(response?.success, error)
        val callback = third as ReportCallback
        Handler(Looper.getMainLooper()).post(MainThreadCallback(callback, 2, result))
      }
    }
  }
}
