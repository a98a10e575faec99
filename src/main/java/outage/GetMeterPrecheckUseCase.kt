package outage

import app.billing2.MeterRepositoryImpl
import app.domain.usecase.UseCase

/** Whether a guest's meter can be pinged before the outage is reported. */
class GetMeterPrecheckUseCase(private val repository: MeterRepositoryImpl) : UseCase<GetMeterPrecheckUseCase.Params, Boolean>() {

    data class Params(val accountNumber: String, val phone: String, val auid: String) : UseCase.UseCaseParams

    override suspend fun execute(params: Params): UseCaseResult<Boolean> =
        toResult(repository.fetchMeterPrecheck(params.accountNumber, params.phone, params.auid))
}
