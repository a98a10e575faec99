package app.ui.handlers;

import app.feature.AppUtils;
import app.dashboard.ui.AlertDialogFragment;
import app.feature.ServiceErrorMessages;
import app.installation.LoadingDialog;

import com.draratix.mobile.service.ServiceError;
import com.draratix.mobile.ui.usage.peakrewards.OverrideActivity;

import app.billing.autopay.NotBuilt;

/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import model.Account;

import provider.ValueSource;

import query.Query;

import repository.Repository;

import resources.AccountService;
*/
import resources.Callback;

import common.Result;

/**
 * One class fills two roles. As a factory it loads through a Repository. As a callback, kind 0
 * sets the autopay status and any other kind finishes an override screen.
 */
/* Stop-gap: the factory role waits for ValueSource, Repository and Query (no file holds them)
public final class PaymentErrorHandler implements Callback, ValueSource.Factory {
*/
public final class PaymentErrorHandler implements Callback<Object> {
    public final int kind;
    public final Object target;
    public final Object extra;

    public PaymentErrorHandler(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /* Stop-gap: waits for ValueSource.Factory (above)
    @Override
    public Object create() {
        // Here target must be a Repository and extra a Query. Any other pairing throws
        // ClassCastException.
        return ((Repository) this.target).dao.load((Query) this.extra);
    }
    */

    @Override
    public void onResult(Result<Object> result) {
        // For kind 0, target is an AutoPayCallback and extra is the Account the request was made
        // for.
        switch (kind) {
            case 0: {
                NotBuilt.call(this.target, "AutoPayCallback"); // no file holds it
                break;
                /*
                AutoPayCallback this$0 = (AutoPayCallback) this.target;
                ServiceError errorStatus = (ServiceError) result.error;
                AccountService userAccounts = this$0.accountService;

                if (errorStatus == null) {
                    this$0.showDetails(userAccounts.getCurrentAccount().getDetails());

                } else if (errorStatus.code.equalsIgnoreCase("FN-ACCOUNT-FINALED") || errorStatus.code.equalsIgnoreCase("FN-NON-SERVICE")) {
                    this$0.setStatus(AutoPayCallback.Status.NON_SERVICE);

                } else if (errorStatus.code.equalsIgnoreCase("FN-ACCOUNT-NOPAY")) {
                    this$0.setStatus(AutoPayCallback.Status.NON_PAY);

                } else if (errorStatus.code.equalsIgnoreCase("FN-ACCOUNT-INACTIVE")) {
                    this$0.setStatus(AutoPayCallback.Status.INACTIVE);

                } else {
                    if (userAccounts.getCurrentAccount() != null) {
                        Account account = (Account) this.extra;
                        // The remaining errors apply only while the request's account is still the
                        // current one. Otherwise the result is dropped.
                        if (account.id.equals(userAccounts.getCurrentAccount().id)) {
                            if (errorStatus.code.equalsIgnoreCase("FN-ACCT-PROTECTED")) {
                                this$0.setTitle(this$0.resources.getString(2132019272));
                                this$0.setMessage(this$0.resources.getString(2132019271));
                                this$0.setDismissable(true);
                                this$0.setStatus(AutoPayCallback.Status.BLOCKED);

                            } else if (errorStatus.code.equalsIgnoreCase("FN-ACCT-DISALLOW")) {
                                this$0.setTitle(this$0.resources.getString(2132017317));
                                this$0.setMessage(this$0.resources.getString(2132017316));

                                this$0.setDismissable(true);
                                this$0.setStatus(AutoPayCallback.Status.BLOCKED);

                            } else {
                                // Unrecognised errors give a non-dismissable ERROR status, while
                                // the protected and disallowed cases stay dismissable.
                                this$0.setDismissable(false);
                                this$0.setStatus(AutoPayCallback.Status.ERROR);
                                this$0.recordStep(319);
                                account.errorMessage = ServiceErrorMessages.getErrorMessage(this$0.application.context, errorStatus);
                            }
                            // These two steps are recorded for every error that reaches the
                            // matched-account branch.
                            this$0.recordStep(124);
                            this$0.recordStep(216);
                        }
                    }
                }
                break;
                */
            }
            default: {
                // Other kinds expect an OverrideActivity target and a LoadingDialog extra.
                boolean success = result.isSuccess();
                OverrideActivity activity = (OverrideActivity) this.target;
                // The loading dialog is dismissed after both success and failure.
                if (success) {
                    AppUtils.sendScreenView("OverrideToast");
                    activity.setResult(161);
                    activity.finish();
                } else {
                    ServiceError errorStatus = result.error;
                    // An existing override gets a title only, with an empty message.
                    if (errorStatus.getErrorCode().equalsIgnoreCase("FN-OVER-EXISTS")) {
                        AlertDialogFragment.newTitledInstance(activity.getString(2132019221), "")
                                .show(activity.getSupportFragmentManager(), "error_dialog");
                    } else {
                        AlertDialogFragment.newTitledInstance("Error", ServiceErrorMessages.getErrorMessage(activity, errorStatus))
                                .show(activity.getSupportFragmentManager(), "error_dialog");
                    }
                }
                ((LoadingDialog) this.extra).dismiss();
                break;
            }
        }
    }

}
