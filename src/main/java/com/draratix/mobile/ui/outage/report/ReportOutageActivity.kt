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
import app.ui.binding.StatusPanelBindingBase
import app.billing.autopay.ResponseHandler2
import app.billing.autopay.ResponseHandler4
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.google.android.material.textfield.TextInputEditText
import app.feature.AppUtils
import app.installation.LoadingDialog
import model.ContactInfo
import model.OutageStatus
import app.ui.callbacks.ReportFocusListener
import app.ui.callbacks.ReportOutagePresenter
import app.ui.callbacks.ScrollTouchListener
import app.ui.callbacks.StateHolder
import app.ui.callbacks.TaskAction

class ReportOutageActivity : BaseActivity<ListenableViewModel>() {
    lateinit var contactEditText: TextInputEditText
    lateinit var footerTextView: TextView

    lateinit var unusualTextView: TextInputEditText

    lateinit var rootBinding: EnergyWiseRewardsBinding

    lateinit var fullScreenLoader: LoadingDialog

    /**
     * The callback is created once, so the instance removed in onDestroy is the one registered in
     * onCreate.
     */
    val connectivityCallback = lazy(TaskAction(0, this))

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so the views inflated below use it. A
        // missing extra means the normal theme.
        val isStormMode = intent.getBooleanExtra("isStormMode", false)
        if (isStormMode) {
            setTheme(R.style.Theme_Energy_Stormmode_ReportOutage)
        }

        super.onCreate(savedInstanceState)

        val binding = EnergyWiseRewardsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Inflated straight into the root binding's container, which is why it is not added by
        // hand.
        val presenterBinding = StatusPanelBindingBase.inflate(layoutInflater, binding.container, true)
        presenterBinding.presenter = viewModel as ReportOutagePresenter
        contactEditText = presenterBinding.contactEditText
        unusualTextView = presenterBinding.unusualTextView
        footerTextView = presenterBinding.footerTextView

        rootBinding = binding

        // Restricted reports come from the unauthenticated extra, so they are logged under a
        // separate screen name.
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
        wa.a_2.b(footerTextView).a = ResponseHandler2(2, this)
        W9.D_2.I(footerTextView.text)

        unusualTextView.setOnTouchListener(ScrollTouchListener())

        (viewModel as ReportOutagePresenter).addOnPropertyChangedCallback(
            connectivityCallback.value as Observable.OnPropertyChangedCallback,
        )
    }

    /**
     * Unregister before the activity is torn down so the presenter keeps no reference to it.
     */
    override fun onDestroy() {
        (viewModel as ReportOutagePresenter).removeOnPropertyChangedCallback(
            connectivityCallback.value as Observable.OnPropertyChangedCallback,
        )
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, since the fields may have changed while the activity was
        // paused.
        rootBinding.submitButton.setEnabled((viewModel as ReportOutagePresenter).canSubmit())
    }

    // Submit the outage report
    override fun onStickyCTAClick(v: View) {
        AppUtils.sendScreenView(
            if ((viewModel as ReportOutagePresenter).isRestricted) "ReportAnOutageUnAuthSubmit" else "ReportOutageAuthSubmit",
        )
        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.reportOutageSubmit)

        // The loader is shown before the request starts so the user cannot act during submission.
        fullScreenLoader.show()
        (viewModel as ReportOutagePresenter).submit(ResponseHandler4(1, this))
    }

    override fun createViewModel(): ReportOutagePresenter {
        // fetch the outage status from extras. It must be provided!
        val outageState = intent.getSerializableExtra("com.draratix.mobile.outagestatus") as OutageStatus
        // A missing flag means the authenticated flow.
        val unauthenticated = intent.getBooleanExtra("REPORT_OUTAGE_UNAUTHENTICATED", false)

        return ReportOutagePresenter().apply {
            contact =
                ContactInfo().apply {
                    outageMode = ContactInfo.OutageMode.AllOut
                }
            isVerified = false
            settings = DraratixMobileApplication.getServiceFactory().getSessionHolder()
            strings = DraratixMobileApplication.getServiceFactory().getStrings()
            session = DraratixMobileApplication.getServiceFactory().getAccountService()
            accessibilityManager =
                DraratixMobileApplication.getInstance().getSystemService("accessibility") as AccessibilityManager
            isRestricted = unauthenticated
            // Only unauthenticated reports take the account number and postal code from the outage
            // status.
            if (unauthenticated) {
                contact.accountNumber = outageState.accountNumber
                contact.postalCode = outageState.postalCode
            }

            contact.serviceAddress = outageState.serviceAddress
            contact.premiseId = outageState.premiseId
            config = outageState

            // Refresh the bound fields that depend on the outage status
            notifyPropertyChanged(589)
            notifyPropertyChanged(922)

            // If this is an eligible scenario
            if (checkIfEligible()) {
                // Set before the verification check starts, so the blocked state is in place while
                // it runs.
                isBlocked = true
                val cb = StateHolder(0, this)

                val sessionConfig = getSessionConfig()

                var phoneNumber = config.phoneNumber

                // The session's phone number is used only when the outage status has none and a
                // session config exists. Otherwise a null number is passed on.
                if (phoneNumber == null && sessionConfig != null) {
                    // default to the logged in user's phone number if authenticated
                    phoneNumber = session.getCurrentUser().getPhoneNumber()
                }

                // Check the verification state for the phone number
                if (unauthenticated) {
                    settings.checkUnauthenticatedVerification(config.accountNumber, phoneNumber, cb)
                } else {
                    settings.checkVerification(config.accountNumber, phoneNumber, cb)
                }
            }
        }
    }
}
