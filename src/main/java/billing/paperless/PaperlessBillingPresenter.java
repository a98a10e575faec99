/*
 * Builds one PaperlessItem per account and tracks a tri-state select-all value across them. It
 * also drives the enroll and unenroll requests one at a time. A queue of items is passed to
 * processQueue. Each request's success callback calls processQueue again, and an empty queue
 * reports success to the final callback. Rows, bills and the select-all state are shared with the
 * adapter and the listeners, which read and change them directly.
 */
package billing.paperless;

import app.feature.AppUtils;

import app.billing.autopay.ResponseHandler3;

import app.di.AppConfig;

import app.feature.AnalyticsCategory;
import app.feature.AnalyticsLogger;

import app.settings.Opco;

import resources.Callback;

import app.ui2.BaseListItem;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

import common.Result;

import model.Account;
import model.AccountDetails;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import resources.AccountService;
import resources.OfferService;
import resources.PaperlessService;
import resources.ResourceProvider;

public final class PaperlessBillingPresenter extends BaseListItem {
    /**
     * Each service is fetched once, when the presenter is built, from the application's service
     * factory. The last two are taken from lazy holders through getValue.
     */
    public final ResourceProvider stringResolver = DraratixMobileApplication.getServiceFactory().getResourceProvider();
    public final AccountService billingService = DraratixMobileApplication.getServiceFactory().getAccountService();
    public final OfferService offerService = DraratixMobileApplication.getServiceFactory().offerService.getValue();
    public final PaperlessService paperlessService = DraratixMobileApplication.getServiceFactory().paperlessServiceLazy.getValue();
    public List<Account> bills = new ArrayList<>();
    public final ArrayList pending = new ArrayList<>();
    public final ArrayList<PaperlessItem> rows = new ArrayList<>();
    /**
     * Holds the first account number seen while building rows, and stays null until a row is
     * built.
     */
    public String accountId;
    public boolean initialized = false;
    public Boolean lastState;
    /**
     * true means every row is checked, false means none is, and null means a mix, shown as an
     * indeterminate checkbox.
     */
    public Boolean selectAllState;

    /*
     * Constructor
     */
    public PaperlessBillingPresenter() {
        // In the BGE flavor only the current account is listed, and rows are built right away. Any
        // other flavor asks for the account list through ResponseHandler3, and the constructor
        // builds no rows in that case.
        if (AppConfig.flavor == Opco.BGE) {
            this.bills.add(this.billingService.getCurrentAccount());
            this.rebuildItems();
        } else {
            this.billingService.loadAccountList((Callback) new ResponseHandler3(3, this));
        }
    }

    /*
     * Logic
     */
    public final void rebuildItems() {
        // Each bill adds one row. A finaled or ineligible account gets a status label and locked
        // set to false. Any other account gets locked set to true and a label only when it is
        // enrolled. The checkbox starts at the current enrollment.
        for (Account account : this.bills) {
            AccountDetails details = account.details;
            PaperlessItem item = new PaperlessItem();
            item.account = details;
            item.checked = details.enrolled;
            // The numbers passed to a() are data binding property ids
            item.notifyPropertyChanged(729);
            // The status check ignores case, so "Finaled" matches too.
            if (details.status != null && details.status.equalsIgnoreCase("finaled")) {
                item.label = this.stringResolver.getString(R.string.ebill_finaled);
                item.notifyPropertyChanged(418);
                item.notifyPropertyChanged(23);
                item.locked = false;
                item.notifyPropertyChanged(418);
            } else if (!details.eligible) {
                item.label = this.stringResolver.getString(R.string.ebill_not_eligible);
                item.notifyPropertyChanged(418);
                item.notifyPropertyChanged(23);
                item.locked = false;
                item.notifyPropertyChanged(418);
            } else {
                item.label = details.enrolled ? this.stringResolver.getString(R.string.ebill_paperless) : "";
                item.notifyPropertyChanged(418);
                item.notifyPropertyChanged(23);
                item.locked = true;
                item.notifyPropertyChanged(418);
            }
            if (this.accountId == null) {
                this.accountId = details.accountNumber;
            }
            this.rows.add(item);
        }
        // A single row starts checked as the opposite of its enrollment, so confirming flips it.
        // For example, one enrolled account gets checked false, and processQueue then unenrolls
        // it.
        if (this.rows.size() == 1) {
            PaperlessItem tempItem = this.rows.get(0);
            // The size check inside is always true at this point, so the value is just the
            // negation of enrolled.
            tempItem.checked = !(this.rows.size() > 0 && this.rows.get(0).account.enrolled);
            tempItem.notifyPropertyChanged(729);
        }
        // Runs after the rows are built, so the select-all state reflects the adjusted single-row
        // value.
        this.updateSelectAll();
        this.notifyPropertyChanged(478);
    }

    /**
     * Counts bills, not rows.
     */
    public final boolean hasSingleBill() {
        return this.bills.size() == 1;
    }

    public final boolean hasChanges() {
        // With one bill the row is already set opposite to its enrollment, so there is always a
        // change to submit.
        if (this.hasSingleBill()) {
            return true;
        }
        // Any row whose checkbox differs from its stored enrollment counts as a change.
        for (PaperlessItem row : this.rows) {
            if (row.account.enrolled != row.checked) {
                return true;
            }
        }
        return false;
    }

    public final void processQueue(ConcurrentLinkedQueue queue, Callback callback) {
        // Takes one item per call, so requests go out one after another. The next call comes from
        // the success callback of the request sent here.
        PaperlessItem item = (PaperlessItem) queue.poll();
        if (item != null) {
            // A checked item is enrolled with its email address, and an unchecked one is
            // unenrolled. The queued items are expected to be only the ones that need a change.
            if (item.checked) {
                AppUtils.sendScreenView("EbillEnrollOffer");
                AnalyticsLogger.logEvent(AnalyticsCategory.BILLING, AnalyticsCategory.AnalyticsEventType.enroll_start);
                // Enroll the account
                String serviceId = item.account.accountNumber != null ? item.account.accountNumber : "";
                this.offerService.subscribeToEmailBills(serviceId, item.account.emailAddress, new EnrollCallback(this, item, queue, callback));
            } else {
                AppUtils.sendScreenView("EbillUnenrollOffer");
                AnalyticsLogger.logEvent(AnalyticsCategory.BILLING, AnalyticsCategory.AnalyticsEventType.unenroll_start);
                // Unenroll the account
                String serviceId = item.account.accountNumber != null ? item.account.accountNumber : "";
                this.offerService.unsubscribeFromEmailBills(serviceId, new UnenrollCallback(this, item, queue, callback));
            }
        } else {
            // An empty queue means every request succeeded, including the case where nothing was
            // queued.
            callback.onResult(new Result(true, null));
        }
    }

    /**
     * Counts checked and unchecked rows and stops at the first point where both counts are above
     * zero. For example, with rows checked, unchecked, checked, the loop returns after the second
     * row with null.
     */
    public final void updateSelectAll() {
        int checkedCount = 0;
        int uncheckedCount = 0;
        for (PaperlessItem item : this.rows) {
            if (item.checked) {
                checkedCount += 1;
            } else {
                uncheckedCount += 1;
            }
            if (checkedCount > 0 && uncheckedCount > 0) {
                this.selectAllState = null;
                Timber.d("Setting indeterminate checkbox state to " + this.selectAllState);
                // The early return skips the notification for id 922.
                this.notifyPropertyChanged(415);
                return;
            }
        }
        // No unchecked rows gives true, and no checked rows gives false. An empty list has no
        // unchecked rows, so it also gives true.
        this.selectAllState = uncheckedCount == 0;
        Timber.d("Setting indeterminate checkbox state to " + this.selectAllState);
        this.notifyPropertyChanged(415);
        this.notifyPropertyChanged(922);
    }

}
