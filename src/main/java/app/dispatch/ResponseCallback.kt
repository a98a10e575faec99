/*
 * Takes a response and an error as a two-argument function and routes them by kind. Kind 0 calls
 * b1_2.a on the scope again, with the composer passed as the first argument. The other kinds cast
 * the response to DraratixResponse and map its data or success flag into a model value. They pair
 * that value with the error in a Result and hand it to the target through a handler bound to the
 * main looper. A null response yields a null or false value while the error is still passed along.
 */
package app.dispatch

import O.b1_2
import android.os.Handler
import android.os.Looper
import app.billing.autopay.ResponseHandler2
import app.billing.wallet.DeleteCardCallback
import app.callback.CallbackAdapter
import app.db.DispatchTask
import boolhash.BoolHash
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.PeakRewardsSummaryEntity
import com.draratix.mobile.service.entity.UnauthAccountDetailResponseEntity
import com.draratix.mobile.service.network.DraratixResponse
import com.google.android.gms.internal.measurement.Y1_2
import common.Result
import convert.ValueParser
import model.AccountDetails
import model.AccountInfo
import model.PeakRewardsSummary
import model.Premise
import resources.Callback

/**
 * The primary constructor is private; the two public ones fix the kind and target pair.
 */
class ResponseCallback private constructor(val kind: Int, val target: Any) : (Any?, Any?) -> Unit {

    /**
     * Always kind 0, with the scope as target.
     */
    constructor(scope: b1_2, flags: Int) : this(0, scope)

    /**
     * The kind comes from the caller, and callback must also be the type that kind's branch casts
     * target to, or the cast throws.
     */
    constructor(callback: Callback, kind: Int) : this(kind, callback)

    override fun invoke(resp: Any?, err: Any?) {
        when (kind) {
            0 -> {
                val composer = resp as h0.j_2
                // ga.b_2.i(1) supplies the flags passed to b1_2.a.
                val rev = ga.b_2.i(1)
                (target as b1_2).a(rev, composer)
            }
            1 -> {
                val resp = resp as DraratixResponse<*>?
                val error = err as ServiceError?
                val rawData = resp?.data as UnauthAccountDetailResponseEntity?
                val mapped = rawData?.let { data ->
                    val account = AccountDetails()
                    // Runs only for non-null data; otherwise the Result carries null together with
                    // the error.
                    account.accountNumber = data.accountNumber
                    account.isCashOnly = ValueParser.parse(data.isCashOnly)
                    account.isDisconnected = ValueParser.parse(data.isDisconnected)
                    account.isPendingDisconnect = ValueParser.parse(data.isPendingDisconnect)
                    account.isBudgetBilling = ValueParser.parse(data.isBudgetBilling)
                    account.isAutoPay = ValueParser.parse(data.isAutoPay)
                    account.isPaperless = ValueParser.parse(data.isPaperless)
                    account.isPrepaid = ValueParser.parse(data.isPrepaid)
                    account.isSmartMeter = ValueParser.parse(data.isSmartMeter)
                    account.isNetMetering = ValueParser.parse(data.isNetMetering)
                    account.isMedicalCertified = ValueParser.parse(data.isMedicalCertified)
                    // True when any of finaled, closed or inactive is set; these are read directly
                    // rather than through ValueParser.parse like the other flags.
                    account.isRestricted = data.isFinaled || data.isClosed || data.isInactive
                    account.isResidential = ValueParser.parse(data.isResidential)
                    account.isPeakRewardsEligible = ValueParser.parse(data.isPeakRewardsEligible)
                    account.accountStatus = data.accountStatus
                    val premNumber = data.premiseNumber
                    // The same premise number goes to the account and to its single premise.
                    account.premiseNumber = premNumber
                    val info = AccountInfo()
                    val infoEntity = data.customerInfo
                    // A missing customer info or missing field becomes an empty string, never
                    // null.
                    info.firstName = infoEntity?.firstName ?: ""
                    info.lastName = infoEntity?.lastName ?: ""
                    info.email = infoEntity?.email ?: ""
                    info.mailingAddress = infoEntity?.mailingAddress ?: ""
                    info.businessName = infoEntity?.businessName ?: ""
                    info.phoneNumber = infoEntity?.phoneInfo?.number ?: ""
                    account.accountInfo = info
                    val premise = Premise()
                    premise.premiseNumber = premNumber
                    val address = Premise.PremiseAddress()
                    address.street = data.serviceAddress
                    address.streetLines = Y1_2.s(address.street)
                    val details = Premise.PremiseAddress.TownAddress()
                    details.city = data.city
                    details.state = data.state
                    details.zipCode = data.zipCode
                    address.townAddress = details
                    premise.address = address
                    account.premises = Y1_2.s(premise)
                    account
                }
                val result = Result(mapped, error)
                val activityHandler = android.os.Handler(android.os.Looper.getMainLooper())
                // The result and a handler on the main looper are handed to BoolHash.deliver for
                // the callback.
                BoolHash.deliver(target as Callback, result, activityHandler)
            }
            2 -> {
                val resp = resp as DraratixResponse<*>?
                val error = err as ServiceError?
                val rawData = resp?.data as List<*>?
                val result = Result(rawData, error)
                // The list passes through unmapped; a null response gives a null list.
                val cb = target as ResponseHandler2
                // Posting DispatchTask with code 2 means the handler runs later on the main
                // thread, not inside this call.
                Handler(Looper.getMainLooper()).post(DispatchTask(cb, 2, result))
            }
            3 -> {
                val resp = resp as DraratixResponse<*>?
                val error = err as ServiceError?
                val rawData = resp?.data as PeakRewardsSummaryEntity?
                val mapped = rawData?.let { entity ->
                    val summary = PeakRewardsSummary()
                    // The first pass maps each non-null device to a summary device; null entries
                    // are dropped, so the summary list can be shorter.
                    val devices = entity.devices as Iterable<PeakRewardsSummaryEntity.Device?>
                    val deviceList = ArrayList<PeakRewardsSummary.Device>()
                    for (device in devices) {
                        val item = if (device != null) {
                            PeakRewardsSummary.Device().also {
                                it.id = device.id
                                it.name = device.name
                                it.programIds = device.programIds
                                it.type = device.type
                            }
                        } else {
                            null
                        }
                        if (item != null) {
                            deviceList.add(item)
                        }
                    }
                    summary.devices = deviceList
                    // The second pass resolves each device's program ids against entity.programs,
                    // keeping the first program whose id equals the given one and dropping ids
                    // with no match.
                    for (device in devices) {
                        if (device == null) continue
                        val programIds = device.programIds as Iterable<String>
                        // A fresh list is made per device. When two devices share an id, both
                        // lists go to the first mapped device with that id, so the later list
                        // remains.
                        val programList = ArrayList<PeakRewardsSummary.Program>()
                        for (programId in programIds) {
                            // Programs are scanned linearly for every id.
                            val program = (entity.programs as Iterable<PeakRewardsSummaryEntity.Program>)
                                .firstOrNull { it.id.equals(programId) }
                            val item = if (program != null) {
                                PeakRewardsSummary.Program().also {
                                    it.name = program.name
                                    it.description = program.description
                                    it.status = program.status
                                }
                            } else {
                                null
                            }
                            if (item != null) {
                                programList.add(item)
                            }
                        }
                        // Attach the resolved programs to the mapped device with the same id
                        summary.devices?.firstOrNull { it.id == device.id }?.programs = programList
                    }
                    summary
                }
                val result = Result(mapped, error)
                val cb = target as CallbackAdapter
                val activityHandler = android.os.Handler(android.os.Looper.getMainLooper())
                // Posted like kind 2, with code 2 and a CallbackAdapter target.
                val task = DispatchTask(cb, 2, result)
                activityHandler.post(task)
            }
            else -> {
                val resp = resp as DraratixResponse<*>?
                val error = err as ServiceError?
                val rawData = if (resp != null) resp.success else false
                val result = Result(rawData, error)
                val cb = target as DeleteCardCallback
                val activityHandler = android.os.Handler(android.os.Looper.getMainLooper())
                val task = DispatchTask(cb, 2, result)
                activityHandler.post(task)
            }
        }
    }
}
