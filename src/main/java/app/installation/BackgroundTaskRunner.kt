/*
 * As a Runnable, it does one of three jobs chosen by kind, each on target cast to the needed type:
 * dismissing a LoadingDialog, sending page parameters from a MoveServiceCompleteFragment to
 * setCustomParameters, or processing a stored installation entry through an x8.c_2. That last job
 * reads the entry under locks, derives a new entry from its status, writes it back under the same
 * locks, notifies listeners and reports the outcome through processor.h or processor.i.
 */
package app.installation

import android.text.TextUtils
import app.move.dialogs.ActivityViewModelHolder
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceCompleteFragment
import com.google.firebase.installations.FirebaseInstallationsException
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import java.io.IOException

/**
 * Kind and target must match: a LoadingDialog for 0, a MoveServiceCompleteFragment for 1, and an
 * x8.c_2 for anything else, or the cast throws ClassCastException inside run.
 */
internal class BackgroundTaskRunner(
    private val kind: Int,
    private val target: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val loadingDialog = target as LoadingDialog
                loadingDialog.dismiss()
            }
            1 -> {
                val serviceCompleteFragment = target as MoveServiceCompleteFragment
                // With an account, only the page name and the contact phone number are sent; the
                // phone number is null when accountDetails or its contact is null.
                if (serviceCompleteFragment.viewModel.hasAccount) {
                    val accountDetails = serviceCompleteFragment.viewModel.accountDetails
                    val phoneNumber = accountDetails?.contact?.phoneNumber
                    ZalbetiaDigital.setCustomParameters(
                        x9.D_2.X(
                            Pair("PageName", "MoveService"),
                            Pair("CustomerPhoneNumber", phoneNumber)
                        )
                    )
                } else {
                    // Without an account, the customer id comes from the application services and
                    // the rest from the authentication service's account details, where any
                    // missing link gives null for that value.
                    val customerIdentifier = DraratixMobileApplication.getServices()
                        .getCustomerIdentifier()
                    val isResidential = (serviceCompleteFragment.getActivityHolder() as ActivityViewModelHolder)
                        .authenticationService.account?.details?.residential
                    val lowIncomeStatus = (serviceCompleteFragment.getActivityHolder() as ActivityViewModelHolder)
                        .authenticationService.account?.details?.lowIncomeStatus
                    val serviceType = (serviceCompleteFragment.getActivityHolder() as ActivityViewModelHolder)
                        .authenticationService.account?.details?.serviceType
                    val currentAmountDue = (serviceCompleteFragment.getActivityHolder() as ActivityViewModelHolder)
                        .authenticationService.account?.details?.billingInfo?.currentAmountDue
                    val netAmountDue = (serviceCompleteFragment.getActivityHolder() as ActivityViewModelHolder)
                        .authenticationService.account?.details?.billingInfo?.netAmountDue
                    // Only an explicit true counts as Residential, so both false and a null from a
                    // missing account give Commercial.
                    val accountType = if (isResidential == true) "Residential" else "Commercial"
                    ZalbetiaDigital.setCustomParameters(
                        x9.D_2.X(
                            Pair("PageName", "MoveService"),
                            Pair("CustomerId", customerIdentifier),
                            Pair("AccountType", accountType),
                            Pair("LowIncomeStatus", lowIncomeStatus),
                            Pair("ServiceType", serviceType),
                            Pair("CurrentAmountDue", currentAmountDue),
                            Pair("NetAmountDue", netAmountDue)
                        )
                    )
                }
            }
            else -> {
                val processor = target as x8.c_2
                // Read the stored entry while holding the cross-process lock
                val readPersistedInstallationEntryValue: z8.a_2
                // d() is called on the E3.c_2.a result in finally, so it still runs if the read
                // throws; a null result skips that call.
                synchronized(x8.c_2.m) {
                    val firebaseApp = processor.a
                    firebaseApp.a()
                    val crossProcessLock = E3.c_2.a(firebaseApp.a)
                    try {
                        readPersistedInstallationEntryValue = processor.c.c()
                    } finally {
                        crossProcessLock?.d()
                    }
                }
                val updatedEntry = try {
                    // The new entry depends on the stored status: REGISTER_ERROR and UNREGISTERED
                    // go to processor.g, and any other status goes to processor.d(...) only when
                    // processor.d.a approves it; otherwise run returns before anything is written
                    // or reported.
                    when (readPersistedInstallationEntryValue.f()) {
                        z8.c_2.a_2.REGISTER_ERROR,
                        z8.c_2.a_2.UNREGISTERED -> processor.g(
                            readPersistedInstallationEntryValue
                        )
                        else -> {
                            if (!processor.d.a(readPersistedInstallationEntryValue)) {
                                return
                            }
                            processor.d(readPersistedInstallationEntryValue)
                        }
                    }
                } catch (e: FirebaseInstallationsException) {
                    // A FirebaseInstallationsException from either call goes to processor.h and
                    // ends the run, so the stored entry is not rewritten.
                    processor.h(e)
                    return
                }
                synchronized(x8.c_2.m) {
                    val firebaseApp = processor.a
                    firebaseApp.a()
                    val crossProcessLock = E3.c_2.a(firebaseApp.a)
                    try {
                        processor.c.b(
                            updatedEntry
                        )
                    } finally {
                        crossProcessLock?.d()
                    }
                }
                // Listeners in processor.k run only when the list is non-empty and the b value
                // changed; TextUtils.equals treats two nulls as equal, so a null-to-null entry
                // notifies no one.
                synchronized(processor) {
                    if (processor.k.isNotEmpty() &&
                        !TextUtils.equals(readPersistedInstallationEntryValue.b, updatedEntry.b)
                    ) {
                        for (listener in processor.k) {
                            listener.a()
                        }
                    }
                }
                // A REGISTERED result stores its b value in processor.j under the processor's
                // monitor, the same one that guards the listener loop.
                if (updatedEntry.f() == z8.c_2.a_2.REGISTERED) {
                    val fid = updatedEntry.b
                    synchronized(processor) {
                        processor.j = fid
                    }
                }
                // The outcome is reported once: REGISTER_ERROR goes to processor.h as a new
                // exception, a c value of NOT_GENERATED or ATTEMPT_MIGRATION goes to processor.h
                // as an IOException, and every other entry goes to processor.i.
                if (updatedEntry.f() == z8.c_2.a_2.REGISTER_ERROR) {
                    processor.h(FirebaseInstallationsException())
                } else {
                    val registrationStatus = updatedEntry.c
                    if (registrationStatus == z8.c_2.a_2.NOT_GENERATED ||
                        registrationStatus == z8.c_2.a_2.ATTEMPT_MIGRATION
                    ) {
                        processor.h(
                            IOException(
                                "Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."
                            )
                        )
                    } else {
                        processor.i(updatedEntry)
                    }
                }
            }
        }
    }
}
