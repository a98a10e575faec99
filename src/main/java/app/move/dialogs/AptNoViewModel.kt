package app.move.dialogs

import util.compose.ComposeUtils
import app.ui2.BaseListItem
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.entity.AddressLookUpEntity
import com.draratix.mobile.service.entity.AptNoData
import model.AddressInfo
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
import com.draratix.mobile.ui.more.moving.move_service.NewAddressFragment
import app.ui.callbacks2.ActivityCallback

class AptNoViewModel(val activityViewModal: MoveServiceViewModel) : BaseListItem() {
    /**
     * zipChecked starts null, validZip starts false and zipValid starts true, so an unset check
     * differs from either result.
     */
    var zipChecked: Boolean? = null
    val accountService = DraratixMobileApplication.getServiceFactory().accountService()
    var city = ""
    var zip = ""
    var state = ""
    var validZip: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(994))
    var zipValid: Boolean? = true
    var compressedAddress: String by ComposeUtils.observable(null, "", this, intArrayOf(170))
    /**
     * This starts as an empty list rather than null.
     */
    var aptNoAptNoData: List<AptNoData> by ComposeUtils.observable(null, ArrayList<AptNoData>(), this, intArrayOf(86))
    var apiError: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(78))

    /** The apartment chosen, shown on the apartment button. */
    var aptNo: String by ComposeUtils.observable(null, "", this, intArrayOf(85))
    /** The units the looked-up premise has (none for a house). */
    var aptNumbers: List<*> = emptyList<AptNoData>()
    /** The street part of the form shows only for a zip code the utility serves. */
    val entryValid: Boolean get() = validZip
    var hideSubtitle = false
    var isSelectionMade = false
    var isFormCleared = false

    /** The form's names of the zip code, the street (the search text) and the apartment. */
    var zipCode: String
        get() = zip
        set(value) { zip = value; notifyPropertyChanged(1020) }
    var streetAddress: String
        get() = compressedAddress
        set(value) { compressedAddress = value }
    var apartmentNumber: String
        get() = aptNo
        set(value) { aptNo = value }

    fun updateZipCode(value: String) { zipCode = value }
    fun updateStreetAddress(value: String) { streetAddress = value }
    fun updateApartmentNumber(value: String) { apartmentNumber = value }

    /** The step that checks the zip code: its zipListener is told when the check succeeds. */
    lateinit var coordinator: NewAddressFragment

    /** Asks whether the utility serves [zipCode]; ActivityCallback applies the reply ([validZip]). */
    fun lookupZipCode(zipCode: String) {
        this.zipCode = zipCode
        accountService.lookupZipCode(zipCode, ActivityCallback(8, this))
    }

    /** The premise whose units were asked for last. */
    private var unitsPremise: Any? = null

    /** The last address search sent: only its reply applies (an earlier one is stale). */
    private var lastSearch: Map<String, String>? = null

    /** Looks the typed street up in the zip code; a match becomes the new service address. */
    fun searchAddress(query: Map<String, String>) {
        if (query["address"].isNullOrBlank()) return
        lastSearch = query
        accountService.lookupAddresses(query) { result ->
            if (query !== lastSearch) return@lookupAddresses
            val match = (result.data as List<*>?)?.firstOrNull() as AddressLookUpEntity?
            if (match == null) {
                isSelectionMade = false
                return@lookupAddresses
            }
            val address = activityViewModal.currentAddress
            val unitPicked = address.street == match.Address && activityViewModal.aptNumbers.any { it.premiseID == activityViewModal.accountNo }
            address.street = match.Address
            address.city = match.City
            address.state = AddressInfo.AddressType.entries.firstOrNull { it.name == match.State }
            address.zip = match.ZipCode
            // The building's premise, unless one of its units was picked on the apartment step.
            if (!unitPicked) activityViewModal.accountNo = match.PremiseID
            activityViewModal.meters = match.meterInfo
            city = match.City
            state = match.State
            isSelectionMade = true
            notifyChange()
        }
    }

    /** The premise at the entered address: looked up, then the units it has. */
    fun submitPremise(request: Map<String, Any?>) {
        if (!isSelectionMade) {
            searchAddress(mapOf("address" to streetAddress, "zipcode" to zipCode))
            return
        }
        if (request["PremiseID"] == unitsPremise) return
        unitsPremise = request["PremiseID"]
        accountService.submitPayment(request) { result ->
            if (result.isSuccess() && result.data != null) {
                aptNumbers = result.data!!
                aptNoAptNoData = result.data!!
                activityViewModal.aptNumbers = result.data!!
            } else if (unitsPremise == request["PremiseID"]) {
                unitsPremise = null
            }
        }
    }
}
