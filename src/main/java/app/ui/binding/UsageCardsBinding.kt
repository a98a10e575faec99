/*
 * Binds a UsageViewModel to a card layout of text rows and dividers, showing each row only for
 * particular Opco flavors and account states, and wiring click handlers that open URLs or start
 * activities. Changes to the view model's fields set bits in mDirtyFlags, requestRebind schedules
 * executeBindings, and that method clears the bits, recomputes only the values whose bits are set
 * and applies them to the views. Visibility results are local booleans computed from
 * AppConfig.flavor and the view model's account details. Click handlers are small listener objects
 * created once, cached in fields and repointed at the current view model on each rebind.
 */
package app.ui.binding

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.di.AppConfig
import app.feature.ViewUtils
import app.settings.EnvironmentConfig
import app.settings.Opco
import app.settings.ServiceEnvironment
import app.ui.usage.UsageViewModel
import app.util.combine.isAceDplOrPepco
import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity
import com.draratix.mobile.ui.usage.peakrewards.PeakRewardsActivity
import java.util.Locale

/**
 * The primary constructor is private and expects the 17-slot view array built by mapBindings; the
 * public constructor below supplies it.
 */
class UsageCardsBinding private constructor(component: DataBindingComponent?, root: View,
                                            bindings: Array<Any?>) :
    BaseUsageCardsBinding(component, root, 1) {
    /**
     * These view references are assigned once in init from fixed slots of the bindings array and
     * never reassigned.
     */
    val titleText: TextView
    val titleDivider: View
    val valueText: TextView
    val valueDivider: View
    val supportText: TextView
    val supportDivider: View
    val peakRewardsText: TextView
    val contactText: TextView
    val alertsDivider: View
    val alertsText: TextView
    val alertsDivider2: View
    val helpText: TextView
    val helpDivider: View
    val thermostatText: TextView
    val thermostatDivider: View
    val versionText: TextView

    /**
     * Listener cache: each is created lazily in executeBindings on first need, then reused across
     * rebinds with only its viewModel field replaced.
     */
    var mSupportListener: SupportClickListener? = null
    var mSecureSiteListener: SecureSiteClickListener? = null
    var mHelpListener: HelpClickListener? = null
    var mContactListener: ContactClickListener? = null
    var mAlertsListener: AlertsClickListener? = null
    var mPeakRewardsListener: PeakRewardsClickListener? = null
    var mOutageListener: OutageClickListener? = null
    var mAppVersionListener: AppVersionClickListener? = null
    var mThermostatListener: ThermostatClickListener? = null

    // one bit per observed field; -1 until the first invalidateAll
    var mDirtyFlags: Long = -1

    /**
     * mapBindings walks the inflated layout and fills 17 slots, one per tagged view, with slot 0
     * holding the root FrameLayout.
     */
    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, mapBindings(component, root, 17, null, null))

    /**
     * Slot numbers do not follow declaration order (for example titleDivider comes from slot 10
     * and alertsDivider from slot 2), so the slot-to-field mapping must match the layout's tag
     * numbering exactly.
     */
    init {
        (bindings[0] as FrameLayout).setTag(null)
        this.titleText = bindings[1] as TextView
        this.titleText.setTag(null)
        this.titleDivider = bindings[10] as View
        this.titleDivider.setTag(null)
        this.valueText = bindings[11] as TextView
        this.valueText.setTag(null)
        this.valueDivider = bindings[12] as View
        this.valueDivider.setTag(null)
        this.supportText = bindings[13] as TextView
        this.supportText.setTag(null)
        this.supportDivider = bindings[14] as View
        this.supportDivider.setTag(null)
        this.peakRewardsText = bindings[15] as TextView
        this.peakRewardsText.setTag(null)
        this.contactText = bindings[16] as TextView
        this.contactText.setTag(null)
        this.alertsDivider = bindings[2] as View
        this.alertsDivider.setTag(null)
        this.alertsText = bindings[3] as TextView
        this.alertsText.setTag(null)
        this.alertsDivider2 = bindings[4] as View
        this.alertsDivider2.setTag(null)
        this.helpText = bindings[5] as TextView
        this.helpText.setTag(null)
        this.helpDivider = bindings[6] as View
        this.helpDivider.setTag(null)
        this.thermostatText = bindings[7] as TextView
        this.thermostatText.setTag(null)
        this.thermostatDivider = bindings[8] as View
        this.thermostatDivider.setTag(null)
        this.versionText = bindings[9] as TextView
        this.versionText.setTag(null)
        // The root tag is set before invalidateAll so the first full bind runs against a fully
        // registered binding.
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Replaces, rather than ORs, all flags with bit 0x200; that bit is included in every mask
     * tested in executeBindings, so the next pass recomputes every value and rebinds every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L
        }
        requestRebind()
    }

    /**
     * Any set bit counts as pending; mDirtyFlags is read under the same lock that writers use.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only local field 0, the view model registered in setVariable, is observed; changes on any
     * other local id are ignored and report no rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            LOCAL_FIELD_VIEW_MODEL -> {
                return onChangeViewModel(`object` as UsageViewModel?, fieldId)
            }
        }
        return false
    }

    /**
     * Maps a view-model property id to the dirty bit of the values that depend on it; returning
     * true tells the base class a rebind is needed, false leaves it alone.
     */
    private fun onChangeViewModel(ViewModel: UsageViewModel?, fieldId: Int): Boolean {
        when (fieldId) {
            // Field id 0 sets bit 0x1, which is in every mask, so every derived value and the
            // listeners are refreshed.
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            // This id sets bits 0x2 through 0x80 together (0xfe), refreshing all seven visibility
            // values but not the listeners, which only react to 0x1 or 0x200.
            480 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0xfeL
                }
                return true
            }
            // Each remaining case sets a single bit; for example id 405 sets 0x4, which matches
            // only mask 0x205, so only alertsText and alertsDivider2 are recomputed.
            87 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
            405 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
            297 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
            646 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
            273 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
            272 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
            504 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    /**
     * variableId is not checked: any variable passed here is cast to UsageViewModel, so a value of
     * another type throws ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val vModel = variable as UsageViewModel?
        updateRegistration(0, vModel)
        viewModel = vModel
        // Bit 0x1 forces a full recompute for the new model, including reassigning every
        // listener's viewModel.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(997)
        requestRebind()
        return true
    }

    /**
     * Runs the scheduled rebind; each derived boolean starts false and each listener local starts
     * null, so with a null view model every row is hidden and the listeners set below are null.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // Flags are copied and cleared under the lock, so a change that arrives while the views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val vModel = this.viewModel
        var supportListenerAndroidViewViewOnClickListener: SupportClickListener? = null
        var secureSiteListenerAndroidViewViewOnClickListener: SecureSiteClickListener? = null
        var helpListenerAndroidViewViewOnClickListener: HelpClickListener? = null
        var contactListenerAndroidViewViewOnClickListener: ContactClickListener? = null
        var alertsListenerAndroidViewViewOnClickListener: AlertsClickListener? = null
        var peakRewardsListenerAndroidViewViewOnClickListener: PeakRewardsClickListener? = null
        var outageListenerAndroidViewViewOnClickListener: OutageClickListener? = null
        var appVersionListenerAndroidViewViewOnClickListener: AppVersionClickListener? = null
        var thermostatListenerAndroidViewViewOnClickListener: ThermostatClickListener? = null
        var bgeOrPecoActive = false
        var aceDplOrPepcoAutoPay = false
        var aceDplOrPepcoNoAutoPay = false
        var accountInactive = false
        var comedPeakRewards = false
        var comedActive = false
        var bgePeakRewards = false
        // 0x3ff covers every bit this class sets (0x1 to 0x80 and 0x200), so this guard only skips
        // the work when no flag at all is set.
        if (dirtyFlags and 0x3ffL != 0L) {
            if (dirtyFlags and 0x301L != 0L && vModel != null) {
                // read ViewModel.greenBlockSupportedAndEnabled
                vModel.greenBlockSupportedAndEnabled
            }
            // Listeners are refreshed only when the model itself changed (0x1) or after
            // invalidateAll (0x200); property changes alone never rebuild them.
            if (dirtyFlags and 0x201L != 0L && vModel != null) {
                supportListenerAndroidViewViewOnClickListener = mSupportListener
                if (supportListenerAndroidViewViewOnClickListener == null) {
                    supportListenerAndroidViewViewOnClickListener = SupportClickListener()
                    mSupportListener = supportListenerAndroidViewViewOnClickListener
                }
                supportListenerAndroidViewViewOnClickListener.viewModel = vModel
                secureSiteListenerAndroidViewViewOnClickListener = mSecureSiteListener
                if (secureSiteListenerAndroidViewViewOnClickListener == null) {
                    secureSiteListenerAndroidViewViewOnClickListener = SecureSiteClickListener()
                    mSecureSiteListener = secureSiteListenerAndroidViewViewOnClickListener
                }
                secureSiteListenerAndroidViewViewOnClickListener.viewModel = vModel
                helpListenerAndroidViewViewOnClickListener = mHelpListener
                if (helpListenerAndroidViewViewOnClickListener == null) {
                    helpListenerAndroidViewViewOnClickListener = HelpClickListener()
                    mHelpListener = helpListenerAndroidViewViewOnClickListener
                }
                helpListenerAndroidViewViewOnClickListener.viewModel = vModel
                contactListenerAndroidViewViewOnClickListener = mContactListener
                if (contactListenerAndroidViewViewOnClickListener == null) {
                    contactListenerAndroidViewViewOnClickListener = ContactClickListener()
                    mContactListener = contactListenerAndroidViewViewOnClickListener
                }
                contactListenerAndroidViewViewOnClickListener.viewModel = vModel
                alertsListenerAndroidViewViewOnClickListener = mAlertsListener
                if (alertsListenerAndroidViewViewOnClickListener == null) {
                    alertsListenerAndroidViewViewOnClickListener = AlertsClickListener()
                    mAlertsListener = alertsListenerAndroidViewViewOnClickListener
                }
                alertsListenerAndroidViewViewOnClickListener.viewModel = vModel
                peakRewardsListenerAndroidViewViewOnClickListener = mPeakRewardsListener
                if (peakRewardsListenerAndroidViewViewOnClickListener == null) {
                    peakRewardsListenerAndroidViewViewOnClickListener = PeakRewardsClickListener()
                    mPeakRewardsListener = peakRewardsListenerAndroidViewViewOnClickListener
                }
                peakRewardsListenerAndroidViewViewOnClickListener.viewModel = vModel
                outageListenerAndroidViewViewOnClickListener = mOutageListener
                if (outageListenerAndroidViewViewOnClickListener == null) {
                    outageListenerAndroidViewViewOnClickListener = OutageClickListener()
                    mOutageListener = outageListenerAndroidViewViewOnClickListener
                }
                outageListenerAndroidViewViewOnClickListener.viewModel = vModel
                appVersionListenerAndroidViewViewOnClickListener = mAppVersionListener
                if (appVersionListenerAndroidViewViewOnClickListener == null) {
                    appVersionListenerAndroidViewViewOnClickListener = AppVersionClickListener()
                    mAppVersionListener = appVersionListenerAndroidViewViewOnClickListener
                }
                appVersionListenerAndroidViewViewOnClickListener.viewModel = vModel
                thermostatListenerAndroidViewViewOnClickListener = mThermostatListener
                if (thermostatListenerAndroidViewViewOnClickListener == null) {
                    thermostatListenerAndroidViewViewOnClickListener = ThermostatClickListener()
                    mThermostatListener = thermostatListenerAndroidViewViewOnClickListener
                }
                thermostatListenerAndroidViewViewOnClickListener.viewModel = vModel
            }
            // Mask 0x221 is bit 0x20 (field 273) plus the model and invalidate bits; true only
            // when the flavor passes isAceDplOrPepco, the account is active and autopay is
            // enrolled.
            if (dirtyFlags and 0x221L != 0L && vModel != null) {
                // read isAceDplOrPepco(OPCO) && accountDetails.active && accountDetails.autoPayEnrolled
                aceDplOrPepcoAutoPay = isAceDplOrPepco(AppConfig.flavor) &&
                    vModel.getAccountDetails()?.active == true &&
                    vModel.getAccountDetails()?.autoPayEnrolled == true
            }
            // autoPayEnrolled != true is also true when the flag is null, so an active account
            // with unknown enrollment counts as not enrolled.
            if (dirtyFlags and 0x241L != 0L && vModel != null) {
                // read isAceDplOrPepco(OPCO) && accountDetails.active && !accountDetails.autoPayEnrolled
                aceDplOrPepcoNoAutoPay = isAceDplOrPepco(AppConfig.flavor) &&
                    vModel.getAccountDetails()?.active == true &&
                    vModel.getAccountDetails()?.autoPayEnrolled != true
            }
            // Comparing to false means missing account details give false, so the inactive rows
            // stay hidden rather than shown.
            if (dirtyFlags and 0x281L != 0L && vModel != null) {
                // read !accountDetails.active
                accountInactive = vModel.getAccountDetails()?.active == false
            }
            // Compares the flavor by identity; with details missing, active == true fails and the
            // rows stay hidden.
            if (dirtyFlags and 0x209L != 0L && vModel != null) {
                // read OPCO == COMED && accountDetails.active
                comedActive = AppConfig.flavor === Opco.COMED &&
                    vModel.getAccountDetails()?.active == true
            }
            // Example: flavor Opco.COMED, active true, peakRewardsEnrolled null gives false, so
            // alertsText stays hidden.
            if (dirtyFlags and 0x205L != 0L && vModel != null) {
                // read OPCO == COMED && accountDetails.active && accountDetails.peakRewardsEnrolled
                comedPeakRewards = AppConfig.flavor === Opco.COMED &&
                    vModel.getAccountDetails()?.active == true &&
                    vModel.getAccountDetails()?.peakRewardsEnrolled == true
            }
            // The flavor and active checks sit in the guard itself, so for any other flavor or an
            // inactive account bgePeakRewards keeps its default false.
            if (dirtyFlags and 0x211L != 0L && vModel != null && AppConfig.flavor === Opco.BGE &&
                vModel.getAccountDetails()?.active == true) {
                // read accountDetails.status is "ACTIVE" or "ECOBEE WIFI"
                bgePeakRewards = vModel.getAccountDetails()?.getStatus().equals("ACTIVE", true) ||
                    vModel.getAccountDetails()?.getStatus().equals("ECOBEE WIFI", true)
            }
            // For any flavor outside BGE and PECO the guard fails and bgeOrPecoActive stays false,
            // hiding titleText and alertsDivider.
            if (dirtyFlags and 0x203L != 0L && vModel != null &&
                AppConfig.flavor in arrayOf(Opco.BGE, Opco.PECO)) {
                // read OPCO in (BGE, PECO) && accountDetails.active
                bgeOrPecoActive = vModel.getAccountDetails()?.active == true
            }
        }
        // Each view gets the listener held in the local variable; when vModel was null those
        // locals are null and any existing click handlers are removed.
        if (dirtyFlags and 0x201L != 0L) {
            this.titleText.setOnClickListener(secureSiteListenerAndroidViewViewOnClickListener)
            this.valueText.setOnClickListener(outageListenerAndroidViewViewOnClickListener)
            this.supportText.setOnClickListener(supportListenerAndroidViewViewOnClickListener)
            this.peakRewardsText.setOnClickListener(alertsListenerAndroidViewViewOnClickListener)
            this.contactText.setOnClickListener(contactListenerAndroidViewViewOnClickListener)
            this.alertsText.setOnClickListener(appVersionListenerAndroidViewViewOnClickListener)
            this.helpText.setOnClickListener(helpListenerAndroidViewViewOnClickListener)
            this.thermostatText.setOnClickListener(peakRewardsListenerAndroidViewViewOnClickListener)
            this.versionText.setOnClickListener(thermostatListenerAndroidViewViewOnClickListener)
        }
        // From here each pair of views shares one boolean and is updated only when that boolean's
        // mask matches, so views whose inputs did not change keep their current visibility.
        if (dirtyFlags and 0x203L != 0L) {
            ViewUtils.setVisible(this.titleText, bgeOrPecoActive)
            ViewUtils.setVisible(this.alertsDivider, bgeOrPecoActive)
        }
        if (dirtyFlags and 0x221L != 0L) {
            ViewUtils.setVisible(this.titleDivider, aceDplOrPepcoAutoPay)
            ViewUtils.setVisible(this.versionText, aceDplOrPepcoAutoPay)
        }
        if (dirtyFlags and 0x241L != 0L) {
            ViewUtils.setVisible(this.valueText, aceDplOrPepcoNoAutoPay)
            ViewUtils.setVisible(this.valueDivider, aceDplOrPepcoNoAutoPay)
        }
        if (dirtyFlags and 0x281L != 0L) {
            ViewUtils.setVisible(this.supportText, accountInactive)
            ViewUtils.setVisible(this.supportDivider, accountInactive)
        }
        if (dirtyFlags and 0x205L != 0L) {
            ViewUtils.setVisible(this.alertsText, comedPeakRewards)
            ViewUtils.setVisible(this.alertsDivider2, comedPeakRewards)
        }
        if (dirtyFlags and 0x209L != 0L) {
            ViewUtils.setVisible(this.helpText, comedActive)
            ViewUtils.setVisible(this.helpDivider, comedActive)
        }
        if (dirtyFlags and 0x211L != 0L) {
            ViewUtils.setVisible(this.thermostatText, bgePeakRewards)
            ViewUtils.setVisible(this.thermostatDivider, bgePeakRewards)
        }
    }

    /**
     * Opens a per-opco page; the URL resource is picked by the opco's ordinal, preferring the
     * current account's opco.
     */
    class SupportClickListener : View.OnClickListener {
        var viewModel: UsageViewModel? = null

        override fun onClick(view: View) {
            val vModel = viewModel!!
            val accountService = vModel.accountService
            // The current account's opco is preferred, with AppConfig.flavor as the fallback. If
            // both are null, the !! throws when clicked.
            val opco = accountService.getCurrentAccount()?.getOpco() ?: AppConfig.flavor!!
            // one page per opco ordinal; ordinals 4 and 5 also depend on the first premise's state
            val stringId = when (opco.ordinal) {
                0 -> 2132018874
                1 -> 2132018877
                2 -> 2132018884
                3 -> 2132018871
                4 -> {
                    val state = accountService.getCurrentAccount()?.premises?.firstOrNull()?.address?.location?.state
                    if (state == "DE") 2132018880 else 2132018882
                }
                5 -> {
                    val state = accountService.getCurrentAccount()?.premises?.firstOrNull()?.address?.location?.state
                    if (state == "DC") 2132018888 else 2132018890
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // The resource id chosen above is resolved through the view model's resourceProvider
            // before being handed to openUrl along with the clicked view.
            UsageViewModel.openUrl(vModel.resourceProvider.getString(stringId), view)
        }
    }

    /**
     * Opens either a fixed page or a URL built from a format resource, depending on
     * AppConfig.flavor only, not the current account.
     */
    class SecureSiteClickListener : View.OnClickListener {
        var viewModel: UsageViewModel? = null

        override fun onClick(view: View) {
            val vModel = viewModel!!
            val opco = AppConfig.flavor
            val resourceProvider = vModel.resourceProvider
            val url: String
            // the opco with ordinal 2 has its own page, the others link to their secure site
            if (opco != null && opco.ordinal == 2) {
                url = resourceProvider.getString(2132018886)
            } else {
                val environments = EnvironmentConfig.environments
                val environment = ServiceEnvironment.DEV
                // The format argument is the host "secure." + opco.domain + ".com", so a domain of
                // "abc" yields "secure.abc.com".
                url = resourceProvider.getString(2132017509, "secure." + opco.domain + ".com")
            }
            UsageViewModel.openUrl(url, view)
        }
    }

    /**
     * Always opens the same resource URL, whatever the opco or account.
     */
    class HelpClickListener : View.OnClickListener {
        var viewModel: UsageViewModel? = null

        override fun onClick(view: View) {
            val vModel = viewModel!!
            UsageViewModel.openUrl(vModel.resourceProvider.getString(2132018878), view)
        }
    }

    /**
     * Uses the same opco fallback as SupportClickListener but one resource per ordinal with no
     * premise-state split; an ordinal past 5 throws when clicked.
     */
    class ContactClickListener : View.OnClickListener {
        var viewModel: UsageViewModel? = null

        override fun onClick(view: View) {
            val vModel = viewModel!!
            val opco = vModel.accountService.getCurrentAccount()?.getOpco() ?: AppConfig.flavor!!
            val stringId = when (opco.ordinal) {
                0 -> 2132018873
                1 -> 2132018876
                2 -> 2132018885
                3 -> 2132018870
                4 -> 2132018879
                5 -> 2132018887
                else -> throw NoWhenBranchMatchedException()
            }
            UsageViewModel.openUrl(vModel.resourceProvider.getString(stringId), view)
        }
    }

    /**
     * The !! only asserts a view model has been bound; the action itself does not use it and
     * starts AlertPreferencesActivity from the clicked view's context.
     */
    class AlertsClickListener : View.OnClickListener {
        var viewModel: UsageViewModel? = null

        override fun onClick(view: View) {
            viewModel!!
            view.getContext().startActivity(Intent(view.getContext(), AlertPreferencesActivity::class.java))
        }
    }

    /**
     * Chooses an action from the account status, uppercased with Locale.ROOT so the match ignores
     * case and does not vary with the device locale.
     */
    class PeakRewardsClickListener : View.OnClickListener {
        var viewModel: UsageViewModel? = null

        override fun onClick(view: View) {
            val vModel = viewModel!!
            val status = vModel.getAccountDetails()?.getStatus()?.uppercase(Locale.ROOT)
            if (status == "ACTIVE") {
                view.getContext().startActivity(Intent(view.getContext(), PeakRewardsActivity::class.java))
                return
            }
            // Any status other than these two, including null, makes the click do nothing.
            if (status == "ECOBEE WIFI") {
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity, which is why the store fallback follows.
                var launchIntentForPackage = view.getContext().getPackageManager()
                    .getLaunchIntentForPackage("com.ecobee.athenamobile")
                if (launchIntentForPackage == null) {
                    // app not installed: open its store page instead
                    launchIntentForPackage = Intent("android.intent.action.VIEW")
                    launchIntentForPackage.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ecobee.athenamobile"))
                    // Restricting the VIEW intent to the store package makes it open there rather
                    // than in a browser.
                    launchIntentForPackage.setPackage("com.android.vending")
                }
                view.getContext().startActivity(launchIntentForPackage)
            }
        }
    }

    /**
     * Unlike the other opco lookups, the flavor fallback has no !!, so a null opco reaches the
     * else branch instead of throwing.
     */
    class OutageClickListener : View.OnClickListener {
        var viewModel: UsageViewModel? = null

        override fun onClick(view: View) {
            val vModel = viewModel!!
            val opco = vModel.accountService.getCurrentAccount()?.getOpco() ?: AppConfig.flavor
            // Only ordinals 3, 4 and 5 have their own resource; any other ordinal or null uses the
            // shared default.
            val stringId = when (opco?.ordinal) {
                3 -> 2132018872
                4 -> 2132018881
                5 -> 2132018889
                else -> 2132018194
            }
            UsageViewModel.openUrl(vModel.resourceProvider.getString(stringId), view)
        }
    }

    /**
     * Builds the URL by appending the current account's number to a prefix resource.
     */
    class AppVersionClickListener : View.OnClickListener {
        var viewModel: UsageViewModel? = null

        override fun onClick(view: View) {
            val vModel = viewModel!!
            val prefix = vModel.resourceProvider.getString(2132018345)
            val account = vModel.accountService.getCurrentAccount()
            UsageViewModel.openUrl(prefix + account?.accountNumber, view)
        }
    }

    /**
     * The activity is named by a class-name string, so renaming or moving that class breaks this
     * click at run time, not at compile time.
     */
    class ThermostatClickListener : View.OnClickListener {
        var viewModel: UsageViewModel? = null

        override fun onClick(view: View) {
            viewModel!!
            view.getContext().startActivity(Intent().setClassName(view.getContext(), "com.draratix.mobile.ui.usage.thermostat.ThermostatActivity"))
        }
    }

    /**
     * LOCAL_FIELD_VIEW_MODEL must equal the id passed to updateRegistration in setVariable, or
     * onFieldChange will ignore the view model's changes.
     */
    companion object {
        private val LOCAL_FIELD_VIEW_MODEL = 0
    }
}
