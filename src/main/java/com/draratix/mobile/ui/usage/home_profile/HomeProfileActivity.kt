/*
 * Edits a household profile (home type, heat type, adult and child counts) held in a FilterState
 * model and saves it back. onCreate inflates the form inside the outer layout, wires each row to a
 * single-choice dialog, registers a property listener on the model and then asks it to load. Each
 * dialog hands the chosen row to a listener object built with this activity. The model's
 * PROFILE_CHANGED events drive the save button, which starts disabled. Saving shows a full-screen
 * loader and passes a dispatcher to the model's save.
 */
package com.draratix.mobile.ui.usage.home_profile

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.databinding.Observable
import resources.Callback
import app.feature.AppUtils
import app.feature.AnalyticsEvent
import app.feature.AnalyticsLogger
import app.feature.setClickAction
import app.installation.LoadingDialog
import app.moving.unauth.SingleChoiceListener
import app.ui.binding.EnergyWiseRewardsBinding
import app.ui.binding.InputFormBinding
import app.billing.autopay.UiCallbackDispatcher
import app.ui2.BaseActivity
import com.draratix.mobile.R
import homeprofile.AutoPayCallback
import homeprofile.FilterState
import homeprofile.HeatTypeListener
import homeprofile.HomeAction
import homeprofile.HomeTypeListener
import homeprofile.PositiveClickListener
import model.MoveDetails.MoveType

class HomeProfileActivity : BaseActivity<FilterState>() {

    /**
     * Lazy, so the very same listener object is added in onCreate and removed in onDestroy;
     * building a new one at removal would leave the registered one attached.
     */
    private val viewModelLazy = lazy { saveButtonCheck() }

    private lateinit var rootBinding: EnergyWiseRewardsBinding
    lateinit var fullScreenLoader: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = EnergyWiseRewardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        rootBinding = binding

        // Inflated straight into the outer layout's container (attach is true) and bound to the
        // model so the form shows its values.
        val viewDataBinding = InputFormBinding.inflate(layoutInflater, binding.container, true)
        viewDataBinding.setModel(viewModel)

        viewDataBinding.homeTypeLayout.setClickAction {
            onHomeTypeClick()
        }
        viewDataBinding.heatTypeLayout.setClickAction {
            onHeatTypeClick()
        }
        viewDataBinding.numAdultsLayout.setClickAction {
            onNumAdultsClick()
        }
        viewDataBinding.numChildrenLayout.setClickAction {
            onNumChildrenClick()
        }
        fullScreenLoader = LoadingDialog(this)

        setupViews()
        // Starts disabled; only the model listener turns it on, once the loaded profile has been
        // edited.
        binding.saveButton.apply {
            isEnabled = false
            text = getString(R.string.save_changes)
            setClickAction { onSaveChangesClick() }
        }

        // Registered before loadData so that a change the load reports reaches the save-button
        // check.
        viewModel.addCallback(viewModelLazy.value)
        viewModel.loadData()
        title = getString(R.string.fragment_title_home_profile)

        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.homeProfileStart)
    }

    override fun createViewModel() = FilterState()

    override fun onDestroy() {
        // Removed before the base teardown so the model no longer calls a listener that writes to
        // this screen's binding.
        viewModel.removeCallback(viewModelLazy.value)
        super.onDestroy()
    }

    private fun showSingleChoiceDialog(
        title: String, items: Array<String>, selected: Int,
        clickListener: DialogInterface.OnClickListener
    ) {
        val builder = AlertDialog.Builder(this)
        // A one-element array lets both listeners share the checked row: the list listener writes
        // it and the OK listener reads it. It starts at the row passed as selected, or at
        // INITIAL_VALUE when no row is checked.
        val checkedItem = intArrayOf(if (selected >= 0) selected else INITIAL_VALUE)
        // Cancel has no listener, so it only closes the dialog, and setCancelable(false) stops
        // back or an outside tap from dismissing it, so OK or Cancel must be chosen.
        builder.setTitle(title)
            .setSingleChoiceItems(items, selected, SingleChoiceListener(1, checkedItem))
            .setNegativeButton(getString(R.string.cancel), null)
            .setPositiveButton(getString(R.string.ok), PositiveClickListener(clickListener, checkedItem))
            .setCancelable(false)
            .show()
    }

    private fun onHomeTypeClick() {
        val title = getString(R.string.select_home_type)
        val values = resources.getStringArray(R.array.home_types)
        val homeType = viewModel.moveType
        // Maps the model's move type to a row: null gives -1, which checks no row; Apartment gives
        // row 1, House row 2, and any other type row 0.
        showSingleChoiceDialog(
            title = title,
            items = values,
            selected = when (homeType) {
                null -> -1
                MoveType.Apartment -> 1
                MoveType.House -> 2
                else -> 0
            },
            HomeTypeListener(this)
        )
    }

    private fun onHeatTypeClick() {
        val title = getString(R.string.select_heat_type)
        val values = resources.getStringArray(R.array.home_heat_type)
        val moveStatus = viewModel.moveStatus
        // Heat type ordinals 0 to 2 map to the same row, any higher ordinal shares row 3, and a
        // null status checks no row.
        showSingleChoiceDialog(title = title, items = values, selected = when (moveStatus?.ordinal) {
            null -> -1
            0 -> 0
            1 -> 1
            2 -> 2
            else -> 3
        }, HeatTypeListener(this))
    }

    private fun onNumAdultsClick() {
        val title = getString(R.string.adults_in_home)
        val values = resources.getStringArray(R.array.num_adults_in_home)
        // Rows start at one adult, so a count of 3 checks row 2. A null or non-positive count
        // becomes -1, giving selected -2, so no row starts checked and the shared index starts at
        // INITIAL_VALUE.
        val numAdults = if (viewModel.numAdults != null && viewModel.numAdults!! > 0) {
            viewModel.numAdults
        } else {
            -1
        }
        showSingleChoiceDialog(title = title, items = values, selected = numAdults!! - 1, HomeAction(this))
    }

    private fun onNumChildrenClick() {
        val title = getString(R.string.adults_in_home)
        val values = resources.getStringArray(R.array.num_children_in_home)
        // Here the count is the row itself: 0 children checks row 0 and 2 checks row 2, while null
        // or negative gives -1 and no row.
        val numChildren = if (viewModel.numChildren != null && viewModel.numChildren!! > -1) {
            viewModel.numChildren
        } else {
            -1
        }
        showSingleChoiceDialog(title = title, items = values, selected = numChildren!!, AutoPayCallback(0, this))

    }

    private fun onSaveChangesClick() {
        // The loader goes up before the save call so the screen is covered while the model saves;
        // the dispatcher is handed over as the save's result callback.
        fullScreenLoader.show()
        AppUtils.sendScreenView("HomeProfileSave")
        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.homeProfileSubmit)
        val saveCallback = UiCallbackDispatcher(6, this)
        viewModel.save(saveCallback as Callback<Any>)
    }

    /**
     * The model's listener: a changed answer (320) enables the save button only when the profile is
     * loaded, every answer is given, one differs from the saved profile and no save is on its way;
     * any other change leaves the button. (Stands for the merged ThrowingSupplier kind 5, not in the
     * build yet, with LambdaDispatcher kind 3, whose branch reads the answers under other names.)
     */
    private fun saveButtonCheck() = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (propertyId != FilterState.PROFILE_CHANGED) return
            val saved = viewModel.savedProfile
            var enabled = false
            // If the saved profile or any answer is still null, enabled stays false, so a
            // half-filled form disables the button.
            if (saved != null && viewModel.moveType != null && viewModel.moveStatus != null &&
                viewModel.squareFeet != null && viewModel.numAdults != null && viewModel.numChildren != null
            ) {
                // A null saved value counts as changed; types are compared by name.
                val changed = saved.dwellingType?.equals(viewModel.moveType!!.name, true) != true ||
                    saved.heatType?.equals(viewModel.moveStatus!!.name, true) != true ||
                    saved.squareFeet == null || saved.squareFeet != viewModel.squareFeet ||
                    saved.numberOfAdults == null || saved.numberOfAdults != viewModel.numAdults ||
                    saved.numberOfChildren == null || saved.numberOfChildren != viewModel.numChildren
                // Example: saved 1200 square feet, 2 adults, 1 child and the same types; changing
                // children to 2 makes changed true, and the button enables unless isSaving is set.
                enabled = changed && !viewModel.isSaving
            }
            rootBinding.saveButton.isEnabled = enabled
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
