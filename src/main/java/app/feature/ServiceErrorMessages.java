/*
 * Turns a ServiceError into user-facing text. getErrorMessage maps an error code to one string
 * resource, falling back to the server's description or a generic message; buildErrorBundle makes
 * a title and message Bundle for payment errors, fills some messages with labels taken from the
 * bill, and adds call-in details for four codes. Both are static and take their own Context.
 */
package app.feature;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import app.di.AppConfig;
import com.draratix.mobile.service.ServiceError;

import java.util.Locale;

import model.Bill;

public final class ServiceErrorMessages {
    public final Context context;

    public static String getErrorMessage(Context context, ServiceError serviceError) {
        String errCode = serviceError.getErrorCode();
        // A missing code gets the generic resource also used for NETWORK_INVALID_STATUS,
        // TC-UNKNOWN and unusable descriptions.
        if (errCode == null) {
            return context.getString(2132017166);
        }
        // The string switch matches exactly and case-sensitively; several codes share one
        // resource, such as both not-found codes.
        switch (errCode) {
            case "FN-FAIL-LOGIN":
                return context.getString(2132017158);
            case "FN-LOCKED-PWD":
                return context.getString(2132017159);
            case "FN-NOT-FOUND":
            case "FN-ACCT-NOTFOUND":
                return context.getString(2132017160);
            case "FN-PROF-EXISTS":
                return context.getString(2132017162);
            case "FN-PWD-NOMATCH":
                return context.getString(2132017164);
            case "FN-PWD-STRENGTH":
                return context.getString(2132017165);
            case "FN-INVALID-ACCOUNT-TYPE":
                return context.getString(2132017168);
            case "NETWORK_INVALID_STATUS":
                return context.getString(2132017166);
            case "LOGIN_PASSWORD_PROTECTED":
            case "FN-ACCT-PROTECTED":
            case "FN-ACCT-DISALLOW":
                return context.getString(2132017167);
            case "FN-ACCT-NOT-VERIFIED":
                return context.getString(2132017155);
            case "FN-CUSTOM-INVALID":
                return context.getString(2132017157);
            case "CUST_LOGIN_FAIL":
                return context.getString(2132017152);
            case "FN-ACCT-LOCKED":
                return context.getString(2132017154);
            case "TC-SYS-MAINTENANCE":
                return context.getString(2132019439);
            case "DUPLICATE_PAYMENT_ACCOUNT":
                return context.getString(2132017153);
            case "NETWORK_UNAVAILABLE":
                return context.getString(2132017170);
            case "TC-UNKNOWN":
                return context.getString(2132017166);
            // This and the payment codes below return the bare resource text; buildErrorBundle
            // uses some of the same resources as String.format templates with extra arguments.
            case "paymentMethodType.blocked":
                return context.getString(2132017174);
            case "accountNumber.suspended":
                return context.getString(2132017176);
            case "pmBankAccount.tooManyPerPaymentMethodType":
            case "pmCreditCardNumber.tooManyPerPaymentMethodType":
                return context.getString(2132017186);
            case "accountNumber.tooManyPerPaymentType":
                return context.getString(2132017192);
            case "tokenizedProfile.notProcessed":
                return context.getString(2132017181);
            case "xmlPayment.duplicate":
                return context.getString(2132017179);
            case "xmlPayment.declined":
                return context.getString(2132017172);
            default:
                String errDescription = serviceError.getDescription();
                // The description is shown only if it is real text: Card expired passes, while an
                // empty value, null in any case, anything containing no description provided or
                // anything starting with FN gets the generic message.
                if (!errDescription.equalsIgnoreCase("") && !errDescription.equalsIgnoreCase("null") && !errDescription.contains("no description provided") && !errDescription.startsWith("FN")) {
                    return errDescription;
                }
                return context.getString(2132017166);
        }
    }

    /**
     * bill and bill.detail must be non-null; serviceError's code and description pick the dialog
     * text.
     */
    public static Bundle buildErrorBundle(Context context, ServiceError serviceError, Bill bill) {
        Resources resources = context.getResources();
        // Only a value of exactly 1 counts as a payment plan.
        boolean isPaymentPlan = bill.detail.isPaymentPlan == 1;
        // Used only by the paymentMethodType.blocked message; errorType 5 to 8 swap it, and any
        // other value keeps this default.
        String billTypeLabel = resources.getString(2132019610);

        switch (bill.detail.errorType) {
            case 5:
                billTypeLabel = resources.getString(2132019611);
                break;
            case 6:
                billTypeLabel = resources.getString(2132019616);
                break;
            case 7:
                billTypeLabel = resources.getString(2132019613);
                break;
            case 8:
                billTypeLabel = resources.getString(2132019614);
                break;
        }

        // Used only by the xmlPayment.duplicate message; a payType other than 3, 4, 11 or 12
        // leaves it empty, so nothing is inserted.
        String billTypeName = "";
        switch(bill.detail.payType) {
            case 3:
                billTypeName = resources.getString(2132017598);
                break;
            case 4:
                billTypeName = resources.getString(2132017600);
                break;
            case 11:
                billTypeName = resources.getString(2132018260);
                break;
            case 12:
                billTypeName = resources.getString(2132018261);
                break;
        }

        // Set only by the first four cases, which also add phone details to the bundle.
        boolean isPhoneNumberRequired = false;
        String message = "";
        String title = "";

        // A missing serviceError.code is switched as an empty string, since switching on a null string throws.
        switch (serviceError.getErrorCode() == null ? "" : serviceError.getErrorCode()) {
            case "accountNumber.tooManyPerAccount":
                isPhoneNumberRequired = true;
                title = resources.getString(2132017191);
                // Locale.US keeps formatting the same on any device; the flavor object itself
                // fills the resource's placeholder.
                message = String.format(Locale.US, resources.getString(2132017190), AppConfig.flavor);
                break;
            case "accountNumber.suspended":
                isPhoneNumberRequired = true;
                title = resources.getString(2132017177);
                message = String.format(Locale.US, resources.getString(2132017176), AppConfig.flavor);
                break;
            case "paymentMethodType.blocked":
                isPhoneNumberRequired = true;
                title = resources.getString(2132017175);
                message = String.format(Locale.US, resources.getString(2132017174), billTypeLabel, AppConfig.flavor);
                break;
            case "accountNumber.tooManyPerPaymentType":
                isPhoneNumberRequired = true;
                title = resources.getString(2132017193);
                message = String.format(Locale.US, resources.getString(2132017192), AppConfig.flavor);
                break;
            case "tokenizedProfile.notProcessed":
                // These cases use fixed resource text with no arguments.
                title = resources.getString(2132017183);
                message = resources.getString(2132017181);
                break;
            case "pmCreditCardNumber.tooManyPerPaymentMethodType":
            case "pmBankAccount.tooManyPerPaymentMethodType":
                title = resources.getString(2132017187);
                message = resources.getString(2132017186);
                break;
            case "xmlPayment.duplicate":
                title = resources.getString(2132017180);
                message = String.format(Locale.US, resources.getString(2132017179), billTypeName);
                break;
            case "xmlPayment.declined":
                title = resources.getString(2132017173);
                // A payment plan gets fixed text; otherwise the bill's formatted amount is
                // inserted into the message.
                message = isPaymentPlan ? resources.getString(2132017172) : String.format(Locale.US, resources.getString(2132017178), bill.detail.formatAmount());
                break;
            default:
                title = resources.getString(2132018209);
                // Unknown codes, including a missing one, get a generic title and the server's
                // description as it comes.
                message = serviceError.getDescription();
                break;
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        // The extra keys appear only for the phone cases; buttonless reads false either way, since
        // Bundle.getBoolean defaults to false when the key is absent.
        if (isPhoneNumberRequired) {
            bundle.putBoolean("buttonless", false);
            bundle.putString("phoneNumber", resources.getString(2132018023));
            bundle.putBoolean("isPaymentus", true);
        }
        return bundle;
    }

    public ServiceErrorMessages(Context context) {
        this.context = context;
    }
}
