/*
 * Lists the accounts inside an already validated account summary, lets the user pick one, and on
 * completion requests a bill for the pick. onCreateView reads the summary and an identifier from
 * the arguments, wraps each AccountEntry in a SummaryViewModel and binds them to an
 * AccountAdapter. A tap reaches onAccountSelected, which stores the chosen number and auid in
 * AccountViewModel and notifies properties 731 and 732. Property 731 makes the host's validity
 * track whether a number is set. onComplete shows a loading dialog and passes phone, password and
 * identifier to repository.fetchBill with a CallbackDispatcher of kind 6.
 */
package com.draratix.mobile.ui.unauthenticated.registration;

import app.ui2.ListenableViewModel;
import app.callback.CallbackDispatcher;

import app.dashboard.ui.AlertDialogFragment;
import app.feature.ServiceErrorMessages;

import app.installation.LoadingDialog;

import app.registration.AccountViewModel;
import app.registration.RegistrationCallback;

import app.navigation.Navigator;

import app.ui.binding.FragmentMultipleAccountsBinding;
import app.ui.binding.ListBinding;

import app.ui.buildinfo.AccountAdapter;
import app.ui.buildinfo.SummaryViewModel;

import app.ui2.BaseFragment;

import app.feature.ScreenType;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.R;

import java.util.ArrayList;

import app.model.AccountEntry;
import app.model.AccountSummary2;

import com.draratix.mobile.service.entity.ValidatedAccountEntity;

import mapping.ValidatedAccountMapper;

import resources.Callback;

public class MultipleAccountsFragment extends BaseFragment implements RegistrationCallback, AccountAdapter.Listener {
    /**
     * Argument keys: the validated AccountSummary2, and the identifier that fetchBill later
     * receives.
     */
    private static final String VALIDATED_ACCOUNT   = "VALIDATED_ACCOUNT";
    private static final String IDENTIFIER          = "IDENTIFIER";

    public MultipleAccountsListener listener;
    public LoadingDialog           progressDialog;
    public RecyclerView            accountsList;

    /**
     * The adapter reports row taps back to this fragment, which implements
     * AccountAdapter.Listener.
     */
    public AccountAdapter accountsAdapter;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof MultipleAccountsListener) {
            listener = (MultipleAccountsListener) context;
        } else {
            Fragment fragment = getParentFragment();

            if (fragment instanceof MultipleAccountsListener) {
                listener = (MultipleAccountsListener) fragment;
            } else {
                throw new RuntimeException(context.toString() + " must implement InteractionListener");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                // For this screen, validity means only that a selection has stored a non-null
                // phone value.
                if (propertyId == 731 && listener != null)
                    listener.onValidityChanged((((AccountViewModel) viewModel).phone != null));
            }
        };

        ((AccountViewModel) viewModel).addOnPropertyChangedCallback(callback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListBinding bind = FragmentMultipleAccountsBinding.inflate(inflater, container, false);

        // Get the account which was just validated
        AccountSummary2 account2 = (AccountSummary2) getArguments().getSerializable(VALIDATED_ACCOUNT);
        ((AccountViewModel) viewModel).captcha = getArguments().getString(IDENTIFIER, "");

        // Without a validated account argument, the model's list fields are left as they are.
        if (account2 != null) {
            AccountViewModel accountModel = ((AccountViewModel) viewModel);

            // Each entry gets exactly one SummaryViewModel, in the same order, so adapter position
            // i matches accounts.get(i).
            accountModel.countries = account2.accounts;
            accountModel.errors = new ArrayList<>();

            for (int i = 0; i < accountModel.countries.size(); i++) {
                AccountEntry accountEntry = (AccountEntry) accountModel.countries.get(i);

                SummaryViewModel summary = new SummaryViewModel(accountEntry);

                accountModel.errors.add(summary);
            }
        }

        // The adapter gets the row list both here and through items below; notifyDataSetChanged
        // then redraws with it.
        accountsAdapter = new AccountAdapter(((AccountViewModel) viewModel).errors, this);

        accountsList = bind.recyclerView;
        accountsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        accountsList.setAdapter(accountsAdapter);

        accountsAdapter.items = ((AccountViewModel) viewModel).errors;
        accountsAdapter.notifyDataSetChanged();

        progressDialog = new LoadingDialog(requireActivity());

        // The host starts from false because no row is selected when the view is built.
        if (listener != null)
            listener.onValidityChanged(false);

        return bind.getRoot();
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

        // These are the selected account's number, its auid and the identifier from the arguments,
        // in the order fetchBill takes them.
        String phone = model.phone;
        String password = model.password;
        String identifier = model.captcha;

        // The merged CallbackAdapter (kind 6) that wrapped this fragment is in no file: the dispatcher's kind 6 acts on the
        // fragment itself.
        CallbackDispatcher dispatcher = new CallbackDispatcher(6, this);
        // The dialog shown above is left open here; closing it is up to the dispatcher.
        model.repository.fetchBill(phone, password, identifier, (Callback) dispatcher);
    }

    /**
     * A null or blank accountNumber falls back to fullAccountNumber. For example, an accountNumber
     * of "  " trims to empty and the full number is used. The model is updated before the
     * adapter's selected position is changed.
     */
    @Override
    public final void onAccountSelected(int position, SummaryViewModel summary) {
        ((AccountViewModel) viewModel).phone = summary.account.accountNumber == null || summary.account.accountNumber.trim().isEmpty() ? summary.account.fullAccountNumber : summary.account.accountNumber;
        ((AccountViewModel) viewModel).notifyPropertyChanged(731);

        ((AccountViewModel) viewModel).password = summary.account.auid;
        ((AccountViewModel) viewModel).notifyPropertyChanged(732);

        accountsAdapter.setSelectedPosition(position);
    }

    @Override
    public final ListenableViewModel createViewModel() {
        // Starts empty; onCreateView fills the lists, captcha and identifier, and
        // onAccountSelected sets phone and password.
        return new AccountViewModel();
    }

    public interface MultipleAccountsListener {
        void onAccountPicked(AccountSummary2 account, String identifier);

        void onValidityChanged(boolean valid);
    }
}
