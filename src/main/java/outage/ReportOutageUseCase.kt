package outage

import androidx.datastore.preferences.core.stringPreferencesKey
import app.billing2.MeterRepositoryImpl
import app.billing2.ReportOutageRequest
import app.domain.usecase.UseCase
import app.settings3.DataStoreManager
import result.Result
import java.time.Instant

/** Reports a guest's outage; a report taken is remembered with its time for the status screen. */
class ReportOutageUseCase(
    private val repository: MeterRepositoryImpl,
    private val settingsLocalSource: DataStoreManager
) : UseCase<ReportOutageUseCase.Params, Boolean>() {

    data class Params(val request: ReportOutageRequest) : UseCase.UseCaseParams

    override suspend fun execute(params: Params): UseCaseResult<Boolean> {
        val result = repository.reportOutage(params.request)
        if (result is Result.Success) {
            settingsLocalSource.setData(REPORTED_OUTAGE, params.request.accountNumber.orEmpty() + "|" + Instant.now())
        }
        return toResult(result)
    }

    companion object {
        /** The account number and the time of the last report, as "number|instant". */
        val REPORTED_OUTAGE = stringPreferencesKey("REPORTED_OUTAGE")
    }
}
