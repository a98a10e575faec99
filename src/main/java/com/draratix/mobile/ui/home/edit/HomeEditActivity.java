/*
 * Lets the user choose and order the home screen cards, then saves the choice as a comma-separated
 * setting. onCreate binds a HomeEditViewModel, builds a HomeEditAdapter over the view model's
 * active and inactive item lists, and attaches an ItemTouchHelper driven by ItemTouchCallback for
 * drag reordering. onResume turns the stored card names into card types and asks the view model to
 * load cards. Property 36 on the view model hands the adapter its current lists again. Saving
 * joins the active items, stores them, returns RESULT_OK and finishes.
 */
package com.draratix.mobile.ui.home.edit;

import app.ui2.ListenableViewModel;

import app.feature.AnalyticsEvent;
import app.feature.AnalyticsLogger;

import app.billing.autopay.ClickHandler;
import app.home.HomeCardTypes;

import app.ui.binding.ActivityHomeEditBinding;

import app.ui2.BaseActivity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import resources.ResourceProvider;

import android.app.Activity;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

import java.util.ArrayList;
import java.util.LinkedList;

public class HomeEditActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Kept as a field so the adapter's drag-handle listeners can start a drag through this
     * activity.
     */
    public ItemTouchHelper itemTouchHelper;
    public HomeEditAdapter adapter;
    /**
     * Kept so onDestroy removes the same callback instance that onCreate added.
     */
    public Observable.OnPropertyChangedCallback dataListener;
    public Vibrator vibrator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        setContentView(R.layout.activity_main);
        ActivityHomeEditBinding binding = (ActivityHomeEditBinding) DataBindingUtil.inflate(getLayoutInflater(), 2131558446, (ViewGroup) findViewById(R.id.content_layout), true, null);
        binding.setViewModel((HomeEditViewModel) viewModel);
        binding.actionButton.setOnClickListener(new ClickHandler(12, this));
        setupToolbar();
        configureToolbar(ButtonStyle.PRIMARY, getString(R.string.save), null);
        setTitle(getString(R.string.personalize_home));
        DraratixMobileApplication.ApplicationAccessors.getServices().refresh();
        HomeEditViewModel homeEditViewModel = (HomeEditViewModel) viewModel;
        HomeEditAdapter homeEditAdapter = new HomeEditAdapter();
        // The adapter gets the view model's list objects themselves, not copies, so when the drag
        // callback reorders the view model's active list the adapter sees the new order.
        homeEditAdapter.activeItems = homeEditViewModel.activeItems;
        homeEditAdapter.inactiveItems = homeEditViewModel.inactiveItems;
        homeEditAdapter.notifyDataSetChanged();
        // The adapter passes the view model to its header binding, and it needs this activity to
        // reach itemTouchHelper and the view model from its row listeners.
        homeEditAdapter.viewModel = homeEditViewModel;
        adapter = homeEditAdapter;
        homeEditAdapter.activity = this;
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(homeEditAdapter);
        recyclerView.getItemAnimator().setMoveDuration(100L);
        recyclerView.getItemAnimator().setAddDuration(250L);
        recyclerView.getItemAnimator().setRemoveDuration(250L);

        dataListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable observable, int propertyId) {
                // Reassigning both lists before a full redraw keeps the adapter in step when the
                // view model swaps in new list objects; the drag callback reads the view model's
                // lists directly.
                if (propertyId == 36) {
                    HomeEditAdapter currentAdapter = adapter;
                    HomeEditViewModel currentViewModel = (HomeEditViewModel) viewModel;
                    currentAdapter.activeItems = currentViewModel.activeItems;
                    currentAdapter.inactiveItems = currentViewModel.inactiveItems;
                    currentAdapter.notifyDataSetChanged();
                }
            }
        };

        ((HomeEditViewModel) viewModel).addOnPropertyChangedCallback(dataListener);

        ItemTouchCallback callback = new ItemTouchCallback(this);

        ItemTouchHelper helper = new ItemTouchHelper(callback);
        itemTouchHelper = helper;

        // Attach the drag helper to the list, detaching it from any previous one.
        helper.attachToRecyclerView(recyclerView);
        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.personalizeHomeStart);

    }

    @Override
    public final void onDestroy() {
        ((HomeEditViewModel) viewModel).removeOnPropertyChangedCallback(dataListener);
        // Removed before super.onDestroy so the view model no longer calls into this activity's
        // adapter.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        String[] items = DraratixMobileApplication.ApplicationAccessors.getServices().getHomeCards().split(",");
        for (String item : items) {
            HomeEditViewModel homeEditViewModel = (HomeEditViewModel) viewModel;
            HomeCardTypes.CardType cardType;
            try {
                cardType = HomeCardTypes.CardType.valueOf(item);
            } catch (IllegalArgumentException | NullPointerException e) {
                cardType = HomeCardTypes.CardType.None;
            }
            if (cardType.enabled) {
                homeEditViewModel.cardTypes.add(cardType);
            }
        }
        // If no stored name gave an enabled card, every enabled card from allCards is used
        // instead, so a missing or unusable setting falls back to the full enabled set.
        if (((HomeEditViewModel) viewModel).cardTypes.size() < 1) {
            for (HomeCardTypes.CardType card : HomeCardTypes.allCards()) {
                HomeEditViewModel homeEditViewModel = (HomeEditViewModel) viewModel;
                if (card.enabled) {
                    homeEditViewModel.cardTypes.add(card);
                }
            }
        }
        ((HomeEditViewModel) viewModel).loadCards();
    }

    @Override
    public void onStickyCTAClick(View view) {
        // Each active item's toString is joined with commas in the list's current order, which
        // drag moves have already rearranged; inactive items are left out of the saved setting.
        String items = TextUtils.join(",", ((HomeEditViewModel) viewModel).activeItems);
        DraratixMobileApplication.ApplicationAccessors.getServices().setHomeCards(items);
        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.personalizeHomeComplete);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final ListenableViewModel createViewModel() {
        ResourceProvider resourceProvider = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getResourceProvider();
        HomeEditViewModel homeEditViewModel = new HomeEditViewModel();
        // Starts with empty lists; onCreate hands these same list objects to the adapter.
        homeEditViewModel.cardTypes = new ArrayList<>();
        homeEditViewModel.activeItems = new LinkedList<>();
        homeEditViewModel.inactiveItems = new LinkedList<>();
        homeEditViewModel.resourceProvider = resourceProvider;
        return homeEditViewModel;
    }
}
