package homeprofile

import androidx.databinding.Observable
import app.ui2.ListenableViewModel
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.entity.HomeProfileEntity
import model.HomeProfile
import model.MoveDetails
import resources.Callback

/**
 * The home profile form: the premise's profile as the server keeps it ([savedProfile]) and the
 * answers picked on the form. Each answer, set, tells the listeners under 320 (the screen then
 * checks its save button again).
 */
class FilterState : ListenableViewModel() {
    /** The profile last loaded; null until it is. */
    @JvmField var savedProfile: HomeProfileEntity? = null

    var moveType: MoveDetails.MoveType? by bindable(null, PROFILE_CHANGED)
    var moveStatus: HomeProfile.Choice? by bindable(null, PROFILE_CHANGED)
    var squareFeet: Int? by bindable(null, PROFILE_CHANGED)
    var numAdults: Int? by bindable(null, PROFILE_CHANGED)
    var numChildren: Int? by bindable(null, PROFILE_CHANGED)

    /** True while a save is on its way. */
    var isSaving: Boolean = false

    fun addCallback(callback: Observable.OnPropertyChangedCallback) = addOnPropertyChangedCallback(callback)

    fun removeCallback(callback: Observable.OnPropertyChangedCallback) = removeOnPropertyChangedCallback(callback)

    /** Loads the current account's premise profile and shows its answers on the form. */
    fun loadData() {
        val factory = DraratixMobileApplication.getServiceFactory()
        val account = factory.accountService.getCurrentAccount() ?: return
        factory.billDataSource.fetchPremiseDetails(account.accountNumber, account.premiseNumber ?: "", Callback { result ->
            val profile = result.data ?: return@Callback
            savedProfile = profile
            // The server's names are matched without regard to case.
            moveType = MoveDetails.MoveType.values().firstOrNull { it.name.equals(profile.dwellingType, true) }
            moveStatus = HomeProfile.Choice.values().firstOrNull { it.name.equals(profile.heatType, true) }
            squareFeet = profile.squareFeet
            numAdults = profile.numberOfAdults
            numChildren = profile.numberOfChildren
        })
    }

    /** Saves the answers as the premise's profile; [callback] gets the server's answer. */
    fun save(callback: Callback<Any>) {
        val factory = DraratixMobileApplication.getServiceFactory()
        val account = factory.accountService.getCurrentAccount() ?: return
        val details = MoveDetails()
        details.heatType = moveStatus?.toString()
        details.dwellingType = moveType?.toString()
        details.squareFeet = squareFeet
        details.adultCount = numAdults
        details.childCount = numChildren
        isSaving = true
        factory.billDataSource.updateHomeProfile(account.accountNumber, account.premiseNumber ?: "", details, Callback { result ->
            isSaving = false
            callback.onResult(result)
        })
    }

    companion object {
        /** The binding id under which a changed answer is told. */
        const val PROFILE_CHANGED = 320
    }
}
