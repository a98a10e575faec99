/*
 * Shows the outcome of a submitted payment. createViewModel reads the bill, customer details, edit
 * and storm flags and secondary contact extras from the intent into a PaymentRequestParams bound
 * to the layout. The done and autopay buttons get listener objects of kind 5 bound to this
 * activity. When customer details are present, a deferred task is scheduled once. A back press
 * finishes with autopay_enrolled false, which the payment screen reads under request 814.
 */
package com.draratix.mobile.ui.billing.payment;

import app.ui.handlers.ActionClickListener2;
import app.ui.handlers.DispatchClickListener;
import app.ui.tasks.DeferredTask;
import app.ui2.ListenableViewModel;

import model.AccountDetails;
import model.Bill;

import app.payment.PaymentRequestParams;

import app.ui.binding.BookingSummaryBaseBinding;

import app.ui2.BaseActivity;

import androidx.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;

import com.draratix.mobile.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PaymentConfirmationActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Kept so that onCreate can decide whether to schedule the deferred task.
     */
    public AccountDetails customerDetails;

    @Override
    public final void onBackPressed() {
        // Back reports RESULT_OK with no autopay enrollment rather than a cancel.
        this.finishWithAutopay(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The storm theme is set before super.onCreate and before the layout is bound.
        if (intent.getBooleanExtra("isStormMode", false)) {
            this.setTheme(2132082715);
        }

        super.onCreate(savedInstanceState);
        BookingSummaryBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_confirmation);
        binding.setPresenter((PaymentRequestParams) this.viewModel);

        binding.doneButton.setOnClickListener(new DispatchClickListener(5, this));
        binding.autopayButton.setOnClickListener(new ActionClickListener2(5, this));

        // customerDetails comes from createViewModel. The deferred task runs five seconds later on
        // a new single-thread executor, only when customer details were passed in.
        if (this.customerDetails != null) {
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor.schedule(new DeferredTask(2, this), 5L, TimeUnit.SECONDS);
            // shutdown refuses new tasks but lets the task already scheduled run once, after which
            // the executor's thread ends.
            executor.shutdown();
        }
    }

    @Override
    public final ListenableViewModel createViewModel() {
        // The extras are read under the same keys PaymentActivity writes. A missing extra gives
        // null, or false for the flags.
        Bill billing = (Bill) getIntent().getSerializableExtra("payment_details");
        this.customerDetails = (AccountDetails) getIntent().getSerializableExtra("customer_details");
        boolean editingPayment = getIntent().getBooleanExtra("editing_payment", false);
        boolean isStormMode = getIntent().getBooleanExtra("is_storm_mode", false);
        String secondaryEmail = getIntent().getStringExtra("secondaryEmail");
        String secondaryNumber = getIntent().getStringExtra("secondaryNumber");
        return new PaymentRequestParams(billing, this.customerDetails, editingPayment, isStormMode, secondaryEmail, secondaryNumber);
    }

    /**
     * The flag is returned under autopay_enrolled with RESULT_OK, whatever its value.
     */
    public final void finishWithAutopay(boolean success) {
        Intent intent = new Intent();
        intent.putExtra("autopay_enrolled", success);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }
}
