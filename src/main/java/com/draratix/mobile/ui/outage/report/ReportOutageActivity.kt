/*
 * Runs the report-an-outage form. createViewModel builds a ReportOutagePresenter from the intent
 * extras, and onCreate binds that presenter to the fragment_report_outage layout inside the
 * activity's root binding. An eligibility check in createViewModel can block the form until a
 * lookup callback unblocks it. A property-change callback is registered in onCreate and removed in
 * onDestroy, and it keeps the submit button's enabled state in step with canSubmit(). The sticky
 * CTA submits the report: on success the activity returns RESULT_OK and finishes, and on failure
 * it clears hasPending and shows the error message.
 */
package com.draratix.mobile.ui.outage.report

import app.ui2.ListenableViewModel
import app.feature.AnalyticsEvent
import app.feature.AnalyticsLogger
import app.feature.LimitedPhoneFormattingWatcher
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.databinding.Observable
import app.ui2.BaseActivity
import app.ui.binding.EnergyWiseRewardsBinding
import app.ui.binding.StatusPanelBinding
import androidx.databinding.DataBindingUtil
import android.text.method.LinkMovementMethod
import app.model.AccountState
import app.model.MeterPingResult
import resources.Callback
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.google.android.material.textfield.TextInputEditText
import app.feature.AppUtils
import app.installation.LoadingDialog
import model.ContactInfo
import app.ui.callbacks.ReportFocusListener
import app.ui.callbacks.ReportOutagePresenter
import app.ui.callbacks.ScrollTouchListener

class ReportOutageActivity : BaseActivity<ListenableViewModel>() {
    /**
     * Taken from the presenter binding in onCreate: the subject input holds the contact phone
     * number.
     */
    lateinit var contactEditText: TextInputEditText
    lateinit var footerTextView: TextView

    lateinit var unusualTextView: TextInputEditText

    lateinit var rootBinding: EnergyWiseRewardsBinding

    lateinit var fullScreenLoader: LoadingDialog

    /**
     * Lazy, so one callback instance is created and the very instance added in onCreate is the one
     * removed in onDestroy; a fresh object would not match on removal.
     */
    val connectivityCallback = lazy {
        // Each change of the form re-checks whether the report may be sent.
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Reads rootBinding, which is only assigned in onCreate before the callback is
                // registered.
                rootBinding.submitButton.isEnabled = (viewModel as ReportOutagePresenter).canSubmit()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be applied before super.onCreate and setContentView, so that the inflated
        // views pick up the storm-mode style.
        val isStormMode = intent.getBooleanExtra("isStormMode", false)
        if (isStormMode) {
            setTheme(R.style.Theme_Energy_Stormmode_ReportOutage)
        }

        super.onCreate(savedInstanceState)

        val binding = EnergyWiseRewardsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Inflated with attachToRoot true straight into the root binding's container, and bound to
        // the same presenter instance as viewModel.
        val presenterBinding: StatusPanelBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_report_outage, binding.container, true)
        presenterBinding.setViewModel(viewModel as ReportOutagePresenter)
        contactEditText = presenterBinding.subjectInput
        unusualTextView = presenterBinding.noteInput
        footerTextView = presenterBinding.footerLabel

        // Must be assigned before the presenter callback is registered at the end of onCreate,
        // because the callback uses rootBinding.submitButton.
        rootBinding = binding

        // isRestricted mirrors the REPORT_OUTAGE_UNAUTHENTICATED extra, so the screen name tells
        // signed-out reports apart from signed-in ones.
        AppUtils.sendScreenView(
            if ((viewModel as ReportOutagePresenter).isRestricted) "ReportAnOutageUnAuthScreenView" else "ReportOutageAuthOffer",
        )
        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.reportOutageStart)

        fullScreenLoader = LoadingDialog(this)

        val service = DraratixMobileApplication.ApplicationAccessors.getServiceFactory()
        val a11yService =
            DraratixMobileApplication.getInstance().getSystemService("accessibility") as AccessibilityManager

        setupViews()
        configureToolbar(BaseActivity.ButtonStyle.PRIMARY, getString(R.string.v4_submit_report_cta), null)
        setTitle(getString(R.string.v4_report_outage_screen_title))

        // Add a watcher to format the phone number correctly.
        contactEditText.addTextChangedListener(LimitedPhoneFormattingWatcher())

        contactEditText.onFocusChangeListener = ReportFocusListener(this)

        // Prepare to make the footer text clickable
        footerTextView.movementMethod = LinkMovementMethod.getInstance()

        unusualTextView.setOnTouchListener(ScrollTouchListener())

        (viewModel as ReportOutagePresenter).addOnPropertyChangedCallback(
            connectivityCallback.value as Observable.OnPropertyChangedCallback,
        )
    }

    /**
     * Removes the same lazy callback instance before the activity is torn down, so the presenter
     * keeps no reference to a destroyed view.
     */
    override fun onDestroy() {
        (viewModel as ReportOutagePresenter).removeOnPropertyChangedCallback(
            connectivityCallback.value as Observable.OnPropertyChangedCallback,
        )
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads canSubmit on each resume, so the button matches the presenter even if no
        // property change fired while the activity was paused.
        rootBinding.submitButton.setEnabled((viewModel as ReportOutagePresenter).canSubmit())
    }

    // Submit the outage report
    override fun onStickyCTAClick(view: View) {
        AppUtils.sendScreenView(
            if ((viewModel as ReportOutagePresenter).isRestricted) "ReportAnOutageUnAuthSubmit" else "ReportOutageAuthSubmit",
        )
        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.reportOutageSubmit)

        // The loader is shown before the request and dismissed first in the callback, whatever the
        // outcome.
        fullScreenLoader.show()
        (viewModel as ReportOutagePresenter).submit { result ->
            fullScreenLoader.dismiss()
            (viewModel as ReportOutagePresenter).notifyPropertyChanged(462)
            // Success is judged only by non-null data; a result without data counts as a failure
            // even when it carries no error.
            if (result.data != null) {
                AppUtils.sendScreenView(if ((viewModel as ReportOutagePresenter).isRestricted) "ReportAnOutageUnAuthComplete" else "ReportOutageAuthComplete")
                AnalyticsLogger.logSimpleEvent(AnalyticsEvent.reportOutageNetworkComplete)
                // RESULT_OK tells the caller the report went through.
                setResult(RESULT_OK, android.content.Intent())
                finish()
            } else {
                (viewModel as ReportOutagePresenter).hasPending = false
                showMessage(result.error?.errorMessage)
            }
        }
    }

    /**
     * The outage status extra is cast to a non-null AccountState, so starting without it throws
     * here while the presenter is being built.
     */
    override fun createViewModel(): ReportOutagePresenter {
        // fetch the outage status from extras. It must be provided!
        val outageState = intent.getSerializableExtra("com.draratix.mobile.outagestatus") as AccountState
        // Missing extra defaults to false, which selects the authenticated flow.
        val unauthenticated = intent.getBooleanExtra("REPORT_OUTAGE_UNAUTHENTICATED", false)

        return ReportOutagePresenter().apply {
            contact =
                ContactInfo().apply {
                    // AllOut is the outage mode the form starts with.
                    outageMode = ContactInfo.OutageMode.AllOut
                }
            isVerified = false
            settings = DraratixMobileApplication.getServiceFactory().sessionHolder
            strings = DraratixMobileApplication.getServiceFactory().resourceProvider
            session = DraratixMobileApplication.getServiceFactory().accountService
            accessibilityManager =
                DraratixMobileApplication.getInstance().getSystemService("accessibility") as AccessibilityManager
            isRestricted = unauthenticated
            // The account number goes into the contact only for unauthenticated reports, while the
            // masked address and premise number are always copied.
            if (unauthenticated) {
                contact.accountNumber = outageState.accountNumber
            }

            contact.serviceAddress = outageState.maskedAddress
            contact.premiseId = outageState.premiseNumber
            // Later steps read the account, premise and home phone from config rather than from
            // the contact.
            config = outageState

            // Refresh the bound fields that depend on the outage status
            notifyPropertyChanged(589)
            notifyPropertyChanged(922)

            // If this is an eligible scenario
            if (checkIfEligible()) {
                // The form stays blocked from here until the lookup callback below runs.
                isBlocked = true
                // The meter's answer ends the check; the form then asks about the breakers.
                val cb = Callback<MeterPingResult> { _ ->
                    hasContact = true
                    // The lookup result is ignored; any answer sets hasContact and unblocks the
                    // form.
                    setBlocked(false)
                }

                val sessionConfig = getSessionConfig()

                // The home number from the outage status wins; only when it is null and a session
                // config exists does the session's phone number fill in, otherwise it stays null.
                var phoneNumber = config.contactHomeNumber

                if (phoneNumber == null && sessionConfig != null) {
                    // default to the logged in user's phone number if authenticated
                    phoneNumber = sessionConfig.phoneNumber
                }

                // Check the verification state for the phone number
                contact.phoneNumber = phoneNumber
                // Unauthenticated reports look up premise info and authenticated ones look up
                // outage details, both with the same account and premise numbers and the same
                // callback.
                if (unauthenticated) {
                    settings.getPremiseInfo(config.accountNumber, config.premiseNumber, cb)
                } else {
                    settings.getOutageDetails(config.accountNumber, config.premiseNumber, cb)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
