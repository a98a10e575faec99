package app.move.dialogs

import app.ui2.BaseListItem
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
import util.compose.ComposeUtils
import java.time.LocalDate

/**
 * ViewModel for personal info entry in the move service flow.
 * Holds the SSN and driver license entries.
 */
class PersonalInfoViewModel(activityViewModal: MoveServiceViewModel) : BaseListItem() {

    val activityViewModel: MoveServiceViewModel = activityViewModal
    var ssnValue: String? = null
    var dateOfBirth: LocalDate? = null
    var ssnNo: String by ComposeUtils.observable(null, "", this, intArrayOf(903))
    var driverLicense: String by ComposeUtils.observable(null, "", this, intArrayOf(257))
    var ssnErrorText: String by ComposeUtils.observable(null, "", this, intArrayOf(1023))
    var ageErrorText: String by ComposeUtils.observable(null, "", this, intArrayOf(46))
    var valid: Boolean = true

    /**
     * The identification binding's names: the id type chosen (its label), the SSN, and the error
     * texts it shows under the date of birth (id 46) and under the SSN.
     */
    var strings: String? by ComposeUtils.observable(null, null, this, intArrayOf(291))
    var ssn: String
        get() = ssnNo
        set(value) { ssnNo = value }
    val ssnError: String get() = ageErrorText
    val ageError: String get() = ssnErrorText

    /**
     * Each value is written both here and on activityViewModel, then notifyChanged runs once after
     * every field is set.
     */
    fun updatePersonalInfo(ssn: String, driversLicence: String, idTypeCode: String?, dob: LocalDate?) {
        ssnNo = ssn
        activityViewModel.lastName = ssn
        driverLicense = driversLicence
        activityViewModel.idNumber = driversLicence
        ssnValue = idTypeCode
        activityViewModel.idTypeCode = idTypeCode
        dateOfBirth = dob
        activityViewModel.lastDate = dob
        notifyChange()
    }

    /** Drops the identity document given on the step: its number and issuer. */
    fun deleteUpload() {
        activityViewModel.idNumber = ""
        activityViewModel.idIssuer = ""
    }

    // True when the SSN is empty or has at least 9 characters
    fun hasInvalidSsn(): Boolean {
        // Examples: "" gives true, "1234" gives false and "123456789" gives true.
        val length: Int = ssnNo.length
        if (1 > length || length >= 9) return true
        return false
    }
}
