package outage

import app.billing2.AccountListEntry
import app.billing2.MeterRepositoryImpl
import app.domain.usecase.FlowingUseCase
import app.domain.usecase.UseCase

/** Finds the accounts a guest may see the outage of, by phone number or by account number. */
class OutageValidationUseCase(private val repository: MeterRepositoryImpl) :
    FlowingUseCase<OutageValidationUseCase.Params, List<AccountListEntry>>() {

    sealed class Params : UseCase.UseCaseParams {
        data class ByPhone(val phone: String) : Params()
        data class ByAccount(val accountNumber: String) : Params()
    }

    override suspend fun execute(params: Params): UiState<List<AccountListEntry>> = toUiState(
        when (params) {
            is Params.ByPhone -> repository.fetchAccountListByPhone("", params.phone, "")
            is Params.ByAccount -> repository.fetchAccountList(params.accountNumber)
        }
    )
}
