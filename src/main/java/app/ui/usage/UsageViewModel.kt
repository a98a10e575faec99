package app.ui.usage

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui2.ListenableViewModel
import model.AccountDetails
import resources.AccountService
import resources.ResourceProvider

/**
 * The discover card of the home dashboard (home_card_discover, UsageCardsBinding): which of the
 * company's programs and pages the selected account is offered, from its details; a link opens its
 * page.
 */
class UsageViewModel(
    @JvmField val accountService: AccountService,
    @JvmField val resourceProvider: ResourceProvider,
) : ListenableViewModel() {
    /** No reply the app reads tells of this program, so it counts as not offered. */
    val greenBlockSupportedAndEnabled: Boolean = false

    /** The selected account's details as the card reads them; null until they are loaded. */
    fun getAccountDetails(): DiscoverDetails? = accountService.currentAccount()?.details?.let { DiscoverDetails(it) }

    class DiscoverDetails(private val details: AccountDetails) {
        /** The account's status is ACTIVE. */
        val active: Boolean? get() = details.status == "ACTIVE"
        val autoPayEnrolled: Boolean? get() = details.isAutoPayEnrolled
        val peakRewardsEnrolled: Boolean? get() = details.peakRewardsActive

        /** The premise's Peak Rewards status (ACTIVE, INACTIVE, ECOBEE WIFI). */
        fun getStatus(): String? = details.peakRewardsStatus
    }

    companion object {
        /** Opens [url] in the browser. */
        @JvmStatic
        fun openUrl(url: String, view: View) {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
