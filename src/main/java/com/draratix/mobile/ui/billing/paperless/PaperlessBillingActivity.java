/*
 * Lets the user choose which accounts to enroll in, or remove from, paperless billing and submits
 * those changes. The PaperlessBillingPresenter made in createViewModel holds the rows and the
 * change state. A property callback registered in onCreate copies the rows into a PaperlessAdapter
 * and recomputes the toolbar and sticky button through updateCtaState whenever property 478 or 922
 * changes. onStickyCTAClick queues the rows whose state should change and hands the queue to the
 * presenter. The back key and the home arrow both go through confirmExit, and onDestroy
 * unregisters the callback.
 */
package com.draratix.mobile.ui.billing.paperless;

import app.ui2.ListenableViewModel;

import app.ui.callbacks2.ActivityCallback;

import model.AccountDetails;

import app.ui.binding.ActivityPaperlessBillingBinding;

import app.ui2.BaseActivity;

import app.installation.LoadingDialog;

import app.feature.AnalyticsCategory;
import app.feature.AnalyticsEvent;
import app.feature.AnalyticsLogger;

import billing.paperless.PaperlessAdapter;
import billing.paperless.PaperlessBillingPresenter;
import billing.paperless.PaperlessItem;
import billing.paperless.SelectAllListener;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.ModalActivity;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PaperlessBillingActivity extends BaseActivity {
    /**
     * Kept so that onDestroy can remove the same callback instance that onCreate added to the
     * presenter.
     */
    public Observable.OnPropertyChangedCallback listener;
    /**
     * The property callback reads this field, not the local adapter declared further down in
     * onCreate. It therefore sees whichever adapter has been stored here by the time a change
     * fires.
     */
    public PaperlessAdapter adapter;
    /**
     * Created in onCreate and shown by onStickyCTAClick when a submission starts.
     */
    public LoadingDialog loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_common_fragment);

        LayoutInflater inflater = this.getLayoutInflater();
        ViewGroup contentView = (ViewGroup) this.findViewById(R.id.content_view);

        ActivityPaperlessBillingBinding binding = (ActivityPaperlessBillingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_paperless_billing, contentView, true, null);
        // this.viewModel holds whatever createViewModel returned, which is a
        // PaperlessBillingPresenter, so this cast depends on that override.
        PaperlessBillingPresenter presenter = (PaperlessBillingPresenter) this.viewModel;
        binding.setPresenter(presenter);

        this.setupToolbar();

        this.loadingDialog = new LoadingDialog(this);

        Observable.OnPropertyChangedCallback listener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Property 478 replaces the adapter's rows and redraws them before the toolbar is
                // recomputed. On property 922, the setStickyCtaEnabled call runs after
                // updateCtaState and wins. So even with a single bill, where updateCtaState alone
                // would enable the sticky button, it follows hasChanges.
                switch (propertyId) {
                    case 478:
                        adapter.items = presenter.rows;
                        adapter.refresh();
                        updateCtaState();
                        break;
                    case 922:
                        updateCtaState();
                        setStickyCtaEnabled(presenter.hasChanges());
                        break;
                }
            }
        };

        presenter.addOnPropertyChangedCallback(listener);
        this.listener = listener;

        // The adapter gets its rows and is refreshed before it is attached to the list. It also
        // keeps this activity as a back-reference.
        PaperlessAdapter adapter = new PaperlessAdapter();
        adapter.items = presenter.rows;
        adapter.refresh();
        adapter.activity = this;
        this.adapter = adapter;

        // A vertical, non-reversed layout, so rows appear top to bottom in the presenter's order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = binding.billsList;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.adapter);

        binding.selectAllCheckbox.setOnCheckedChangeListener(new SelectAllListener(this));

        this.setTitle(getString(R.string.paperless_bill));

        // Runs once here so the toolbar matches the presenter's starting state before any property
        // change arrives.
        updateCtaState();

        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.paperlessEBillStart);
    }

    @Override
    public final ListenableViewModel createViewModel() {
        return new PaperlessBillingPresenter();
    }

    /**
     * Picks one of four toolbar states. While loading, there is no button. With several bills,
     * there is a primary submit button, and the sticky button is enabled only when there are
     * changes. With a single bill, the sticky button is enabled and the toolbar offers either
     * disenroll (tertiary, with a details line) when that account is enrolled, or a primary enroll
     * button.
     */
    public final void updateCtaState() {
        PaperlessBillingPresenter presenter = (PaperlessBillingPresenter) this.viewModel;
        if (presenter.isLoading()) {
            configureToolbar(BaseActivity.ButtonStyle.NONE, null, null);
        } else if (!presenter.hasSingleBill()) {
            setStickyCtaEnabled(presenter.hasChanges());
            configureToolbar(BaseActivity.ButtonStyle.PRIMARY, getString(R.string.submit_query), null);
        } else {
            setStickyCtaEnabled(true);

            // The size check covers an empty row list: a single-bill presenter with no rows falls
            // through to the primary submit button.
            if (presenter.rows.size() > 0 && ((PaperlessItem) presenter.rows.get(0)).account.enrolled) {
                configureToolbar(BaseActivity.ButtonStyle.TERTIARY, getString(R.string.paperless_disenroll), getString(R.string.paperless_disenroll_details));
            } else {
                configureToolbar(BaseActivity.ButtonStyle.PRIMARY, getString(R.string.paperless_submit), null);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.paperless, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Learn more opens ModalActivity with the microsite title, body and image as extras and
        // logs a billing learn-more event. The home arrow takes the same exit check as the back
        // key.
        switch (item.getItemId()) {
            case R.id.learnMore:
                Intent intent = new Intent(this, ModalActivity.class);
                intent.putExtra("modalTitle", getString(R.string.microsite_header));
                intent.putExtra("modalBody", getString(R.string.microsite_body));
                intent.putExtra("modalImage", R.drawable.paperless_eselect);
                this.startActivity(intent);

                AnalyticsLogger.logEvent(AnalyticsCategory.BILLING, AnalyticsCategory.AnalyticsEventType.learn_more);
                return true;
            case android.R.id.home:
                this.confirmExit();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A row is queued when it is being unenrolled, or when its account is eligible and its checked
     * state differs from its enrolled state. Examples: an enrolled, unchecked row is queued. An
     * eligible, unenrolled, checked row is queued. An ineligible, unenrolled, checked row is
     * skipped, and so is any row whose checked state matches its enrolled state.
     */
    @Override
    public void onStickyCTAClick(View view) {
        loadingDialog.show();

        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.paperlessEBillSubmit);

        PaperlessBillingPresenter presenter = (PaperlessBillingPresenter) this.viewModel;
        ActivityCallback callback = new ActivityCallback(3, this);
        ConcurrentLinkedQueue<PaperlessItem> queue = new ConcurrentLinkedQueue<>();
        ArrayList rows = presenter.rows;
        int size = rows.size();
        for (int index = 0; index < size; index++) {
            PaperlessItem item = (PaperlessItem) rows.get(index);
            // An enrolled account that is no longer selected is being unenrolled
            boolean unenrolling = item.account.enrolled && !item.checked;
            // Only the first row in this pass sets lastState, and only while it is still null: it
            // becomes true unless that row is being unenrolled. Later rows leave it unchanged.
            if (presenter.lastState == null) {
                presenter.lastState = !unenrolling;
            }
            if (!unenrolling) {
                AccountDetails account = item.account;
                if (!account.eligible || account.enrolled == item.checked) {
                    continue;
                }
            }
            queue.add(item);
        }
        // The queue is handed to the presenter together with an ActivityCallback of kind 3 bound
        // to this activity.
        presenter.processQueue(queue, callback);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here means the screen cannot close without the exit check. Every
        // other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        ((PaperlessBillingPresenter) this.viewModel).removeOnPropertyChangedCallback(this.listener);

        super.onDestroy();
    }

    public final void confirmExit() {
        PaperlessBillingPresenter presenter = (PaperlessBillingPresenter) this.viewModel;
        // With a single bill, or with no pending changes, the screen closes at once. Only a
        // multi-bill screen with changes asks first.
        if (presenter.hasSingleBill() || !presenter.hasChanges()) {
            this.finish();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.exit_without_saving));
        // The dialog is not cancelable, so the user has to pick a button. No has a null listener,
        // so it only dismisses the dialog and the screen stays open.
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.exit_without_saving_description));
        // Stop-gap until ConfirmClickListener (kind 0) builds: Yes closes the screen.
        builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> finish());
        builder.setNegativeButton(getString(R.string.no), null);
        builder.show();
    }
}
