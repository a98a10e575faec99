/*
 * Converts the account list and account details replies into the app's mutable account models.
 * [account] copies the list fields and wraps each premise number in a [Premise]. [details] builds
 * [AccountDetails] from the details reply and also writes its results back into the given
 * [Account] and the app's shared customer id, so calling it updates more than its return value.
 * Missing charge amounts become 0.0, and days become midnight [Date]s in the device's time zone.
 */
package app.api

import model.SerEvent
import com.draratix.mobile.service.entity.SEREventEntity
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.entity.AccountDetailsEntity
import com.draratix.mobile.service.entity.AccountEntity
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import model.Account
import model.Premise
import model.AccountDetails
import model.BillingInfo

/** The account list and account details replies as the app's account model. */
object AccountMapper {
    fun account(entity: AccountEntity): Account = Account().apply { accountNumber = entity.accountNumber; alias = entity.nickname; address = entity.address; isDefault = entity.isDefault
        status = entity.status; isFinaled = entity.finaled; isCutForNoPay = entity.cutForNoPay; isNonService = entity.nonService
        // A reply without premises gives an empty list, and each premise carries only its number
        // as id.
        premises = entity.premises.orEmpty().map { number -> Premise().apply { id = number } } }

    /** [account]'s details; the account keeps them, and the customer id is kept for the payment screens. */
    fun details(account: Account?, entity: AccountDetailsEntity): AccountDetails {
        val details = AccountDetails().apply {
            accountNumber = entity.accountNumber
            premiseId = entity.premiseNumber ?: entity.premises?.firstOrNull()?.id
            accountAddress = entity.premises?.firstOrNull()?.mainAddress?.addressGeneral
            isBudgetBillingEnrolled = entity.budgetBilling
            isBudgetBillingEligible = entity.budgetBillingEligible
            isSmallBusiness = entity.smallBusiness
            enrolled = entity.ebillEnrolled
            eligible = entity.paperless
            status = entity.status
            emailAddress = entity.customerInfo.emailAddress
            dueDate = date(entity.billingInfo?.dueByDate)
            isCashOnly = entity.cashOnly
            isAutoPayEnrolled = entity.autoPay
            // An empty primary phone number is stored as null, both here and in phoneNumber below.
            contactInfo.phoneNumber = entity.customerInfo.phoneInfo.primaryPhoneNumber.ifEmpty { null }
            releaseOfInformation = entity.releaseOfInformation
            electricChoiceId = entity.electricChoiceId
            gasChoiceId = entity.gasChoiceId
            serviceType = entity.serviceType
            isResidential = entity.residential
            isLowIncome = entity.lowIncome
            amountDue.currentAmountDue = entity.billingInfo?.currentDueAmount
            amountDue.netAmountDue = entity.billingInfo?.netDueAmount
            // Usage counts as available whenever the reply names any service type.
            usageAvailable = entity.serviceType != null
            savingsEvents = entity.serInfo?.let { AccountMapper.savingsEvents(it.eventResults) }
            peakTimeSavingsEnrolled = entity.peakTimeSavings
            prepaidEnrolled = entity.prepaid
            // A prepaid account gets a limit of 0, and any other account gets 2.
            limit = if (entity.prepaid) 0 else 2
            phoneNumber = entity.customerInfo.phoneInfo.primaryPhoneNumber.ifEmpty { null }
            // This compares against exact-case "ACTIVE", while peakRewardsStatus keeps the raw
            // value for callers that need it.
            peakRewardsActive = entity.premises?.firstOrNull()?.peakRewards == "ACTIVE"
            peakRewardsStatus = entity.premises?.firstOrNull()?.peakRewards
            smartEnergyRewardsEnrolled = entity.premises?.firstOrNull()?.smartEnergyRewards == "ENROLLED"
            // Each missing amount in the bill becomes 0.0; with no billing info at all,
            // billingInfo stays null.
            billingInfo = entity.billingInfo?.let { bill ->
                BillingInfo().apply {
                    supplyAmount = bill.supplyCharges ?: 0.0
                    deliveryAmount = bill.deliveryCharges ?: 0.0
                    taxesAmount = bill.taxesAndFees ?: 0.0
                    balance = bill.netDueAmount ?: 0.0
                    limit = bill.maximumPaymentAmount ?: 0.0
                    minimum = bill.minimumPaymentAmount ?: 0.0
                    pastDueAmount = bill.pastDueAmount ?: 0.0
                    convenienceFee = bill.convenienceFee ?: 0.0
                }
            }
        }
        // The balance is filled only when billing info is present; otherwise it keeps whatever
        // defaults AccountDetails gives it.
        entity.billingInfo?.let { bill ->
            details.balance.totalDue = bill.netDueAmount ?: 0.0
            details.balance.pastDueAmount = bill.pastDueAmount ?: 0.0
            details.balance.restoreAmount = bill.restorationAmount ?: 0.0
            details.balance.shutoffAmount = bill.disconnectNoticeArrears ?: 0.0
            details.balance.agreementAmount = bill.amtDpaReinst ?: 0.0
        }
        // These writes happen only for a non-null account; the account gets its details, its
        // premise number, and a premise holding only the first premise's status, or null when
        // there is none.
        account?.details = details
        account?.premiseNumber = entity.premiseNumber ?: entity.premises?.firstOrNull()?.id
        account?.premise = entity.premises?.firstOrNull()?.let { Premise().apply { status = it.status } }
        // An empty customer number leaves the previously stored customer id unchanged.
        entity.customerInfo.number.takeIf { it.isNotEmpty() }?.let { DraratixMobileApplication.getServices().customerId = it }
        return details
    }

    /** The savings events of an energy savings program (eventDate is an ISO day). */
    fun savingsEvents(events: List<SEREventEntity>): List<SerEvent> = events.map { event ->
        SerEvent().apply {
            eventId = event.eventId
            // Only the first ten characters, the yyyy-MM-dd day, are parsed, so a full timestamp
            // also works; text that fails to parse gives a null date instead of throwing.
            date = event.eventDate?.let { runCatching { date(LocalDate.parse(it.take(10))) }.getOrNull() }
            startTime = event.startTime
            endTime = event.endTime
            status = event.status
            amount = event.savings ?: 0.0
        }
    }

    /**
     * The day becomes its start in the device's current time zone, so the same reply can give
     * different instants on devices in different zones.
     */
    private fun date(day: LocalDate?): Date? = day?.let { Date.from(it.atStartOfDay(ZoneId.systemDefault()).toInstant()) }
}
