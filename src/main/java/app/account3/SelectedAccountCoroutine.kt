/*
 * Loads the parts of the selected account that the params ask for and that are not loaded yet,
 * writing each result onto that same AccountDetailsOptions object. run holds a mutex shared
 * through GetSelectedAccountUseCase, then starts three concurrent jobs: one for details, one for
 * payment history and one for outages. Each job returns early when its sections are not requested
 * or are already loaded. On success, the job's result class copies the data onto the account.
 */
package app.account3

import app.domain.usecase.UseCase
import app.domain.usecase.mapResult
import app.settings.Opco
import app.settings2.AppConstants
import billing.AccountDetailsOptions
import billing.AccountDetailsOptions.AccountDetailsSection
import com.draratix.mobile.service.ServiceError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SelectedAccountCoroutine(
    private val useCase: GetSelectedAccountUseCase,
    private val params: GetSelectedAccountUseCase.Params
) {
    suspend fun run(): UseCase.UseCaseResult<AccountDetailsOptions?> {
        // With no selected account, run returns a GenericError carrying a ServiceError code, and
        // it neither locks nor loads anything.
        val account = useCase.userManager.getSelectedAccount() ?: return UseCase.UseCaseResult.GenericError(
            ServiceError("TC-NO-ACCOUNT")
        )

        // The shared mutex lets only one selected-account load run at a time
        GetSelectedAccountUseCase.mutex.withLock {
            // withContext waits for every child started in its scope, so the lock stays held until
            // all three jobs end.
            withContext(useCase.dispatcher) {
                SelectedAccountScopeCoroutine(params, account, useCase).run(this)
            }
        }
        // This is the same instance the jobs wrote into, so it carries whatever sections they
        // filled in.
        return UseCase.UseCaseResult.Success(account)
    }

    class SelectedAccountScopeCoroutine(
        private val params: GetSelectedAccountUseCase.Params,
        private val account: AccountDetailsOptions,
        private val useCase: GetSelectedAccountUseCase
    ) {
        suspend fun run(scope: CoroutineScope) {
            // All three jobs start before any waiting, so their requests run at the same time.
            val detailsAsync = scope.async {
                DetailsAsyncCoroutine(params, account, useCase).run(this)
            }

            val paymentsAsync = scope.async {
                PaymentsAsyncCoroutine(params, account, useCase).run(this)
            }

            val outagesAsync = scope.async {
                OutageAsyncCoroutine(params, account, useCase).run(this)
            }
            // The jobs yield Unit, so these calls only wait for them to finish; await also
            // rethrows a job's exception, while join does not.
            detailsAsync.join()
            paymentsAsync.await()
            outagesAsync.await()
        }

        class DetailsAsyncCoroutine(
            private val params: GetSelectedAccountUseCase.Params,
            private val account: AccountDetailsOptions,
            private val useCase: GetSelectedAccountUseCase
        ) {
            /**
             * A single details request covers several sections, so it is made if any requested
             * section among them is unloaded. For example, with parts {Billing, Outage} and
             * Billing already loaded, nothing is fetched here, and Outage is left to the outage
             * job.
             */
            suspend fun run(scope: CoroutineScope) {
                // Premise is only fetched for COMED and PECO
                val fetchDetails = params.parts.contains(AccountDetailsSection.Details) && !account.isLoaded(AccountDetailsSection.Details)
                        || params.parts.contains(AccountDetailsSection.Billing) && !account.isLoaded(AccountDetailsSection.Billing)
                        || params.parts.contains(AccountDetailsSection.Payments) && !account.isLoaded(AccountDetailsSection.Payments)
                        || params.parts.contains(AccountDetailsSection.Budget) && !account.isLoaded(AccountDetailsSection.Budget)
                        || params.parts.contains(AccountDetailsSection.Alerts) && !account.isLoaded(AccountDetailsSection.Alerts)
                        || (AppConstants.defaultEnvironment in arrayOf(Opco.COMED, Opco.PECO)
                        && (params.parts.contains(AccountDetailsSection.Premise) && !account.isLoaded(AccountDetailsSection.Premise)))

                if (!fetchDetails) return
                // The full params.parts set is sent, so sections that are already loaded may be
                // requested again alongside the missing ones.
                useCase.accountDetailsUseCase.execute(
                    GetAccountDetailsUseCase.Params(account.accountNumber, params.parts)
                ).mapResult { data ->
                    DetailsResultCoroutine(account).run(data)
                }
            }

            class DetailsResultCoroutine(private val target: AccountDetailsOptions) {
                /**
                 * Overwrites details, billing, budget and alerts on the target; a null result
                 * clears all four of them. Premise and payments are not assigned here.
                 */
                fun run(data: AccountDetailsOptions?): UseCase.UseCaseResult.Success<AccountDetailsOptions?> {
                    target.details = data?.details
                    target.billing = data?.billingInfo()
                    target.budget = data?.budgetInfo()
                    target.alerts = data?.alerts
                    return UseCase.UseCaseResult.Success(data)
                }
            }
        }

        class PaymentsAsyncCoroutine(
            private val params: GetSelectedAccountUseCase.Params,
            private val account: AccountDetailsOptions,
            private val useCase: GetSelectedAccountUseCase
        ) {
            suspend fun run(scope: CoroutineScope) {
                // Payment history has its own request, made only when it is requested and not yet
                // loaded.
                if (!params.parts.contains(AccountDetailsSection.PaymentHistory) || account.isLoaded(AccountDetailsSection.PaymentHistory)) {
                    return
                }
                // The response is turned into a UseCaseResult, and mapResult stores the list on
                // the account.
                useCase.accountManager.getPaymentHistory(account.accountNumber).toResult().mapResult { data ->
                    PaymentsResultCoroutine(account).run(data)
                }
            }

            class PaymentsResultCoroutine(private val target: AccountDetailsOptions) {
                fun run(data: List<Payment>): UseCase.UseCaseResult.Success<List<Payment>> {
                    target.payments = data
                    return UseCase.UseCaseResult.Success(data)
                }
            }
        }

        class OutageAsyncCoroutine(
            private val params: GetSelectedAccountUseCase.Params,
            private val account: AccountDetailsOptions,
            private val useCase: GetSelectedAccountUseCase
        ) {
            suspend fun run(scope: CoroutineScope) {
                if (!params.parts.contains(AccountDetailsSection.Outage) || account.isLoaded(AccountDetailsSection.Outage)) {
                    return
                }
                // As with payments, the outage list is stored on the account through mapResult.
                useCase.accountService.getOutages(account.accountNumber).toResult()
                    .mapResult { outages -> OutageResultCoroutine(account).run(outages) }
            }

            class OutageResultCoroutine(private val target: AccountDetailsOptions) {
                fun run(data: List<Outage>): UseCase.UseCaseResult.Success<List<Outage>> {
                    // Replaces any outage list already on the account, rather than merging with
                    // it.
                    target.outages = data
                    return UseCase.UseCaseResult.Success(data)
                }
            }
        }
    }
}
