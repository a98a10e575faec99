package com.draratix.mobile.ui.more.moving.move_service

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.billing.autopay.ClickHandler2
import app.move.dialogs.PersonalInfoViewModel
import app.move.dialogs.createListener
import app.ui.binding.FormInputBindingBase
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import app.ui2.ListenableViewModel
import com.draratix.mobile.R
import java.time.LocalDate
import java.time.Period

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

    lateinit var binding: FormInputBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_move_id_verification, container, false)
        val model = viewModel as PersonalInfoViewModel
        // The entries already in the move (an edit from the review) fill the form again.
        model.ssnNo = moveModel.lastName.orEmpty()
        model.driverLicense = moveModel.idNumber
        model.dateOfBirth = moveModel.lastDate
        IdType.values().firstOrNull { it.key == moveModel.idTypeCode }?.let { idType = it.key; model.strings = it.label }
        binding.setViewModel(model)
        binding.codeInput.addTextChangedListener(MoveIdTextWatcher(binding, this))
        // The driver's license note (ClickHandler2 kind 13).
        binding.infoIcon.setOnClickListener(ClickHandler2(13, this))
        // The id type's list: its label shows on the type's button.
        binding.titleWrapper.setOnClickListener {
            AlertDialog.Builder(requireContext()).setItems(IdType.values().map { it.label }.toTypedArray()) { _, which ->
                idType = IdType.values()[which].key
                model.strings = IdType.values()[which].label
                updateButton()
            }.show()
        }
        // The date of birth: the merged ClickHandler kind 14 (its picker and the reply's
        // CallbackDispatcher, not in the build yet) stands here: a customer under 18 is refused.
        binding.codeWrapper.setOnClickListener {
            val date = model.dateOfBirth ?: LocalDate.now()
            DatePickerDialog(requireContext(), { _, year, month, day ->
                model.dateOfBirth = LocalDate.of(year, month + 1, day)
                model.valid = Period.between(model.dateOfBirth, LocalDate.now()).years >= 18
                model.ageErrorText = if (model.valid) "" else getString(R.string.age_check_error_case5)
                model.notifyChange()
            }, date.year, date.monthValue - 1, date.dayOfMonth).show()
        }
        model.addOnPropertyChangedCallback(createListener(this) { updateButton() })
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        updateButton()
    }

    /** The SSN cleared: its error goes and the button follows what is left. */
    fun resetInput() {
        (viewModel as PersonalInfoViewModel).ssnErrorText = ""
        updateButton()
    }

    /**
     * The step can be saved with a full SSN or an id type and its number, and a date of birth of
     * a customer of age.
     */
    fun updateButton() {
        val model = viewModel as PersonalInfoViewModel
        ssn = model.ssnNo
        idNumber = model.driverLicense
        dateOfBirth = model.dateOfBirth
        val identified = model.ssnNo.length >= 9 || (idType.isNotEmpty() && !idNumber.isNullOrEmpty())
        (activity as? BaseActivity<*>)?.setStickyCtaEnabled(identified && dateOfBirth != null && model.valid)
    }

    /** The sticky button: the entries go into the move and the flow returns to where it came from. */
    fun save() {
        updateButton()
        submitted = true
        verified = true
        (presenter as PersonalInfoViewModel).updatePersonalInfo(ssn, idNumber.orEmpty(), idType.ifEmpty { null }, dateOfBirth)
        findNavController().popBackStack()
    }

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
