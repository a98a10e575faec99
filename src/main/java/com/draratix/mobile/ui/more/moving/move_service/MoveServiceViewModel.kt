/*
 * Holds the state that the steps of a move-service flow share, and turns it into one move request.
 * The account details, selected premise and account number come from saved data when useSavedData
 * is set, and otherwise from the repository's current account. submit combines the verification
 * result, the old and new addresses, the dates, the identification and the seamless answers into a
 * request. It sends the request through the account service and stores the returned confirmation
 * before it passes the result on. Verification must be set before submit is called, or nothing is
 * sent.
 */
package com.draratix.mobile.ui.more.moving.move_service

import app.ui2.ListenableViewModel
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.entity.AptNoData
import com.draratix.mobile.service.entity.ISUMVerificationEntity
import com.draratix.mobile.service.entity.MeterInfo
import com.draratix.mobile.service.entity.MoveServiceConfirmationEntity
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity
import model.Account
import model.AccountDetails
import model.AddressInfo
import model.Premise
import model.SeamlessInfo
import resources.Callback
import app.move.MoveCallback
import app.util.combine.DateFormats2
import app.util.combine.normalizeSpaces
import java.time.LocalDate
import java.util.Calendar

/**
 * The sheet reaches this model through activityViewModels, so the steps of one activity read and
 * write the same instance.
 */
class MoveServiceViewModel : ListenableViewModel() {
    private val repository = DraratixMobileApplication.getServiceFactory().accountService()

    private val service = DraratixMobileApplication.getServiceFactory().apiService()

    /**
     * Switches accountDetails, selectedService and accountNumber to the saved fields; when false,
     * all three follow repository.currentAccount(), which may be null.
     */
    var useSavedData = false

    var savedAccountNumber: String? = null

    /** The guest's phone number, given on the guest move's identity step. */
    var phoneNumber: String? = null

    var savedFirstName: String? = null

    var savedLastName: String? = null

    var savedDetails: AccountDetails? = null

    var isSeamless: Boolean = false

    var isPrimaryOnly: Boolean = false

    var isRentalOnly: Boolean = false

    var isOwner: Boolean = false

    var isPaperless: Boolean = false

    var aptNumbers: List<AptNoData> = emptyList()

    var idTypeCode: String? = null

    var isSeamlessEnabled: Boolean = false

    var seamlessData: SeamlessInfo = SeamlessInfo()

    var hasPendingChange = false

    /**
     * Read only in saved-data mode, to pick the premise from savedDetails; a null or unmatched id
     * gives no selected service.
     */
    var premiseId: String? = null
    val accountDetails: AccountDetails?
        get() {
            if (useSavedData) {
                return savedDetails
            }
            return repository.currentAccount()?.details
        }

    // Saved data is matched by premise id; otherwise the account's selected premise index is used
    val selectedService: Premise?
        get() {
            if (useSavedData) {
                return savedDetails?.premises?.firstOrNull { it.id == premiseId }
            }
            // getOrNull yields null for an index past the end, so with two premises an index of 2
            // gives no service; with no current account, accountDetails is already null and so is
            // the result.
            return accountDetails?.premises?.getOrNull(
                if (repository.currentAccount() != null) Account.selectedPremiseIndex else 0
            )
        }

    var accountNo: String = ""
    /**
     * Starts as this value; the premise-type sheet overwrites it with the chosen type's string,
     * and submit sends it in three request fields.
     */
    var ownership: String = "BUYING OR OWNS"
    var startDate: LocalDate? = null
    var stopDate: LocalDate? = null
    var selectedDate: LocalDate? = null
    var currentAddress: AddressInfo = AddressInfo()
    /** The street step's name of the new address. */
    val newAddress: AddressInfo get() = currentAddress
    var savedAddress: AddressInfo? = null
    var moveUnit: String = ""
    var apartment: String? = null
    /** The others moving in with the customer, chosen on the address step. */
    var selectedAddRoomMates: List<Any> = emptyList()
    /**
     * A val whose fields are filled in place; it only replaces the current address in the request
     * once hasServiceAddress holds.
     */
    val billingAddress: AddressInfo = AddressInfo()

    var meters: List<MeterInfo> = emptyList()
    var calendars: Array<Calendar>? = null

    var verification: ISUMVerificationEntity? = null
    var ssn: String? = null
    var idIssuer: String = ""
    var idNumber: String = ""

    var confirmation: MoveServiceConfirmationEntity? = null
    /** The account being moved (the review's name of the current account). */
    fun selectedAccount(): Account? = repository.currentAccount()

    val accountNumber: String?
        get() {
            if (useSavedData) {
                return savedAccountNumber
            }
            return repository.currentAccount()?.accountNumber
        }
    val hasServiceAddress: Boolean
        get() {
            // Both parts are needed: a street with an empty zip code gives false, so the request
            // falls back to the current address and reports no alternate billing address.
            return billingAddress.zipCode.isNotEmpty() && billingAddress.street.isNotEmpty()
        }

    // The entered billing address when it is complete, otherwise the current address
    val BillingAddress: MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.BillingAddress
        get() {
            // The entered billing address has no unit field used here, so the unit is sent empty;
            // the fallback carries the current address's unit.
            if (hasServiceAddress) {
                return MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.BillingAddress(
                    billingAddress.street,
                    "",
                    billingAddress.city,
                    billingAddress.state?.name,
                    billingAddress.zipCode,
                )
            }
            return MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.BillingAddress(
                currentAddress.addressLine,
                currentAddress.unit,
                currentAddress.city,
                currentAddress.state?.name,
                currentAddress.zipCode,
            )
        }
    var isConfirmed = false

    /** A move was submitted and confirmed: the caller is told so when the flow closes. */
    val isRequestProcessed: Boolean get() = confirmation != null

    /** The summary's way on: a move already under way goes on in the app, any other to the move web page. */
    var resumeFlow = false
    var backToOrder = false

    var agreeEbillEnrolled = false

    /**
     * The identification step's entries as its binding shows them: the SSN given (the request sends
     * it as idIssuer, in its SSNNumber field) and the date of birth.
     */
    var lastName: String?
        get() = idIssuer.ifEmpty { null }
        set(value) { idIssuer = value.orEmpty() }
    var lastDate: LocalDate? = null

    fun submit(callback: Callback<MoveServiceConfirmationEntity>) {
        // With no verification result, nothing is built or sent and the callback is never called.
        verification?.let { verification ->
                val account = accountNumber.orEmpty()
                val companyCode = accountDetails?.companyCode.orEmpty()
                val requestAccountNumber = accountNumber.orEmpty()
                val startStopMoveDetails = verification.startStopMoveDetails
                val stopServiceAddress = startStopMoveDetails.stopServiceAddress
                // The premise id of the stop address from verification, sent as the premise id of
                // the address being left.
                val trackKey = stopServiceAddress?.premiseID
                // The address being left, built from the selected premise: its first address line
                // fills both line slots (empty when there are no lines), with a fixed country and
                // the account number.
                val startServiceAddress = MoveServiceDetailsRequestEntity.StartStopMoveDetails.StopServiceAddress(
                    selectedService?.address?.lines?.getOrElse(0) { "" },
                    selectedService?.address?.lines?.getOrElse(0) { "" },
                    selectedService?.address?.location?.city.orEmpty(),
                    selectedService?.address?.location?.state.orEmpty(),
                    "United States of America",
                    selectedService?.address?.location?.zip.orEmpty(),
                    trackKey,
                    accountNumber.orEmpty()
                )
                // The destination address, taken from the address step's currentAddress, with the
                // flow's accountNo, moveUnit and the meters chosen for the move.
                val moveServiceAddress = MoveServiceDetailsRequestEntity.StartStopMoveDetails.StartServiceAddress(
                    currentAddress.addressLine,
                    currentAddress.city.orEmpty(),
                    currentAddress.state?.name.orEmpty(),
                    "United States of America",
                    currentAddress.zipCode,
                    accountNumber.orEmpty(),
                    accountDetails?.customer?.id,
                    accountNo,
                    currentAddress.unit,
                    moveUnit,
                    null,
                    meters,
                )
                val emailAddress = accountDetails?.emailAddress
                // Both move dates use the same US pattern as the date of birth below, so the
                // request's dates share one format.
                val dateFormat = DateFormats2.usDateFormat
                val startMoveDate = dateFormat.format(startDate)
                val stopMoveDate = dateFormat.format(stopDate)
                val firstName = accountDetails?.customer?.firstName
                val lastName = accountDetails?.customer?.lastName
                val phoneNumberMobile = accountDetails?.customer?.phoneNumber
                val workCode = selectedService?.address?.lines?.getOrElse(0) { "" }
                // Street, unit and zip code come from the verification's billing address; its
                // state is kept only if it equals the name of an AddressType entry, and any other
                // value becomes an empty string.
                val customerInformation = startStopMoveDetails.primaryCustInformation
                val streetName = customerInformation?.billingAddress?.streetName
                val line1 = customerInformation?.billingAddress?.apartmentUnitNo
                val addresses = AddressInfo.AddressType.entries.find {
                    it.name == customerInformation?.billingAddress?.state
                }
                // Names, email and phone come from the account's customer record; the contact type
                // is always CELL, and useAltBillingAddress matches the rule BillingAddress uses to
                // pick its source.
                val primaryCustInformation = MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation(
                    firstName,
                    lastName,
                    emailAddress,
                    phoneNumberMobile,
                    workCode,
                    streetName,
                    line1,
                    addresses?.name.orEmpty(),
                    customerInformation?.billingAddress?.zipCode,
                    contactPhoneNoType = "CELL",
                    billingAddress = BillingAddress,
                    useAltBillingAddress = hasServiceAddress,
                )
                // The date of birth given, the SSN, then the id type whose key is idTypeCode (the
                // first if several match; none when no identification was given).
                val primaryCustPersIdentification = MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustPersIdentification(
                    lastDate?.format(dateFormat),
                    idIssuer,
                    MoveIdVerificationFragment.IdType.values().filter {
                        it.key == idTypeCode
                    }.firstOrNull()?.requestValue,
                    idNumber,
                    ""
                )
                // selectedStopServicePoints lists each service point id of
                // verification.serviceLists in order, and the full lists are sent alongside it.
                val moveDetails = MoveServiceDetailsRequestEntity.StartStopMoveDetails(
                    requestAccountNumber,
                    emailAddress,
                    startServiceAddress,
                    moveServiceAddress,
                    stopMoveDate,
                    startMoveDate,
                    ownership,
                    ownership,
                    ownership,
                    isSeamlessEnabled,
                    MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper(
                        MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper.SeamlessData(
                            seamlessData.resDwelling,
                            seamlessData.personalResLoanAccp,
                            seamlessData.consentCreditCheck,
                            seamlessData.creditCheckPassed,
                            seamlessData.doubleDeposit
                        ),
                        seamlessData.seamlessType
                    ),
                    primaryCustInformation,
                    primaryCustPersIdentification,
                    verification.isRemoteCapable,
                    selectedStopServicePoints = verification.serviceLists.map { it.servicePointID },
                    serviceLists = verification.serviceLists
                )
                val request = MoveServiceDetailsRequestEntity(moveDetails)
                // An absent account number or company code is sent as an empty string instead of
                // null.
                repository.submitMoveService(
                    account,
                    companyCode,
                    request,
                    MoveCallback { result ->
                        confirmation = result.data
                        // confirmation is set before the caller hears back, so a callback that
                        // checks isRequestProcessed already sees this result; a result with null
                        // data leaves it false.
                        callback.onResult(result)
                    }
                )
            }
        }

    companion object {
        @JvmStatic
        fun buildAddressText(street: String?, city: String?, state: String?, zipCode: String?): String {
            // Nulls become empty text, so ("1 Main St", "Austin", "TX", "78701") gives "1 Main
            // St\nAustin TX, 78701" and all nulls give "\n , ".
            return "${street ?: ""}\n${city ?: ""} ${state ?: ""}, ${zipCode ?: ""}"
        }

        // Joins the address parts into the two-line display form
        @JvmStatic
        fun formatAddress(address: AddressInfo): String {
            // The unit is added after a comma only when it is non-empty, so street "1  Main St"
            // with unit "4B" gives "1 Main St, 4B" once normalizeSpaces has collapsed the spaces;
            // the state is written as its enum name.
            val street = address.street.normalizeSpaces() +
                (if (address.unit.length > 0) ", " + address.unit.normalizeSpaces() else "")
            return buildAddressText(
                street,
                address.city?.normalizeSpaces(),
                address.state?.name,
                address.zipCode
            )
        }
    }
}
