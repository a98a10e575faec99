package com.draratix.mobile.ui.more.moving.move_service

import androidx.fragment.app.activityViewModels
import app.move.dialogs.PersonalInfoViewModel
import app.ui2.BaseFragment
import app.ui2.ListenableViewModel
import java.time.LocalDate

/**
 * The move flow's identification step: the customer proves who they are by the SSN or by an
 * identity document, and gives the employment status a new service asks for.
 */
class MoveIdVerificationFragment : BaseFragment<ListenableViewModel>() {

    val moveModel: MoveServiceViewModel by activityViewModels()

    override fun createViewModel(): ListenableViewModel = PersonalInfoViewModel(moveModel)

    /** The step's model, as the activity's back handling names it. */
    val presenter: ListenableViewModel? get() = viewModel

    /** What the customer entered on the step; [submitted] once saved back, [verified] once checked. */
    var submitted = false
    var verified = false
    var ssn = ""
    var idType = ""
    var idNumber: String? = null
    var dateOfBirth: LocalDate? = null

    /**
     * The identity documents a customer may give: [key] and [code] are the picker's and the saved
     * choice's code, [requestValue] the name the move request sends, [label] the shown name.
     */
    enum class IdType(val key: String, val code: String, val requestValue: String, val label: String) {
        SSN("SSN", "SSN", "SSN", "Social Security number"),
        DRIVERS_LICENSE("DL", "DL", "DriversLicense", "Driver's license"),
        STATE_ID("SID", "SID", "StateId", "State ID"),
        PASSPORT("PP", "PP", "Passport", "Passport"),
        MILITARY_ID("MIL", "MIL", "MilitaryId", "Military ID"),
    }

    /** The employment statuses the step offers; [code] is what is saved and sent. */
    enum class EmploymentStatus(val code: String, val label: String) {
        EMPLOYED("EMPLOYED", "Employed"),
        SELF_EMPLOYED("SELF_EMPLOYED", "Self-employed"),
        RETIRED("RETIRED", "Retired"),
        STUDENT("STUDENT", "Student"),
        UNEMPLOYED("UNEMPLOYED", "Not employed"),
    }
}
