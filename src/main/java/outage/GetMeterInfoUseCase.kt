/*
 * Runs the meter repository's meter-info fetch as a use case, passing the account, premise and
 * auid through unchanged.
 */
package outage

import app.billing2.MeterInfo
import app.billing2.MeterRepositoryImpl
import app.domain.usecase.UseCase

/** Pings a guest's meter. */
class GetMeterInfoUseCase(private val repository: MeterRepositoryImpl) : UseCase<GetMeterInfoUseCase.Params, MeterInfo>() {

    data class Params(val accountNumber: String, val premiseId: String, val auid: String) : UseCase.UseCaseParams

    /**
     * The repository's reply, whether success or failure, is handed to toResult rather than
     * returned as is.
     */
    override suspend fun execute(params: Params): UseCaseResult<MeterInfo> =
        toResult(repository.fetchMeterInfo(params.accountNumber, params.premiseId, params.auid))
}
