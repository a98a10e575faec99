package com.draratix.mobile.ui.unauthenticated.registration;

import app.ui2.ListenableViewModel;

import app.callback.CallbackAdapter;
import app.callback.CallbackDispatcher;

import app.installation.LoadingDialog;

import app.registration.AccountViewModel;
import app.registration.RegistrationCallback;

import app.render.Navigator;

import app.ui.binding.ListBinding;

import app.ui.buildinfo.AccountsAdapter;
import app.ui.buildinfo.SummaryViewModel;

import app.ui2.BaseFragment;

import app.feature.ScreenType;

import coroutinescope.LazyFactory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.R;

import java.util.ArrayList;

import data.AccountEntry;
import data.AccountSummary2;

/**
 * Lists the accounts from the just-validated summary. Picking one stores its number and reference
 * on the view model and reports validity to the listener.
 */
public class MultipleAccountsFragment extends BaseFragment implements RegistrationCallback, AccountsAdapter.OnAccountSelectedListener {
    private static final String VALIDATED_ACCOUNT   = "VALIDATED_ACCOUNT";
    private static final String IDENTIFIER          = "IDENTIFIER";

    public MultipleAccountsListener listener;
    public LoadingDialog           progressDialog;
    public RecyclerView            accountsList;

    public AccountsAdapter accountsAdapter;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The host context is checked first, then the fragment in y. If neither implements the
        // listener, attaching throws.
        if (context instanceof MultipleAccountsListener) {
            listener = (MultipleAccountsListener) context;
        } else {
            Fragment fragment = this.y;

            if (fragment instanceof MultipleAccountsListener) {
                listener = (MultipleAccountsListener) fragment;
            } else {
                throw new RuntimeException(context.toString() + " must implement InteractionListener");
            }
        }
    }

    @Override
    public final void F(Bundle savedInstanceState) {
        super.F(savedInstanceState);
        b0();

        Z1.g_2.a_2 callback = new Z1.g_2.a_2() {
            @Override
            public final void c(int propertyId, Z1.g_2 sender) {
                // 731 is the id passed to H right after phone is set in onAccountSelected.
                // Validity means only that an account has been picked.
                if (propertyId == 731 && listener != null)
                    listener.onValidityChanged((((AccountViewModel) viewModel).phone != null));
            }
        };

        ((AccountViewModel) viewModel).c(callback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListBinding bind = (ListBinding) Z1.e_2.c(inflater, R.layout.recycler_view, container, false, null);

        // Get the account which was just validated
        AccountSummary2 account2 = (AccountSummary2) g.getSerializable(VALIDATED_ACCOUNT);
        ((AccountViewModel) viewModel).captcha = g.getString(IDENTIFIER, "");

        if (account2 != null) {
            AccountViewModel accountModel = ((AccountViewModel) viewModel);

            // countries holds the account entries. errors gets one SummaryViewModel per entry in
            // the same order, so an adapter position matches an entry index.
            accountModel.countries = account2.accounts;
            accountModel.errors = new ArrayList<>();

            for (int i = 0; i < accountModel.countries.size(); i++) {
                AccountEntry accountEntry = (AccountEntry) accountModel.countries.get(i);

                SummaryViewModel summary = new SummaryViewModel(accountEntry);

                accountModel.errors.add(summary);
            }
        }

        accountsAdapter = new AccountsAdapter(((AccountViewModel) viewModel).errors, this);

        accountsList = bind.recyclerView;
        accountsList.setLayoutManager(new LinearLayoutManager(1));
        accountsList.setAdapter(accountsAdapter);

        accountsAdapter.items = ((AccountViewModel) viewModel).errors;
        accountsAdapter.d();

        progressDialog = new LoadingDialog(k());

        // Nothing is selected yet when the view is created, so the host is told the step is
        // invalid.
        if (listener != null)
            listener.onValidityChanged(false);

        return bind.e;
    }

    @Override
    public void onResume() {
        super.onResume();

        Navigator.trackScreen(this, ScreenType.RegistrationMultipleAccountFragment);
    }

    @Override
    public final void onComplete() {
        progressDialog.show();

        AccountViewModel model = (AccountViewModel) viewModel;
        CallbackAdapter adapter = new CallbackAdapter(6, this);

        // These are the values stored by onAccountSelected: the shown or raw account number, the
        // account reference, and the identifier from the arguments.
        String phone = model.phone;
        String password = model.password;
        String identifier = model.captcha;

        CallbackDispatcher dispatcher = new CallbackDispatcher(6, adapter);
        model.service.submitSelectedAccount(phone, password, identifier, dispatcher);
    }

    @Override
    public final void onAccountSelected(int position, SummaryViewModel summary) {
        ((AccountViewModel) viewModel).phone = LazyFactory.isBlank(summary.account.displayNumber) ? summary.account.number : summary.account.displayNumber;
        ((AccountViewModel) viewModel).H(731);

        ((AccountViewModel) viewModel).password = summary.account.reference;
        ((AccountViewModel) viewModel).H(732);

        // Passes the tapped position to the adapter after both values are stored.
        accountsAdapter.g(position);
    }

    @Override
    public final ListenableViewModel createViewModel() {
        return new AccountViewModel();
    }

    public interface MultipleAccountsListener {
        void onAccountPicked(AccountSummary2 account, String identifier);

        void onValidityChanged(boolean valid);
    }
}
