/*
 * Shows the current account's bill split into a three-slice pie chart. createViewModel builds a
 * BillSummary holding the account and resource services, one int per slice and an empty slice
 * list. onCreate binds that model into the shared toolbar layout. onResume refills the list from
 * the current account's billing info and then notifies the bindings.
 */
package com.draratix.mobile.ui.billing.breakdown;

import app.ui2.ListenableViewModel;

import app.ui.binding.BillBreakdownBinding;

import androidx.databinding.DataBindingUtil;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui2.BaseActivity;

import app.billing.summary.BillSummary;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.control.PieChartView;

import java.text.NumberFormat;
import java.util.ArrayList;

import model.BillingInfo;

public class BillBreakdownActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage_toolbar);
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup container = findViewById(R.id.view_container);
        // The binding is inflated straight into view_container with attach set to true, so no
        // addView call follows; the model is handed to it before the toolbar is set up.
        BillBreakdownBinding billBreakdownBinding = (BillBreakdownBinding) DataBindingUtil.inflate(inflater, 2131558442, container, true, null);
        billBreakdownBinding.setViewModel((BillSummary) viewModel);
        setupToolbar();
        configureToolbar(ButtonStyle.NONE, null, null);
        setTitle(getString(R.string.title_account_summary));
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // The cast holds while viewModel is the BillSummary that createViewModel returns; the
        // chain below needs a current account whose details carry billing info.
        BillSummary billSummary = (BillSummary)viewModel;

        BillingInfo billingInfo = billSummary.account.getCurrentAccount().details.billingInfo;

        ArrayList<PieChartView.PieSlice> items = billSummary.items;
        // Clearing first stops each resume from appending another set, so after this method the
        // list holds exactly three slices.
        items.clear();

        double amount = billingInfo.supplyAmount;
        NumberFormat currencyFormat = BillSummary.currencyFormat;
        currencyFormat.format(amount);

        // Slices go in supply, delivery, taxes order, each pairing a model int with its amount
        // narrowed from double to float; for example a supply amount of 42.37 becomes the slice
        // value 42.37f.
        items.add(new PieChartView.PieSlice(billSummary.rowCount,(float)amount  ));
        double amount1 = billingInfo.deliveryAmount;
        currencyFormat.format(amount1);
        items.add( new PieChartView.PieSlice( billSummary.pageIndex, (float)amount1  ) );
        double amount2 = billingInfo.taxesAmount;
        currencyFormat.format(amount2);
        items.add( new PieChartView.PieSlice( billSummary.pageSize, (float)amount2  ) );

        // Property id 653 is signalled only once all three slices are in place, so its observers
        // never see a partly built list.
        billSummary.notifyPropertyChanged(653);
    }

    @Override
    public final ListenableViewModel createViewModel()
    {
        Resources resources = getResources();
        int pieSliceColor = resources.getColor(R.color.colorAccentSecondary, null);
        BillSummary billSummary = new BillSummary();
        billSummary.account = DraratixMobileApplication.getServiceFactory().getAccountService();
        billSummary.rowCount = -2565928;
        billSummary.pageIndex = -16777216;
        billSummary.pageSize = -3272383;
        billSummary.settings = DraratixMobileApplication.getServiceFactory().getResourceProvider();
        billSummary.items = new ArrayList<>();
        // The third slice takes the themed accent color instead of the default one
        billSummary.pageSize = pieSliceColor;
        return billSummary;
    }
}
