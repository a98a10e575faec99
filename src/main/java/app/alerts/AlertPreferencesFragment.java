/*
 * Shows the current account's notification messages in a list and opens the alert preferences
 * screen for a result. The view model's items feed an AlertsAdapter. A single property callback,
 * created in onCreate, hands each replacement list to the adapter. The callback is added in
 * onCreate, removed and re-added each time a view is created, and removed in onDestroyView.
 */
package app.alerts;

import app.feature.AppUtils;
import app.ui.binding.AccountListBaseBinding;
import app.ui2.BaseScreenFragment;
import app.ui2.BaseScreenViewModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import java.util.ArrayList;
import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity;

import resources.EffectProvider;
import resources.PaperlessService;

public class AlertPreferencesFragment extends BaseScreenFragment<AlertPreferencesViewModel> {
    public Observable.OnPropertyChangedCallback resultListener;
    public AlertsAdapter adapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WRITE_REQUEST is the code the action button passes to startActivityForResult, so only
        // that screen's result is handled; a cancelled or other result shows nothing.
        if (requestCode == WRITE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                AppUtils.sendScreenView("PrefCenterComplete");
                showMessage(getString(2132017434));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        // Refresh the list whenever the view model's items change
        final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable source, final int field) {
                // Skips updates that arrive while the fragment is not attached to an activity.
                if (!isAdded()) return;
                // 56 is the id AlertPreferencesViewModel.setItems notifies. setItems swaps in a
                // new list object, so the adapter must be given the new reference.
                if (field == 56) {
                    AlertsAdapter alertsAdapter = adapter;
                    alertsAdapter.items = viewModel.items;
                    alertsAdapter.notifyDataSetChanged();
                }
            }
        };
        resultListener = callback;
        viewModel.addOnPropertyChangedCallback(callback);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstance) {
        // The same intent flag, defaulting to false, is forwarded to the preferences screen by the
        // action button.
        if(getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getBooleanExtra("isStormMode", false)){
            setBackground(BaseScreenViewModel.BackgroundStyle.ON_BLACK);
        } else {
            setBackground(BaseScreenViewModel.BackgroundStyle.ON_WHITE);
        }

        AccountListBaseBinding binding = (AccountListBaseBinding) DataBindingUtil.inflate(inflater, 2131558506, container, false, null);
        binding.setViewModel(viewModel);

        // Stop-gap for ClickDispatcher kind 11, whose branch waits for ScreenTracker.logScreen: the account's preferences, for a result.
        binding.actionButton.setOnClickListener(v -> startActivityForResult(new Intent(requireActivity(), AlertPreferencesActivity.class)
                .putExtra("isStormMode", requireActivity().getIntent().getBooleanExtra("isStormMode", false)), WRITE_REQUEST));

        ArrayList<AlertListItem> items = viewModel.items;
        AlertsAdapter adapter = new AlertsAdapter();
        new ArrayList<>();
        // The adapter starts with the view model's current list instance; later replacements
        // arrive through resultListener.
        adapter.items = items;
        adapter.notifyDataSetChanged();
        this.adapter = adapter;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        RecyclerView alertList = binding.alertList;
        alertList.setLayoutManager(mLayoutManager);
        alertList.setAdapter(this.adapter);
        // Removing before adding keeps exactly one registration: onCreate already added it, and a
        // view recreated after onDestroyView needs it back.
        viewModel.removeOnPropertyChangedCallback(resultListener);
        viewModel.addOnPropertyChangedCallback(resultListener);

        return binding.getRoot();
    }



    @Override
    public void onDestroyView() {
        viewModel.removeOnPropertyChangedCallback(resultListener);
        super.onDestroyView();
    }

    @Override
    public AlertPreferencesViewModel createViewModel() {
        PaperlessService loader = EffectProvider.provide();
        return new AlertPreferencesViewModel(loader);
    }

    /**
     * Request code shared by the startActivityForResult call in onCreateView and the check in
     * onActivityResult.
     */
    private static final int WRITE_REQUEST = 999;
}
