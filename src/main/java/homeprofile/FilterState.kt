package homeprofile

import androidx.databinding.Observable
import app.api.NetworkManager
import app.api.ReplyRelay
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
    @JvmField var savedProfile: MoveDetails? = null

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
        val account = DraratixMobileApplication.getServiceFactory().accountService.getCurrentAccount() ?: return
        NetworkManager.apiService.getHomeProfileInfo(account.accountNumber, account.premiseNumber ?: "")
            .enqueue(ReplyRelay<HomeProfileEntity>(Callback<MoveDetails> { result ->
                val profile = result.data ?: return@Callback
                savedProfile = profile
                moveType = profile.dwellingType
                moveStatus = profile.heatType
                squareFeet = profile.squareFeet
                numAdults = profile.adultCount
                numChildren = profile.childCount
            }) { entity ->
                MoveDetails(
                    HomeProfile.Choice.values().firstOrNull { it.name.equals(entity.heatType, true) },
                    MoveDetails.MoveType.values().firstOrNull { it.name.equals(entity.dwellingType, true) },
                    entity.squareFeet, entity.numberOfAdults, entity.numberOfChildren
                )
            })
    }

    /** Saves the answers as the premise's profile; [callback] gets the server's answer. */
    fun save(callback: Callback<Any?>) {
        val account = DraratixMobileApplication.getServiceFactory().accountService.getCurrentAccount() ?: return
        val details = MoveDetails(moveStatus, moveType, squareFeet, numAdults, numChildren)
        // Unset answers are left out rather than sent as the text "null".
        val body = linkedMapOf<String, String>()
        details.heatType?.let { body["heat_type"] = it.toString() }
        details.dwellingType?.let { body["dwelling_type"] = it.toString() }
        details.squareFeet?.let { body["square_feet"] = it.toString() }
        details.adultCount?.let { body["adult_count"] = it.toString() }
        details.childCount?.let { body["child_count"] = it.toString() }
        isSaving = true
        NetworkManager.apiService.updateHomeProfile(account.accountNumber, account.premiseNumber ?: "", body)
            .enqueue(ReplyRelay<Any>(Callback<Any?> { result ->
                isSaving = false
                if (result.isSuccess()) savedProfile = details
                callback.onResult(result)
            }))
    }

    companion object {
        /** The binding id under which a changed answer is told. */
        const val PROFILE_CHANGED = 320
    }
}
