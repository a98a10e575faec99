package app.pdf.ui

import app.model.AccountState
import app.model.MaintenanceResponse
import app.ui2.BaseScreenViewModel
import model.Premise
import resources.Callback
import resources.EffectProvider
import resources.SessionHolder
import java.text.SimpleDateFormat

/**
 * BGE's storm-mode outage home (OutageHomeFragment): the current account's outage status while
 * storm mode lasts. Property ids the screen listens for: 916 storm mode ended, 465 refreshing,
 * 588 a load ended.
 */
class OutageHomePresenter : BaseScreenViewModel() {
    /** OFF once an outage was reported from this screen. */
    enum class Mode { ON, OFF }

    /** The outage status of the account's premise; an empty one until loaded. */
    @JvmField var outageStatus: AccountState? = null

    /** True while storm mode lasts. */
    @JvmField var stormActive = true

    /** True while the status is loaded again. */
    @JvmField var refreshing = false

    @JvmField var mode = Mode.ON

    /** The app's services: the storm check goes through its API service. */
    @JvmField var effectProvider: EffectProvider? = null

    /** The outage calls of the signed-in account. */
    @JvmField var sessionHolder: SessionHolder? = null

    /** Formats the estimated restoration time. */
    @JvmField var formatter: SimpleDateFormat? = null

    /** Asks for the storm status; storm mode has ended when the reply is not a storm any more. */
    fun loadMaintenance(callback: Callback<MaintenanceResponse>) = effectProvider!!.apiService.checkStatus(callback)

    /** Loads the current account's outage status (from the server, not the cache, when [force]). */
    fun loadOutage(force: Boolean) = load(null, force)

    /** Loads the outage status of the current account's [premise]. */
    fun selectPremise(premise: Premise) = load(premise.id, false)

    private fun load(premiseId: String?, force: Boolean) {
        val account = accountService.getCurrentAccount() ?: return
        sessionHolder!!.fetchOutages(account, !force) { result ->
            val states = result.data.orEmpty().filterNotNull()
            isError = !result.isSuccess()
            if (!isError) outageStatus = states.firstOrNull { premiseId == null || it.premiseNumber == premiseId } ?: states.firstOrNull()
            refreshing = false
            notifyChange()
            notifyPropertyChanged(588)
        }
    }

    /** Forgets the shown status before the next load. */
    fun resetStatus() {
        outageStatus = AccountState()
        notifyChange()
    }

    fun setMode(mode: Mode) {
        this.mode = mode
        notifyChange()
    }

    /** Whether [accountNumber] is the account whose status is shown. */
    fun hasAccount(accountNumber: String?): Boolean = outageStatus?.accountNumber == accountNumber
}
