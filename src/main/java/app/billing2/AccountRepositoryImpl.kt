/*
 * Fetches account data through networkManager.networkInterface inside safeApiCall, run with the
 * injected dispatcher, and turns the returned entities into AccountDetailsOptions, lists of them,
 * or PaymentItem lists. Each call follows the same path: a request, then a when over the Result
 * that maps Success values and passes GenericError and Loading on. getAccountDetails copies the
 * entity's flags, permissions, contact data and status into a Detail, and hands any billing block
 * to buildBillingState, which fills in defaults and picks one BillingState. The billing rules read
 * EnvironmentConfig.currentBrand, while getAccounts falls back to Session.opco when a brand is
 * missing.
 */
package app.billing2

import app.mapper.mapAttributes
import billing.AccountDetailsOptions
import billing.AccountDetailsOptions.AccountDetailsSection
import app.model.PaymentItem
import app.model.PaymentMethod
import kotlinx.coroutines.CoroutineDispatcher as ApiService
import app.network2.NetworkManager
import app.network2.safeApiCall
import app.session.Session
import app.settings.EnvironmentConfig
import app.settings.Opco
import app.util.combine.isAceDplOrPepco
import app.util.combine.orZero
import com.draratix.mobile.data.network.entity.AccountDetailsEntity
import result.Result
import java.time.LocalDate
import java.util.EnumSet

/**
 * client is a kotlinx CoroutineDispatcher imported under the alias ApiService; it is only handed
 * to safeApiCall, and every request goes through networkManager.networkInterface.
 */
class AccountRepositoryImpl(
    val client: ApiService,
    val networkManager: NetworkManager
) : AccountRepository {

    // ============================================================
    // DETAILS
    // ============================================================

    override suspend fun getAccountDetails(
        accountId: String,
        include: EnumSet<*>
    ): Result<AccountDetailsOptions?> =
        safeApiCall(client) {
            // One flag per requested section: summary, payments, budget, programs (never asked) and alerts.
            networkManager.networkInterface.getAccountDetails(accountId, include.contains(AccountDetailsSection.Summary),
                include.contains(AccountDetailsSection.Payments), include.contains(AccountDetailsSection.Budget), false,
                include.contains(AccountDetailsSection.Alerts))
        }.let { r ->
            when (r) {
                is Result.Success -> {
                    // A Success may hold null; then options stays null and the caller gets
                    // Success(null) rather than an error.
                    val e = r.value
                    val options = e?.let { a ->
                        val c = a.customerInfo
                        // The summary starts empty here; unlike in getAccounts, no AccountSummary
                        // fields are filled, and all data goes into the attributes, detail,
                        // billing and flags set in the apply block.
                        AccountDetailsOptions(
                            accountSummaryId = a.accountId,
                            details = AccountDetailsOptions.AccountSummary()
                        ).apply {
                            // COPY ALL ATTRIBUTES
                            attributes = mapAttributes(a.attributes)

                            // Status matching is case-sensitive: "ACTIVE" gives Active, but
                            // "active", null or any unknown text falls to Inactive. A missing
                            // brandCode, email, mobile or phone becomes an empty string.
                            detail = AccountDetailsOptions.Detail(
                                customerName = c.nameInfo.name,
                                fullName = c.fullName,
                                brandCode = a.brandCode ?: "",

                                paymentMethod = when (a.opco ?: EnvironmentConfig.currentBrand) {
                                    // The entity's own opco wins; only when it is null does the
                                    // app-wide EnvironmentConfig.currentBrand decide the payment
                                    // method.
                                    Opco.PECO -> PaymentMethod.PECO
                                    Opco.COMED -> PaymentMethod.COMED
                                    Opco.BGE -> PaymentMethod.BGE
                                    Opco.ACE -> PaymentMethod.ACE
                                    // Split brands key on brandCode: only an exact "MD" picks the
                                    // MD method, and anything else, including null or "md", picks
                                    // DE for DPL and DC for PEPCO.
                                    Opco.DPL -> if (a.brandCode == "MD") PaymentMethod.DPL_MD else PaymentMethod.DPL_DE
                                    Opco.PEPCO -> if (a.brandCode == "MD") PaymentMethod.PEPCO_MD else PaymentMethod.PEPCO_DC
                                },

                                autoPay = a.autoPayEnabled,
                                inactive = a.inactive,
                                paperless = a.paperless,
                                budgetBilling = a.budgetBilling,
                                ebillEligible = a.ebill,
                                paperlessPaymentEligible = a.paperlessBilling,

                                locked = a.locked,
                                hasDisconnectedDate = a.disconnected,
                                shutOff = a.shutOff,
                                closed = a.closed,
                                isFinal = a.final,
                                pendingReason = a.pendingReason,
                                hasMeter = a.hasMeter,
                                isActive = a.active,
                                isPrimary = a.primary,

                                canPay = a.canPay,
                                canEdit = a.canEdit,
                                canView = a.canView,
                                canSchedule = a.canSchedule,
                                canCancel = a.canCancel,
                                canSetupRecurring = a.canRecur,
                                canStopRecurring = a.canStop,
                                canSetupAutoPay = a.canAuto,
                                canChangeFee = a.canFee,
                                canReportProblem = a.canReport,
                                canRegister = a.canRegister,
                                canVerifyIdentity = a.canValidate,
                                canConfirmIdentity = a.canConfirm,
                                canVerifyActive = a.canVerify,
                                canSignOut = a.canSign,
                                canDelete = a.canDelete,

                                // Contact Info
                                primaryEmail = a.email ?: "",
                                primaryMobile = a.mobile ?: "",
                                primaryPhone = a.phone ?: "",

                                // Status
                                status = when (a.status) {
                                    "INVITED" -> AccountDetailsOptions.Status.Invited
                                    "CANCELLED" -> AccountDetailsOptions.Status.Cancelled
                                    "EXPIRED" -> AccountDetailsOptions.Status.Expired
                                    "PENDING" -> AccountDetailsOptions.Status.Pending
                                    "ACTIVE" -> AccountDetailsOptions.Status.Active
                                    else -> AccountDetailsOptions.Status.Inactive
                                }
                            )

                            // billing stays null when the entity has no billingInfo, so callers
                            // must read a null billing as no billing data, not as a None state.
                            billing = a.billingInfo?.let { b ->
                                buildBillingState(b, a)
                            }

                            // Flags are copied from the entity's own is* fields and are not
                            // derived from the billing state computed above, so isOverdue can be
                            // true while billingState is Partial.
                            flags = AccountDetailsOptions.Flags(
                                isAutoPayOn = a.isAutoPayOn,
                                isPaperOn = a.isPaperOn,
                                isEbillOn = a.isEbillOn,
                                isOverdue = a.isOverdue,
                                isFinal = a.isFinal,
                                isPending = a.isPending
                            )
                        }
                    }
                    Result.Success(options)
                }

                is Result.GenericError -> Result.GenericError(r.error)
                // GenericError and Loading are passed on as the matching cases of the new Result,
                // so failures keep their error and only Success values get mapped.
                Result.Loading -> Result.Loading
            }
        }

    /**
     * Builds the billing block in two parts: raw amounts with defaults for the display fields, and
     * a billingState chosen from the raw, still-nullable entity fields, so a defaulted local such
     * as minAmount never feeds the state logic.
     */
    private fun buildBillingState(b: AccountDetailsEntity.BillingInfo, a: AccountDetailsEntity): AccountDetailsOptions.BillingDetails {
        val balance: Double = b.balance ?: 0.0
        val pastDue: Double = b.pastDue ?: 0.0
        val currentCharge: Double = b.currentCharge ?: 0.0
        val lastPayment: Double = b.lastPayment ?: 0.0
        // Missing limits take fixed defaults of 5.0, 5000.0 and 100000.0 instead of zero; every
        // other missing amount becomes 0.0.
        val minAmount: Double = b.minAmount ?: 5.0
        val maxAmount: Double = b.maxAmount ?: 5000.0
        val maxLimit: Double = b.maxLimit ?: 100000.0
        val pendingAmount: Double = b.pendingAmount ?: 0.0
        val scheduledAmount: Double = b.scheduledAmount ?: 0.0
        val dueAmount: Double = b.dueAmount ?: 0.0
        val lateFee: Double = b.lateFee ?: 0.0
        val minimumDueAmount: Double = b.minimumDue ?: 0.0
        val minimumPaymentAmount: Double = b.minimumPayment ?: 0.0
        val disconnectAmount: Double = b.disconnectAmount ?: 0.0
        val depositAmount: Double = b.depositAmount ?: 0.0
        val overdueAmount: Double = b.overdueAmount ?: 0.0

        // Amount due, counted only when it is positive
        val currentDue: Double = (b.dueAmount?.takeIf { it > 0.0 }).orZero()

        // A missing or non-positive dueAmount ends here as None before any brand check; for
        // example, a dueAmount of 60.0 gives a currentDue of 60.0 and goes on to the rules below.
        val billingState: AccountDetailsOptions.BillingState = when {
            currentDue <= 0.0 -> AccountDetailsOptions.BillingState.None
            else -> {
                // A zero, negative or missing minimumDue falls back to scheduledAmount: a
                // minimumDue of 0.0 with a scheduledAmount of 40.0 gives 40.0.
                val minimumDue: Double = b.minimumDue?.takeIf { it > 0.0 } ?: b.scheduledAmount.orZero()
                // When minimumPayment is not positive it is derived by brand: BGE with ebill
                // exactly false, or a brand for which isAceDplOrPepco() is true with an inactive
                // account, owes the whole currentDue; any other case gets 0.0, which rules out
                // Partial.
                val minimumPayment: Double = b.minimumPayment?.takeIf { it > 0.0 } ?: when {
                    EnvironmentConfig.currentBrand == Opco.BGE && a.ebill == false -> currentDue
                    EnvironmentConfig.currentBrand.isAceDplOrPepco() && a.inactive -> currentDue
                    else -> 0.0
                }

                // Partial needs both an account that is inactive or on auto pay and a positive
                // minimumPayment. Example: autoPayEnabled true with a minimumPayment of 25.0 gives
                // Partial(minimumDue, 25.0) even when the account is also overdue, because Partial
                // is tested first.
                val Eligible1 = (a.inactive || a.autoPayEnabled)
                // Overdue below needs a due date and a positive overdueAmount; its first clause
                // compares the raw b.minimumPayment, so a null value never meets it, unlike the
                // derived minimumPayment here.
                val Eligible2 = (minimumPayment > 0.0)
                // CASE 1 AND CASE 2 REQUIRED
                val Partial = Eligible1 && Eligible2

                // A zero minimum payment without auto pay is always overdue; otherwise it depends on the brand
                val Overdue = b.hasDueDate && b.overdueAmount.orZero() > 0.0 &&
                        (
                                (b.minimumPayment == 0.0 && !a.autoPayEnabled) ||
                                        (EnvironmentConfig.currentBrand == Opco.BGE && a.ebill == null) ||
                                        (EnvironmentConfig.currentBrand.isAceDplOrPepco() && !a.inactive && a.paperless)
                                )

                // The first matching case wins, so order matters: the Inactive checks and Finaled
                // come before Partial, and Partial comes before the overdue cases; moving a case
                // changes the state of an account that meets several.
                when {
                    // On BGE a null hasPendingNote alone forces Inactive, before any amount is
                    // looked at.
                    EnvironmentConfig.currentBrand == Opco.BGE && a.hasPendingNote == null -> AccountDetailsOptions.BillingState.Inactive
                    // For the other brand group, Inactive comes from a statusText of "Inactive" in
                    // any case, but only while the inactive flag is false.
                    EnvironmentConfig.currentBrand.isAceDplOrPepco() && a.statusText.equals("Inactive", true) && !a.inactive -> AccountDetailsOptions.BillingState.Inactive
                    // Finaled carries currentDue, and either the finaled flag or a statusText of
                    // "Finaled" in any case selects it.
                    a.finaled || a.statusText.equals("Finaled", true) -> AccountDetailsOptions.BillingState.Finaled(currentDue)

                    // The two overdue cases below split on paperless, budget billing and, on BGE,
                    // paperlessBilling: with any of them the result is DueOnDate, otherwise
                    // Overdue; both use today when dueDate is null.
                    Partial -> AccountDetailsOptions.BillingState.Partial(minimumDue, minimumPayment)

                    (Overdue && (a.paperless || a.budgetBilling || (EnvironmentConfig.currentBrand == Opco.BGE && a.paperlessBilling))) ->
                        AccountDetailsOptions.BillingState.DueOnDate(minimumDue, b.overdueAmount.orZero(), b.dueDate ?: LocalDate.now())

                    (Overdue && !a.paperless && !a.budgetBilling && ((EnvironmentConfig.currentBrand == Opco.BGE && !a.paperlessBilling) || EnvironmentConfig.currentBrand != Opco.BGE)) ->
                        AccountDetailsOptions.BillingState.Overdue(minimumDue, b.overdueAmount.orZero(), b.dueDate ?: LocalDate.now())

                    (b.scheduledPaymentDate != null && currentDue != b.overdueAmount && currentDue != minimumPayment && (minimumDue - currentDue > 0.0) && !Overdue && !Partial && !a.inactive && !a.autoPayEnabled) ->
                        AccountDetailsOptions.BillingState.Pending(minimumDue, currentDue, b.scheduledPaymentDate)

                    // Pending, above, needs a scheduled date and a minimumDue above currentDue: a
                    // minimumDue of 80.0, currentDue of 50.0, overdueAmount of 0.0 and
                    // minimumPayment of 0.0 give Pending(80.0, 50.0, date). Scheduled instead
                    // needs a scheduled date of today or earlier, since the check is
                    // isBefore(tomorrow), and a currentDue at least equal to minimumDue, such as
                    // 50.0 against 50.0.
                    b.scheduledPaymentDate != null && b.scheduledPaymentDate.isBefore(LocalDate.now().plusDays(1)) && minimumDue - currentDue <= 0.0 && !Overdue && !Partial && !a.inactive && !a.autoPayEnabled ->
                        AccountDetailsOptions.BillingState.Scheduled(currentDue)

                    else -> AccountDetailsOptions.BillingState.None
                }
            }
        }

        // minimumDue and minimumPayment here are the raw values defaulted to 0.0, not the
        // fallbacks used for billingState, so a Partial state can carry amounts that differ from
        // these fields.
        return AccountDetailsOptions.BillingDetails(
            balance = balance,
            pastDue = pastDue,
            currentCharge = currentCharge,
            lastPayment = lastPayment,
            minAmount = minAmount,
            maxAmount = maxAmount,
            maxLimit = maxLimit,
            pendingAmount = pendingAmount,
            scheduledAmount = scheduledAmount,
            dueAmount = dueAmount,
            lateFee = lateFee,
            minimumDue = minimumDueAmount,
            minimumPayment = minimumPaymentAmount,
            disconnectAmount = disconnectAmount,
            depositAmount = depositAmount,
            overdueAmount = overdueAmount,
            statementDate = b.statementDate,
            scheduledPaymentDate = b.scheduledPaymentDate,
            lastPaymentDate = b.lastPaymentDate,
            dueDate = b.dueDate,
            nextStatementDate = b.nextStatementDate,
            billingState = billingState
        )
    }

    // ============================================================
    // LIST
    // ============================================================

    override suspend fun getAccounts(): Result<List<AccountDetailsOptions>?> =
        safeApiCall(client) { networkManager.networkInterface.getAccounts() }.let { r ->
            when (r) {
                is Result.Success -> {
                    // Null entries are dropped, and a null list gives Success(null).
                    // primaryAddress uses the address, else the nickname, else the account id. The brand falls back
                    // to Session.opco. inactive is also set when status equals "inactive" in any
                    // case.
                    val list = r.value?.mapNotNull { e ->
                        e?.let { a ->
                            AccountDetailsOptions(
                                accountSummaryId = a.accountId,
                                details = AccountDetailsOptions.AccountSummary(
                                    hasMeter = a.hasMeter,
                                    status = a.status,
                                    nickname = a.nickname,
                                    primaryAddress = a.address ?: a.nickname ?: a.accountId,
                                    statusCode = a.statusCode,
                                    brand = a.opco ?: Session.opco,
                                    lineOfBusiness = a.type,
                                    inactive = a.inactive || a.status.equals("inactive", true),
                                    isPrimary = a.isPrimary,
                                    canView = a.canView,
                                    canPay = a.canPay
                                )
                            ).apply {
                                // COPY ATTRIBUTES
                                attributes = mapAttributes(a.attributes)
                            }
                        }
                    }
                    // A null response list stays null here; an empty list gives Success with an
                    // empty list.
                    Result.Success(list)
                }

                is Result.GenericError -> Result.GenericError(r.error)
                Result.Loading -> Result.Loading
            }
        }

    // ============================================================
    // PAYMENTS
    // ============================================================

    suspend fun getPaymentItems(accountId: String): Result<List<PaymentItem>?> =
        safeApiCall(client) { networkManager.networkInterface.getPayments(accountId) }.let { r ->
            when (r) {
                is Result.Success -> Result.Success(
                    r.value?.billingInfo?.payments?.map { p ->
                        PaymentItem(p.paymentAmount, p.paymentDate, p.paymentMethod)
                    }
                )
                is Result.GenericError -> Result.GenericError(r.error)
                // Payments map one to one into PaymentItem with amount, date and method; a null
                // value, billingInfo or payments yields Success(null). Without override,
                // getPaymentItems can only be reached through this class, not through
                // AccountRepository.
                Result.Loading -> Result.Loading
            }
        }
}
