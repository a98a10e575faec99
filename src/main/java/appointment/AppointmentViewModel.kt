package appointment

import app.ui2.BaseListItem
import model.Appointment
import resources.AccountService
import resources.ResourceProvider

/**
 * The appointments screen: the service appointments at the current account's premise, loaded
 * with the account service.
 */
class AppointmentViewModel(
    private val accountService: AccountService,
    @JvmField val resourceProvider: ResourceProvider,
) : BaseListItem() {
    /** The appointments, soonest first; empty until loaded. */
    var appointments: List<Appointment> = emptyList()
        private set

    /** Whether the last load failed. */
    var failed: Boolean = false
        private set

    /** Loads the appointments of the current account (the account list first, unless it is loaded). */
    fun load() {
        setLoading(true)
        accountService.loadAccountList {
            val account = accountService.getCurrentAccount()
            if (account == null) {
                failed = true
                setLoading(false)
                return@loadAccountList
            }
            // The account's details give its premise, where the appointments are kept.
            accountService.fetchAccountSummary(account, 0) {
                accountService.fetchAppointments(account) { result ->
                    failed = !result.isSuccess()
                    appointments = result.data.orEmpty().sortedBy { it.startDate }
                    setLoading(false)
                }
            }
        }
    }
}
