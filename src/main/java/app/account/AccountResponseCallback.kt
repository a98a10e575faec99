/*
 * Turns a service callback into a result that is delivered on the main thread, in one of two modes
 * chosen by the secondary constructor used. In the account-details mode, a successful response's
 * entity is copied field by field into AccountDetails, including nested customer, SER, billing,
 * payment and premise data. The details are attached to the owning Account and used to set the
 * AppUtils screen and outage values before the result reaches the Callback through dispatchResult.
 * In the status mode, a success sets the shared RequestService.requestSucceeded flag, and the
 * success value and any error are posted to a ResultCallback. Mapping runs on the calling thread
 * and only delivery moves to the main looper.
 */
package app.account

import android.os.Handler
import android.os.Looper
import app.feature.AppUtils
import app.callback.ResultCallback
import app.config.opcoZone
import app.di.AppConfig
import app.dispatch.dispatchResult
import mapping.PremiseMapper
import app.payment3.Account
import app.payment3.AccountDetails
import app.payment3.AccountInfo
import app.payment3.BillingInfo
import app.payment3.PaymentItem
import app.payment3.SerEvent
import app.payment3.SerInfo
import app.resources.Callback
import common.Result
import app.service.RequestService
import app.util.toDate
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.AccountDetailsEntity
import com.draratix.mobile.service.network.DraratixResponse

/**
 * Handles a service response: either maps the returned account details onto the account,
 * or records the outcome of a status request. The result is then posted on the main thread.
 */
class AccountResponseCallback private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val target: Any?
) : (DraratixResponse<*>?, ServiceError?) -> Unit {

    /**
     * Selects the account-details mode (kind 2) with the account as owner; the account may be
     * null, in which case details are still delivered but attached to no account.
     */
    constructor(account: Account?, flags: Int, callback: Callback<AccountDetails?>) : this(2, account, callback)

    /**
     * Selects the status mode; any kind other than 2 falls into the else branch of invoke, which
     * casts target to ResultCallback.
     */
    constructor(service: RequestService, callback: ResultCallback) : this(3, service, callback)

    /**
     * Needed because target is cast to a generic Callback type whose type argument cannot be
     * checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(draratixResponse: DraratixResponse<*>?, serviceError: ServiceError?) {
        // kind fixes which callback type target holds, so each branch's cast matches the
        // constructor that set it.
        when (kind) {
            // Account details response
            2 -> {
                val callback = target as Callback<AccountDetails?>
                val result: Result<AccountDetails?>
                val handler: Handler
                // A null response, or one whose isSuccess is false, goes to the error branch,
                // which passes serviceError through even when it is null.
                if (draratixResponse != null && draratixResponse.isSuccess) {
                    // A successful response with null data still gives a success result carrying
                    // null details, and it replaces the account's existing details with null.
                    val data = draratixResponse.data as AccountDetailsEntity?
                    val details: AccountDetails?
                    if (data != null) {
                        details = AccountDetails()
                        details.accountNumber = data.accountNumber
                        details.status = data.status
                        details.serviceType = data.serviceType
                        details.ami = data.ami
                        // Only flag falls back to false here; the other flags are copied as they
                        // are.
                        details.flag = data.flag ?: false
                        details.cashOnly = data.cashOnly
                        details.paperless = data.paperless
                        details.budgetBilling = data.budgetBilling
                        details.autoPay = data.autoPay
                        details.prepaid = data.prepaid
                        details.netMetering = data.netMetering
                        details.medicalCertified = data.medicalCertified
                        details.seniorCitizen = data.seniorCitizen
                        details.smallBusiness = data.smallBusiness
                        details.passwordProtected = data.passwordProtected
                        details.defaultAccount = data.defaultAccount
                        details.lowIncome = data.lowIncome
                        details.peakTimeSavings = data.peakTimeSavings
                        details.solar = data.solar
                        details.electricVehicle = data.electricVehicle
                        details.energyAssistance = data.energyAssistance
                        details.paymentArrangement = data.paymentArrangement
                        details.disconnectNotice = data.disconnectNotice
                        details.collections = data.collections
                        details.finalBilled = data.finalBilled
                        details.reconnectEligible = data.reconnectEligible
                        details.multiPremise = data.multiPremise
                        details.stopServiceEligible = data.stopServiceEligible
                        details.moveServiceEligible = data.moveServiceEligible
                        details.outageAlerts = data.outageAlerts
                        details.residential = data.residential
                        details.gasService = data.gasService
                        details.electricService = data.electricService
                        details.dueDateExtensionEligible = data.dueDateExtensionEligible
                        details.highBillAlerts = data.highBillAlerts
                        details.companyCode = data.companyCode
                        details.nickname = data.nickname
                        details.canReportOutage = data.canReportOutage
                        details.deferredPayment = data.deferredPayment
                        // Maps the server's status text to a code, and any unlisted or null value
                        // becomes 2; for example "EXPIRED" gives 4 and "SUSPENDED" gives 2.
                        details.accountStatus = when (data.accountStatus) {
                            "ACTIVE" -> 0
                            "PENDING" -> 1
                            "CANCELLED" -> 3
                            "EXPIRED" -> 4
                            "INVITED" -> 5
                            else -> 2
                        }
                        details.premiseNumber = data.premiseNumber
                        details.meterNumber = data.meterNumber
                        details.ebillEnrolled = data.ebillEnrolled
                        details.textAlerts = data.textAlerts
                        details.emailAlerts = data.emailAlerts
                        details.pushAlerts = data.pushAlerts
                        val accountInfo = AccountInfo()
                        // customerInfo and its mailingAddress are read directly, so the entity
                        // must supply both, unlike serInfo and billingInfo, which may be absent.
                        val customerInfo = data.customerInfo
                        accountInfo.customerId = customerInfo.customerId
                        accountInfo.firstName = customerInfo.firstName
                        accountInfo.lastName = customerInfo.lastName
                        accountInfo.email = customerInfo.email
                        accountInfo.phone = customerInfo.phone
                        accountInfo.mailingAddress = customerInfo.mailingAddress.formatted
                        details.customerInfo = accountInfo
                        val serInfoEntity = data.serInfo
                        if (serInfoEntity != null) {
                            val serInfo = SerInfo()
                            // This empty list is overwritten below by serEventList, so when the
                            // entity has no events list, events ends up null rather than empty.
                            serInfo.events = ArrayList()
                            serInfo.group = serInfoEntity.group
                            val serEventEntities = serInfoEntity.events
                            val serEventList: MutableList<SerEvent>?
                            if (serEventEntities != null) {
                                serEventList = ArrayList()
                                // Null entries are skipped, so the result can be shorter than the
                                // source; for example [e1, null, e2] yields two events.
                                for (sEREventEntity in serEventEntities) {
                                    var serEvent: SerEvent?
                                    if (sEREventEntity != null) {
                                        serEvent = SerEvent()
                                        serEvent.eventId = sEREventEntity.eventId
                                        serEvent.eventDate = sEREventEntity.eventDate
                                        serEvent.startTime = sEREventEntity.startTime
                                        serEvent.endTime = sEREventEntity.endTime
                                        serEvent.status = sEREventEntity.status
                                        serEvent.savings = sEREventEntity.savings
                                    } else {
                                        serEvent = null
                                    }
                                    if (serEvent != null) {
                                        serEventList.add(serEvent)
                                    }
                                }
                            } else serEventList = null
                            serInfo.events = serEventList
                            details.serInfo = serInfo
                        } else {
                            details.serInfo = null
                        }
                        val entity = data.billingInfo
                        if (entity != null) {
                            val info = BillingInfo()
                            // Missing amounts default to 0.0, except the payment limits, which
                            // default to 5.0 minimum, 5000.0 maximum and 1.0E5 for bank payments.
                            info.currentBalance = entity.currentBalance ?: 0.0
                            info.pastDueBalance = entity.pastDueBalance ?: 0.0
                            info.currentCharges = entity.currentCharges ?: 0.0
                            info.lastPaymentAmount = entity.lastPaymentAmount ?: 0.0
                            info.minimumPaymentAmount = entity.minimumPaymentAmount ?: 5.0
                            info.maximumPaymentAmount = entity.maximumPaymentAmount ?: 5000.0
                            info.maximumBankPaymentAmount = entity.maximumBankPaymentAmount ?: 1.0E5
                            info.pendingPaymentAmount = entity.pendingPaymentAmount ?: 0.0
                            info.creditBalance = entity.creditBalance ?: 0.0
                            info.budgetAmount = entity.budgetAmount ?: 0.0
                            info.depositAmount = entity.depositAmount ?: 0.0
                            info.installmentAmount = entity.installmentAmount ?: 0.0
                            info.arrearsAmount = entity.arrearsAmount ?: 0.0
                            info.disconnectAmount = entity.disconnectAmount ?: 0.0
                            info.minimumAmountDue = entity.minimumAmountDue ?: 0.0
                            val previousDate = entity.previousBillDate
                            // Each bill date string is converted with toDate in opcoZone only when
                            // present, and an absent date stays null.
                            info.previousBillDate =
                                if (previousDate != null) toDate(previousDate, opcoZone) else null
                            val currentDate = entity.currentBillDate
                            info.currentBillDate =
                                if (currentDate != null) toDate(currentDate, opcoZone) else null
                            val dueDate = entity.dueDate
                            info.dueDate =
                                if (dueDate != null) toDate(dueDate, opcoZone) else null
                            val disconnectDate = entity.disconnectDate
                            info.disconnectDate =
                                if (disconnectDate != null) toDate(disconnectDate, opcoZone) else null
                            info.billStatus = entity.billStatus
                            info.remainingBalance = entity.remainingBalance ?: 0.0
                            info.paymentStatus = entity.paymentStatus
                            val paymentItemEntities = entity.payments
                            val paymentItemList: MutableList<PaymentItem>?
                            if (paymentItemEntities != null) {
                                paymentItemList = ArrayList()
                                for (paymentItemEntity in paymentItemEntities) {
                                    var paymentItem: PaymentItem?
                                    if (paymentItemEntity != null) {
                                        paymentItem = PaymentItem()
                                        paymentItem.amount = paymentItemEntity.amount
                                        // paymentDate is converted without a null check, so each
                                        // non-null payment entry must carry one.
                                        paymentItem.paymentDate = toDate(paymentItemEntity.paymentDate, opcoZone)
                                        paymentItem.status = paymentItemEntity.status
                                    } else {
                                        paymentItem = null
                                    }
                                    if (paymentItem != null) {
                                        paymentItemList.add(paymentItem)
                                    }
                                }
                            } else paymentItemList = null
                            info.payments = paymentItemList
                            details.billingInfo = info
                        } else {
                            details.billingInfo = null
                        }
                        // premises is read without a null check; firstOrNull makes an empty list,
                        // or a first premise with no service points, give null primary and
                        // secondary values.
                        val premises = data.premises
                        details.premises = PremiseMapper.mapPremises(premises)
                        details.primaryServicePointValue =
                            premises.firstOrNull()?.servicePoints?.firstOrNull()?.primaryValue?.value
                        details.secondaryServicePointValue =
                            premises.firstOrNull()?.servicePoints?.firstOrNull()?.secondaryValue?.value
                    } else {
                        details = null
                    }
                    // The account is updated before the result is dispatched, so a receiver
                    // reading account.details sees the new value; the link from details back to
                    // the account is set only when details is non-null.
                    val auth = owner as Account?
                    if (auth != null) {
                        auth.details = details
                        details?.account = auth
                    }
                    // Reads back through the account, so with a null owner the screen and outage
                    // values below keep their previous contents.
                    val current: AccountDetails? = auth?.details
                    if (current != null) {
                        // Builds a label such as "Residential/AMI" or "Commercial/Non-AMI" in two
                        // steps, with the second assignment appending to the first.
                        AppUtils.lastScreen = if (current.residential) "Residential/" else "Commercial/"
                        AppUtils.lastScreen = AppUtils.lastScreen + if (current.ami) "AMI" else "Non-AMI"
                        // The flavor's position chooses the outage source: ordinal 0 uses
                        // isCTMOEligible, ordinal 1 uses canReportOutage, and other flavors leave
                        // isOutage unchanged.
                        val ordinal = AppConfig.flavor.ordinal
                        if (ordinal == 0) {
                            current.serInfo?.group?.equals("Control", ignoreCase = true)
                            // isOutage is stored as the text "true" or "false", not as a Boolean.
                            AppUtils.isOutage = if (current.isCTMOEligible()) "true" else "false"
                        } else if (ordinal == 1) {
                            AppUtils.isOutage = if (current.canReportOutage) "true" else "false"
                        }
                    }
                    result = Result(details, null)
                    handler = Handler(Looper.getMainLooper())
                } else {
                    result = Result(null, serviceError)
                    handler = Handler(Looper.getMainLooper())
                }
                // The main-thread handler is passed along, so dispatchResult delivers on the UI
                // thread whichever branch produced the result.
                dispatchResult(callback, result, handler)
            }
            // Status request response
            else -> {
                if (draratixResponse != null && draratixResponse.isSuccess) {
                    // Sets the shared static flag only on success; a failure leaves it as it was.
                    RequestService.requestSucceeded = true
                }
                // isSuccess is null when the response is null, so the result can carry null, true
                // or false alongside the error.
                val result = Result(draratixResponse?.isSuccess, serviceError)
                val callback = target as ResultCallback
                // Posted to the main looper, so onResult runs on the UI thread whatever thread the
                // service calls back on.
                Handler(Looper.getMainLooper()).post { callback.onResult(result) }
            }
        }
    }
}
