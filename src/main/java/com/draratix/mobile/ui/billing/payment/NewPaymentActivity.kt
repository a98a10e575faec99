/*
 * Runs a screen for making a new payment or changing a scheduled one, with a PaymentPresenter as
 * its view model. createViewModel fills the presenter with services, the account balance, a
 * payment reason, a starting amount and date, and an initialPayment baseline. onCreate binds the
 * layout and registers a property callback that re-runs validation and sets whether the submit
 * button is enabled. Wallet choices come back through the sheet callbacks and onActivityResult.
 * submitPayment sends the payment and opens a confirmation screen, and that screen's OK result
 * finishes this one with a result string.
 */
package com.draratix.mobile.ui.billing.payment

import app.ui2.ListenableViewModel
import app.billing.autopay.ClickDispatcher
import app.billing.autopay.ClickActionListener
import app.billing.autopay.ClickActionListener2
import app.billing.autopay.ClickHandler
import app.billing.autopay.ClickHandler2

import app.ui.handlers.ActionClickListener
import app.ui.handlers.DispatchClickListener
import app.ui.handlers.NavigationClickListener
import app.feature.AppUtils

import app.navigation.Navigator

import app.payment.PaymentPresenter

import app.billing.wallet.WalletSheetDialogFragment
import app.billing.wallet.WalletSurchargeWarningSheet

import app.ui.binding.FormScreenBinding

import app.dashboard.ui.OptionsSheetDialogFragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView

import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.ui.billing.wallet.IFrameActivity
import com.draratix.mobile.ui.common.control.AnimatedImageView

import app.feature.FeatureFlags
import app.feature.AnalyticsLogger
import app.feature.AnalyticsEvent
import app.feature.AnalyticsAction
import android.telephony.PhoneNumberFormattingTextWatcher as InputTextWatcher
import app.feature.ScreenType

import app.navigation.Navigator as ScreenTracker

import app.di.AppConfig

import app.settings.Opco

import app.installation.LoadingDialog

import app.util.combine.DateFormats

import android.util.Patterns

import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

import model.WalletItem
import model.BillHistoryItem
import model.PaymentType
import app.model.ScheduledPayment
import app.model.PaymentEntry

import app.ui2.BaseActivity

/**
 * Every use of viewModel casts it to PaymentPresenter, so the view model created by
 * createViewModel must stay that type.
 */
class NewPaymentActivity : BaseActivity<ListenableViewModel>(), WalletSheetDialogFragment.WalletSheetCallback, WalletSurchargeWarningSheet.WalletSurchargeWarningCallback, OptionsSheetDialogFragment.Callback {
	/**
	 * lateinit and assigned in onCreate from the binding, so updatePaymentState throws if it is
	 * called before onCreate has bound the views.
	 */
	lateinit var paymentLoading: AnimatedImageView
	lateinit var paymentCheck: AnimatedImageView
	/**
	 * Holds the exact callback instance so that onDestroy can remove the same object from the
	 * presenter.
	 */
	var layoutListener: androidx.databinding.Observable.OnPropertyChangedCallback? = null
	var walletFrame: FrameLayout? = null
	var submitButton: Button? = null
	/**
	 * Holds a LoadingDialog created in onCreate.
	 */
	var analytics: LoadingDialog? = null
	var logoImage: ImageView? = null
	/**
	 * Set by showSaveWalletSheet and read later by onItemSelected(Int), so the bank or card choice
	 * carries from the sheet to the IFrameActivity extra and to the request code, 815 or 816.
	 */
	var isBankPayment = true
	/**
	 * True when the intent carries argBillingHistoryItem; it selects the payment load, the title
	 * and the result string sent back in onActivityResult.
	 */
	var isEditMode = false
	/**
	 * Set to true by onConfirm and back to false by onCancel2.
	 */
	var isSheetShowing = false
	// Stop-gap for the merged ValueSupplier(3) (dispatch): the screen's blocking progress dialog.
	val lazyDependency = lazy { Dialog(this, android.R.style.Theme_Panel).apply { setCancelable(false) } }
	// Stop-gap for the date set listener that no file holds (ClickActionListener(4) passes it to the picker): the day picked is the payment's.
	@JvmField val saveWalletListener = android.app.DatePickerDialog.OnDateSetListener { _, year, month, day -> (viewModel as PaymentPresenter?)?.onDateSet(year, month, day) }
	
	/**
	 * defaultState 0 falls into updatePaymentState's else branch, which leaves the views
	 * unchanged.
	 */
	companion object {
		const val defaultState = 0
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		if (intent.getBooleanExtra("isStormMode", false)) {
			// The theme is applied before super.onCreate and setContentView so that the inflated
			// views pick it up.
			setTheme(2132082715)
		}
		super.onCreate(savedInstanceState)
		val binding = androidx.databinding.DataBindingUtil.setContentView<FormScreenBinding>(this, 2131558459)
		binding.setViewModel(viewModel as PaymentPresenter?)
		binding.iconView.setOnClickListener(NavigationClickListener(7, this))
		binding.endIcon.setOnClickListener(app.billing.autopay.NavigationClickListener(7, this))
		binding.subtitleText.setOnClickListener(ClickDispatcher(4, this))
		binding.descriptionText.setOnClickListener(ClickHandler(5, this))
		binding.startIcon.setOnClickListener(ClickActionListener(4, this))
		binding.captionText.setOnClickListener(ClickHandler2(5, this))
		binding.errorText.setOnClickListener(ClickActionListener2(5, this))
		binding.submitButton.setOnClickListener(ActionClickListener(3, this))
		binding.hintText.setOnClickListener(DispatchClickListener(3, this))
		// The alias is PhoneNumberFormattingTextWatcher, so this field formats its text as a phone
		// number while the user types.
		binding.passwordInput.addTextChangedListener(InputTextWatcher())
		binding.toolbar.setNavigationIcon(2131231333)

		// These views are stored so that updatePaymentState and the validation callback can reach
		// them after the binding goes out of scope.
		analytics = LoadingDialog(this)
		submitButton = binding.submitButton
		paymentLoading = binding.rightAnimation
		paymentCheck = binding.leftAnimation
		walletFrame = binding.progressContainer
		logoImage = binding.checkIcon
		setupToolbar()

		supportActionBar?.setHomeActionContentDescription("Close")

		// Re-evaluates whether the submit button may be enabled when property 922 changes
		val callback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
			override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
				// Only property 922 starts a full revalidation, and all other property ids are
				// ignored.
				if (propertyId == 922) {
					val button = submitButton
					if (button != null) {
						// The !! throws if the view model is missing when the callback fires.
						val paymentPresenter = viewModel!! as PaymentPresenter
						val emailEmpty = TextUtils.isEmpty(paymentPresenter.email)
						val resourceProvider = paymentPresenter.resourceProvider
						var valid = false
						val email = paymentPresenter.email
						if (!emailEmpty && (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
							val error = resourceProvider.getString(2132019287)
							paymentPresenter.emailError = error
							// On each pass, both the email check and the phone check add one entry
							// to errorMessages, either the error text or null.
							paymentPresenter.errorMessages.add(error)
						} else {
							paymentPresenter.emailError = null
							paymentPresenter.errorMessages.add(null)
						}
						// These notifications do not re-enter this callback, because only id 922
						// is handled.
						paymentPresenter.notifyPropertyChanged(310)
						paymentPresenter.notifyPropertyChanged(719)
						// Separators are stripped before the length check. For example, "(555)
						// 12-3" becomes "555123", which has 6 characters, fewer than 10, so it is
						// an error. An empty number passes.
						if (!TextUtils.isEmpty(paymentPresenter.phoneNumber) && PhoneNumberUtils.stripSeparators(paymentPresenter.phoneNumber).length < 10) {
							val error = resourceProvider.getString(2132018217)
							paymentPresenter.phoneNumberError = error
							paymentPresenter.errorMessages.add(error)
						} else {
							paymentPresenter.phoneNumberError = null
							paymentPresenter.errorMessages.add(null)
						}
						paymentPresenter.notifyPropertyChanged(310)
						paymentPresenter.notifyPropertyChanged(723)
						// These calls run before the checks below read amountError and dateError.
						paymentPresenter.validateAmount()
						paymentPresenter.validateDate()
						val selected = paymentPresenter.selectedWalletItem
						// The button needs a selected method that has not expired, no amount,
						// email, phone or date error, and, on a past-due account, skipAmountCheck
						// set.
						if (selected != null && !selected.isExpired && paymentPresenter.amountError == null &&
								(!paymentPresenter.isPastDue() || paymentPresenter.skipAmountCheck) &&
								paymentPresenter.emailError == null && paymentPresenter.phoneNumberError == null &&
								paymentPresenter.dateError == null) {
							val opco = AppConfig.flavor
							// The amount must be above zero unless the flavor is one of the two
							// Opco values listed or skipAmountCheck is set. For example, an amount
							// of 0.0 on any other flavor leaves the button disabled.
							if (opco == Opco.COMED || opco == Opco.PECO || paymentPresenter.skipAmountCheck || !(paymentPresenter.paymentAmount() <= 0.0)) {
								// For a scheduled payment, the button is enabled when the method
								// token, the amount compared as a Float, or the calendar day
								// differs from the baseline. For example, keeping the same token
								// and 50.00 but moving the date from the 10th to the 12th enables
								// it.
								if (paymentPresenter.isScheduledPayment()) {
									// An existing payment may only be submitted when something was changed
									val amount = paymentPresenter.enteredPayment.amount.toFloat()
									if (paymentPresenter.originalWalletItem?.token == selected.token) {
										val initialPayment = paymentPresenter.initialPayment
										if (amount == initialPayment.amount.toFloat()) {
											// If the baseline has no date and the token and amount
											// are unchanged, valid stays false.
											if (initialPayment.date != null) {
												val entered = Calendar.getInstance()
												entered.time = paymentPresenter.enteredPayment.date
												val original = Calendar.getInstance()
												original.time = initialPayment.date
												// Only year, month and day of year are compared, so
												// a change in time of day alone does not count as an
												// edit.
												if (entered.get(Calendar.YEAR) != original.get(Calendar.YEAR)
														|| entered.get(Calendar.MONTH) != original.get(Calendar.MONTH)
														|| entered.get(Calendar.DAY_OF_YEAR) != original.get(Calendar.DAY_OF_YEAR)) {
													valid = true
												}
											}
										} else {
											valid = true
										}
									} else {
										valid = true
									}
								} else if (!paymentPresenter.mPortingNumberLoading && !paymentPresenter.isPaymentSubmitted &&
										paymentPresenter.isDateSelected && paymentPresenter.isInputValid) {
									valid = true
								}
							}
						}
						// valid starts as false on every pass, so any failed check disables the
						// button.
						button.isEnabled = valid
					}
				}
			}
		}
		// Stored here so onDestroy can remove this same instance.
		layoutListener = callback
		(viewModel as PaymentPresenter?)?.addCallback(callback)

		// isEditMode is set in createViewModel from the argBillingHistoryItem extra.
		if (isEditMode) {
			val item = intent.getParcelableExtra<BillHistoryItem>("argBillingHistoryItem")
			(viewModel as PaymentPresenter?)?.loadPayment(item)
		} else {
			AnalyticsLogger.logSimpleEvent(AnalyticsEvent.makePaymentStart)
		}
		(viewModel as PaymentPresenter?)?.run {
			mPortingNumberLoading = false
			notifyPropertyChanged(480)
			notifyPropertyChanged(922)
		}

		(viewModel as PaymentPresenter?)?.let {
			// The wallet is fetched only when the list is null or empty and no load is already
			// running. Setting the flag first keeps a second fetch from starting, and
			// onWalletLoaded clears it.
			if(it.walletItems == null || it.walletItems?.size == 0) {
				if (!it.mPortingNumberLoading) {
					it.mPortingNumberLoading = true
					it.notifyPropertyChanged(480)
					it.notifyPropertyChanged(922)
					it.walletService.refresh { result -> onWalletLoaded(it, result) }
				}
			}
		}

		// Runs after isEditMode is known, so an edit gets its own title.
		title = if (isEditMode) getString(2132018561) else getString(2132019178)
	}
	
	override fun onDestroy() {
		(viewModel as PaymentPresenter?)?.removeCallback(layoutListener)
		super.onDestroy()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// A tap on the home button logs a cancel event and then falls through to the default
		// handling.
		if (item.itemId == android.R.id.home) AnalyticsLogger.logEvent(AnalyticsAction, AnalyticsAction.Type.cancel)
		return super.onOptionsItemSelected(item)
	}

	override fun onResume() {
		super.onResume()
		ScreenTracker.trackScreen(this@NewPaymentActivity, ScreenType.PaymentView)
	}

	override fun onItemSelected(position: Int, item: WalletItem?) {
		// Position 0 selects the given existing item, and a null item does nothing. Position 1
		// opens the add sheet for a bank account and position 2 the one for a card.
		when (position) {
			0 -> {
				item?.let {
					// The surcharge warning appears only when the surcharge percent flag is
					// non-empty, the product code is 14 and the account has a surcharge. The item
					// is selected either way.
					if (FeatureFlags.paymentusSurchargePercent.isNotEmpty() && it.productCode == 14)
						(viewModel as PaymentPresenter?)?.accountDetails?.let {
							if (it.isSurchargeApplicable) showSurchargeWarning()
						}
					(viewModel as PaymentPresenter?)?.selectWalletItem(it)
				}
				return
			}
			1 -> {
				showSaveWalletSheet(true)
				return
			}
			2 -> {
				showSaveWalletSheet(false)
				return
			}
		}
	}
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// -1 is Activity.RESULT_OK. Request 812 returns a chosen wallet item, 815 and 816 come
		// from the IFrameActivity started for a bank or a card, and 814 comes from the
		// confirmation screen opened by submitPayment.
		if (requestCode == 812 && resultCode == -1) {
			val selectedItem: WalletItem? = data?.getParcelableExtra("RESULT_WALLET_ITEM")
			(viewModel as PaymentPresenter?)?.selectWalletItem(selectedItem)
		}
		if ((requestCode == 815 || requestCode == 816) && resultCode == -1) {
			if (data?.hasExtra("new_wallet_item") == true) {
				val item = data.getParcelableExtra<WalletItem>("new_wallet_item")
				// Only non-temporary items are added to the wallet list and announced. A temporary
				// item is still selected below but not stored.
				if(item != null && !item.isTemporary) {
					// paymentCategory 1 is reported as an eCheck event, and any other category as
					// a card event.
					if (item.paymentCategory == 1) {
						AppUtils.sendDimensionEvent("EcheckAddNewWallet", 6, if(item.isDefault) "enabled" else "disabled")
						showMessage(getString(2132019586))
					} else {
						AppUtils.sendDimensionEvent("CardAddNewWallet", 6, if(item.isDefault) "enabled" else "disabled")
						showMessage(getString(2132019589))
					}
					with(viewModel as PaymentPresenter?) {
						this?.walletItems?.add(item)
					}
				}
				(viewModel as PaymentPresenter?)?.selectWalletItem(item)
			}
		}
		if (requestCode == 814 && resultCode == -1) {
			// Precedence is autopay enrollment first, then an edit, and otherwise a new payment.
			if (data?.getBooleanExtra("autopay_enrolled", false) == true) {
				finishWithResult("resultEnrollAutoPay")
			} else if (isEditMode) {
				finishWithResult("resultPaymentModified")
			} else
				finishWithResult("resultPaymentMade")
		}
	}

	/** The save-to-wallet sheet closed without a choice: the payment goes on without saving the method. */
	override fun onSheetCancelled() {}

	override fun onSheetDismissed() {
		// Closing the sheet with nothing selected reopens the wallet sheet, so the user is sent
		// back to choosing a method.
		if((viewModel as PaymentPresenter?)?.selectedWalletItem == null) {
			showWalletSheet()
		}
	}

	override fun createViewModel(): PaymentPresenter {
		// This flag is set here, before onCreate's body reads it.
		isEditMode = intent.hasExtra("argBillingHistoryItem") //if we have a billing history item, we're in edit mode
		val accountService = DraratixMobileApplication.getServiceFactory().accountService()
		val resourceProvider = DraratixMobileApplication.getServiceFactory().resourceProvider()
		val walletService = DraratixMobileApplication.getServiceFactory().walletRepository
		val paymentService = DraratixMobileApplication.getServiceFactory().paymentService()
		val apiService = DraratixMobileApplication.getServiceFactory().apiService()
		val paymentPresenter = PaymentPresenter()
		paymentPresenter.skipAmountCheck = false
		paymentPresenter.walletItems = ArrayList()
		paymentPresenter.isProcessing = false
		paymentPresenter.isPaymentSubmitted = false
		paymentPresenter.isInputValid = true
		paymentPresenter.mPortingNumberLoading = false
		paymentPresenter.paymentReason = PaymentPresenter.PaymentReason.NONE
		paymentPresenter.accountService = accountService
		paymentPresenter.resourceProvider = resourceProvider
		paymentPresenter.walletService = walletService
		paymentPresenter.paymentService = paymentService
		paymentPresenter.apiService = apiService
		paymentPresenter.errorMessages = ArrayList()
		// Both !! operators throw if there is no current account or it has no details.
		paymentPresenter.accountDetails = accountService.currentAccount()!!.details!!
		paymentPresenter.notifyPropertyChanged(225)
		paymentPresenter.notifyPropertyChanged(451)
		paymentPresenter.notifyPropertyChanged(922)
		// initialPayment is the baseline that the validation callback compares against to decide
		// whether a scheduled payment was changed.
		val initialPayment = ScheduledPayment()
		paymentPresenter.initialPayment = initialPayment
		initialPayment.accountNumber = paymentPresenter.accountDetails.accountNumber
		initialPayment.customerId = apiService.customerId
		paymentPresenter.pendingPayment = PaymentEntry()
		paymentPresenter.balance = paymentPresenter.accountDetails.balance

		// Determines why a payment is due and whether the amount should start at zero
		var useZeroAmount = false
		// The reason is chosen in the order restore, shutoff, agreement, past due. Each needs an
		// amount above zero that differs from totalDue, and restore also needs the service to be
		// disconnected. For example, with totalDue 120 and shutoff 80, the reason is
		// AVOID_SHUTOFF. If none applies, the reason stays NONE and the amount is not zeroed.
		run {
			if (!paymentPresenter.isScheduledPayment()) {
				val details = paymentPresenter.accountDetails
				val balance = details.balance
				val totalDue = balance.totalDue
				val restoreAmount = balance.restoreAmount
				if (restoreAmount > 0.0 && details.isServiceDisconnected && restoreAmount != totalDue) {
					paymentPresenter.paymentReason = PaymentPresenter.PaymentReason.RESTORE_SERVICE
				} else {
					val shutoffAmount = balance.shutoffAmount
					if (shutoffAmount > 0.0 && shutoffAmount != totalDue) {
						paymentPresenter.paymentReason = PaymentPresenter.PaymentReason.AVOID_SHUTOFF
					} else {
						val agreementAmount = balance.agreementAmount
						if (agreementAmount > 0.0 && agreementAmount != totalDue) {
							paymentPresenter.paymentReason = PaymentPresenter.PaymentReason.CATCH_UP_ON_AGREEMENT
						} else {
							val pastDueAmount = balance.pastDueAmount
							if (!(pastDueAmount > 0.0) || pastDueAmount == totalDue) {
								useZeroAmount = false
								return@run
							}
							paymentPresenter.paymentReason = PaymentPresenter.PaymentReason.PAST_DUE
						}
					}
				}
				// If totalDue itself is not an allowed amount, the payment never starts at zero.
				if (paymentPresenter.isAmountAllowed(totalDue)) {
					val currentBalance = paymentPresenter.accountDetails.balance
					val pastDue = currentBalance.pastDueAmount
					if (pastDue > 0.0 && paymentPresenter.isAmountAllowed(pastDue)) {
						// Ordinal 1 zeroes the amount outright. Ordinals 2, 3 and 4 need their own
						// amount (agreement, shutoff or restore) to differ from past due, and past
						// due to differ from total. For example, ordinal 2 with agreement 30, past
						// due 50 and total 120 starts at zero.
						when (paymentPresenter.paymentReason.ordinal) {
							1 -> {
								useZeroAmount = true
								return@run
							}
							2 -> if (currentBalance.agreementAmount != currentBalance.pastDueAmount && currentBalance.pastDueAmount != currentBalance.totalDue) {
								useZeroAmount = true
								return@run
							}
							3 -> if (currentBalance.shutoffAmount != currentBalance.pastDueAmount && currentBalance.pastDueAmount != currentBalance.totalDue) {
								useZeroAmount = true
								return@run
							}
							4 -> if (currentBalance.restoreAmount != currentBalance.pastDueAmount && currentBalance.pastDueAmount != currentBalance.totalDue) {
								useZeroAmount = true
								return@run
							}
						}
					}
					// Otherwise, for ordinals 2 to 4, the amount starts at zero only if the
					// reason's own amount is allowed. Any other ordinal keeps the default amount.
					val ordinal = paymentPresenter.paymentReason.ordinal
					val reasonAmountAllowed = if (ordinal != 2 && ordinal != 3 && ordinal != 4) {
						false
					} else {
						val reasonOrdinal = paymentPresenter.paymentReason.ordinal
						paymentPresenter.isAmountAllowed(
							if (reasonOrdinal == 2) paymentPresenter.accountDetails.balance.agreementAmount
							else if (reasonOrdinal == 3) paymentPresenter.accountDetails.balance.shutoffAmount
							else if (reasonOrdinal == 4) paymentPresenter.accountDetails.balance.restoreAmount
							else 0.0
						)
					}
					useZeroAmount = reasonAmountAllowed
				} else {
					useZeroAmount = false
				}
			}
		}
		if (useZeroAmount) {
			// Formats zero as US currency, which gives "$0.00". In this branch
			// initialPayment.amount keeps the value ScheduledPayment starts with.
			paymentPresenter.amountText = NumberFormat.getCurrencyInstance(Locale.US).format(0L)
			paymentPresenter.setAmount(paymentPresenter.defaultAmount())
			paymentPresenter.notifyPropertyChanged(625)
			paymentPresenter.notifyPropertyChanged(922)
		} else {
			val totalDue = paymentPresenter.accountDetails.balance.totalDue
			paymentPresenter.setAmount(paymentPresenter.defaultAmount())
			paymentPresenter.setSuggestedAmount(paymentPresenter.defaultAmount())
			// A credit balance is clamped to zero. For example, a totalDue of -15.0 gives a
			// baseline amount of 0.0.
			initialPayment.amount = Math.max(totalDue, 0.0)
		}
		// A new payment starts on the date from DateFormats.newCalendar, and that date is stored
		// both as the payment date and as the baseline.
		if (!paymentPresenter.isScheduledPayment()) {
			val calendar = DateFormats.newCalendar()
			if (paymentPresenter.isScheduledPayment()) {
				calendar.add(Calendar.DATE, 1)
			}
			val date = calendar.time
			paymentPresenter.paymentDate = date
			initialPayment.date = date
		}
		return paymentPresenter
	}

	fun showWalletSheet() {
		val bundle = Bundle()
		// A missing presenter or list gives the sheet an empty list. The values go through the
		// bundle and are read back as the fragment's constructor arguments.
		bundle.putParcelableArrayList("KEY_LIST", ArrayList(with(viewModel as PaymentPresenter?) { this?.walletItems?.toList() ?: emptyList<WalletItem>() }))
		bundle.putParcelable("KEY_SELECTED_ITEM", (viewModel as PaymentPresenter?)?.selectedWalletItem)
		if ((viewModel!! as PaymentPresenter).accountDetails.isShutoffPrevented)
			// When the flag is not put, the read below falls back to 0.
			bundle.putByte("KEY_FLAGS", 1.toByte())
		val frag = WalletSheetDialogFragment(
			bundle.getParcelableArrayList<WalletItem>("KEY_LIST") ?: ArrayList(),
			bundle.getParcelable("KEY_SELECTED_ITEM"),
			bundle.getByte("KEY_FLAGS", 0.toByte())
		)
		frag.callback = null
		frag.show(supportFragmentManager, "wallet_sheet")
		AnalyticsLogger.logEvent(AnalyticsAction, AnalyticsAction.Type.switch_payment_method)
	}

	fun showSaveWalletSheet(isBank: Boolean) {
		isBankPayment = isBank
		val options = ArrayList<OptionsSheetDialogFragment.OptionSheetItem>()
		// The option ids 817 and 818 come back to onItemSelected(Int), where 817 means save to
		// wallet.
		options.add(OptionsSheetDialogFragment.OptionSheetItem(817, getString(2132017369), -1))
		options.add(OptionsSheetDialogFragment.OptionSheetItem(818, getString(2132017368), -1))
		val bundle = Bundle()
		bundle.putString("KEY_TITLE", getString(if (isBankPayment) 2132017370 else 2132017371))
		bundle.putParcelableArrayList("KEY_LIST", options)
		val frag = OptionsSheetDialogFragment().apply { arguments = bundle }
		frag.show(supportFragmentManager, "save_wallet_sheet")
		// The screen view name is "AddBankNewWallet" or "AddCardNewWallet".
		AppUtils.sendScreenView("Add${(if(isBankPayment) "Bank" else "Card")}NewWallet")
	}

	/**
	 * position is the chosen option id, 817 or 818, not a list index.
	 */
	override fun onItemSelected(position: Int) {
		val frameIntent = Intent(this, IFrameActivity::class.java).apply {
			putExtra("customer_id", (viewModel as PaymentPresenter?)?.apiService?.customerId)
			putExtra("save_to_wallet", position == 817)
			// This is true only when the list exists and is empty, and false when the presenter or
			// the list is null.
			putExtra("empty_wallet", with(viewModel as PaymentPresenter?) { this?.walletItems?.run { size == 0 } ?: false })
			putExtra("isStormMode", intent.getBooleanExtra("isStormMode", false))
			putExtra("payment_type", if(isBankPayment) PaymentType.TYPE_BANK.value else PaymentType.TYPE_CARD.value)
		}
		startActivityForResult(frameIntent, if (isBankPayment) 815 else 816)
	}

	fun updatePaymentState(state: Int) {
		// State 1 is processing, with the spinner shown and the button hidden while keeping its
		// space. State 2 restores the button after a failure. State 3 plays the check animation
		// after a success. Each state also posts a message through Navigator.
		when (state) {
			1 -> {
				Navigator.showMessage(applicationContext, NewPaymentActivity::class.java, getString(2132018076))
				submitButton?.visibility = View.INVISIBLE
				paymentLoading.visibility = View.VISIBLE
				paymentCheck.visibility = View.GONE
			}
			2 -> {
				Navigator.showMessage(applicationContext, NewPaymentActivity::class.java, getString(2132019113))
				submitButton?.visibility = View.VISIBLE
				paymentLoading.visibility = View.GONE
				paymentCheck.visibility = View.GONE
			}
			3 -> {
				Navigator.showMessage(applicationContext, NewPaymentActivity::class.java, getString(2132019123))
				submitButton?.visibility = View.INVISIBLE
				paymentLoading.visibility = View.GONE
				paymentCheck.visibility = View.VISIBLE
				paymentCheck.startAnimation()
			}
			else -> return
		}
	}

	/**
	 * Shows the surcharge warning sheet and logs the switch_payment_method event.
	 */
	fun showSurchargeWarning() {
		val wallet_option = Bundle()
		val frag = WalletSurchargeWarningSheet()
		frag.callback = null
		frag.show(supportFragmentManager, "surcharge_warning_sheet")
		AnalyticsLogger.logEvent(AnalyticsAction, AnalyticsAction.Type.switch_payment_method)
	}

	fun finishWithResult(message: String) {
		// Intent.putExtra returns the same Intent, so run yields the intent that carries
		// paymentResult.
		val data = Intent().run { putExtra("paymentResult", message) }
		// -1 is RESULT_OK, which the caller receives along with the paymentResult string.
		setResult(-1, data)
		finish()
	}

	override fun onCancel2() {
		// Cancelling the warning clears the chosen method and reopens the wallet sheet so another
		// one can be picked.
		isSheetShowing = false
		(viewModel as PaymentPresenter?)?.selectWalletItem(null)
		showWalletSheet()
	}

	override fun onConfirm() {
		isSheetShowing = true
	}

	fun onSurchargeWarningDismissed() {}
	/** Stop-gap for the merged ResponseDispatcher2(3) and ActivityCallback(4) (dispatch): the wallet loaded, or a failure told. */
	private fun onWalletLoaded(presenter: PaymentPresenter, result: common.Result<List<model.PaymentMethod>>) {
		// Each PaymentMethod is mapped to a WalletItem. Null data gives an empty list, so a failed
		// load still replaces the items.
		presenter.updateWalletItems((result.data ?: emptyList()).map { m -> WalletItem().apply { token = m.walletItemId; maskedNumber = m.number
			paymentCategory = m.methodType; issuerCode = m.brand; isDefault = m.isDefault; isExpired = m.isExpired; profileDescription = m.getDescription() } })
		// On failure, the error dialog shows the error message, or an empty one when there is
		// none.
		if (!result.isSuccess()) app.dashboard.ui.AlertDialogFragment.newTitledInstance(getString(2132018209), result.error?.message ?: "").show(supportFragmentManager, "error_dialog")
		// Clearing the flag and notifying 922 lets the validation callback enable the button once
		// a method exists.
		presenter.mPortingNumberLoading = false
		presenter.notifyPropertyChanged(480)
		presenter.notifyPropertyChanged(922)
	}

	/**
	 * Stop-gap for the merged ActionClickListener(3) with PaymentResponseHandler and PaymentRevealAnimator (dispatch):
	 * submits the payment entered with the confirmation contact; once the service took it, the confirmation opens (request 814).
	 */
	fun submitPayment() {
		val presenter = viewModel as PaymentPresenter
		// Without a selected method nothing happens: no state change and no dialog.
		val method = presenter.selectedWalletItem ?: return
		updatePaymentState(1)
		// The blocking dialog stays up until the service callback below dismisses it, on success
		// or on failure.
		lazyDependency.value.show()
		// The request is built from the presenter's amount and date at the moment of submit.
		val payment = app.model.Bill().apply {
			accountId = presenter.accountDetails.accountNumber
			amount = presenter.paymentAmount()
			paymentDate = presenter.paymentDate
			walletItem = app.model.WalletItem().apply { walletItemId = method.token; maskedAccountNumber = method.maskedNumber; categoryCode = method.paymentCategory }
		}
		// The phone number is sent without separators, and a null phone is passed as null.
		presenter.paymentService.submitPaymentWithEmail(payment, presenter.email, presenter.phoneNumber?.let { PhoneNumberUtils.stripSeparators(it) }) { result ->
			lazyDependency.value.dismiss()
			if (result.isSuccess()) {
				// Marking the payment as submitted keeps the validation callback from re-enabling
				// the button.
				presenter.isPaymentSubmitted = true
				updatePaymentState(3)
				androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("new-payment-updated"))
				// Category 1 is sent with payType 3, and any other category with 11. The
				// confirmation number is the result's data.
				val details = model.Bill().apply { detail.amount = payment.amount; detail.payType = if (method.paymentCategory == 1) 3 else 11; confirmationNumber = result.data
					paymentDate = payment.paymentDate; methodDescription = method.profileDescription }
				// Request 814 brings the confirmation's OK result back to onActivityResult, which
				// finishes this screen.
				startActivityForResult(Intent(this, PaymentConfirmationActivity::class.java)
					.putExtra("isStormMode", intent.getBooleanExtra("isStormMode", false)).putExtra("is_storm_mode", intent.getBooleanExtra("is_storm_mode", false))
					.putExtra("editing_payment", isEditMode).putExtra("payment_details", details).putExtra("customer_details", presenter.accountDetails)
					.putExtra("secondaryEmail", presenter.email).putExtra("secondaryNumber", presenter.phoneNumber), 814)
			} else {
				// A failure returns the button and shows a fixed error dialog. The wallet
				// selection and the entered values stay as they were.
				updatePaymentState(2)
				app.dashboard.ui.AlertDialogFragment.newTitledInstance(getString(2132017185), getString(2132017184)).show(supportFragmentManager, "error_dialog")
			}
		}
	}
}
