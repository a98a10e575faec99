package com.draratix.mobile.ui.home.edit;

import app.ui2.ListenableViewModel;

import app.billing.autopay.ClickHandler;

import app.feature.AnalyticsEvent;
import app.feature.AnalyticsLogger;

import app.home.HomeCardTypes;
import homeedit.HomeEditViewModel;

import app.ui.binding.HomeEditBinding;

import app.ui2.BaseActivity;

import databinding.DataBindingUtil;
import databinding.Observable;

import resources.ResourceProvider;

import views.GestureDetectorCompat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Screen for choosing and ordering home cards. Save stores the active items as one comma-joined
 * string.
 */
public class HomeEditActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public ItemTouchHelper itemTouchHelper;
    public HomeEditAdapter adapter;
    public Observable.DataListener dataListener;
    public Vibrator vibrator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        setContentView(R.layout.activity_main);
        HomeEditBinding binding = (HomeEditBinding) DataBindingUtil.inflate(getLayoutInflater(), 2131558446, (ViewGroup) findViewById(R.id.content_layout), true, null);
        binding.setViewModel((HomeEditViewModel) viewModel);
        binding.actionButton.setOnClickListener(new ClickHandler(12, this));
        setupToolbar();
        configureToolbar(ButtonStyle.PRIMARY, getString(R.string.save), null);
        setTitle(getString(R.string.personalize_home));
        DraratixMobileApplication.ApplicationAccessors.getServices().refresh();
        HomeEditViewModel homeEditViewModel = (HomeEditViewModel) viewModel;
        HomeEditAdapter homeEditAdapter = new HomeEditAdapter();
        // The adapter holds the view model's own list objects, not copies, so toggles in the
        // adapter change the view model's lists.
        homeEditAdapter.activeItems = homeEditViewModel.activeItems;
        homeEditAdapter.inactiveItems = homeEditViewModel.inactiveItems;
        homeEditAdapter.notifyDataSetChanged();
        homeEditAdapter.viewModel = homeEditViewModel;
        adapter = homeEditAdapter;
        // Set before the adapter is attached. onBindViewHolder wires drag handles only when
        // activity is non-null.
        homeEditAdapter.activity = this;
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(homeEditAdapter);
        recyclerView.getItemAnimator().e = 100L;
        recyclerView.getItemAnimator().c = 250L;
        recyclerView.getItemAnimator().d = 250L;

        dataListener = new Observable.DataListener() {
            @Override
            public final void onChanged(int i, Observable observable) {
                // The view model may swap in new lists. Re-point the adapter at them and redraw
                // every row.
                if (i == 36) {
                    HomeEditAdapter currentAdapter = adapter;
                    HomeEditViewModel currentViewModel = (HomeEditViewModel) viewModel;
                    currentAdapter.activeItems = currentViewModel.activeItems;
                    currentAdapter.inactiveItems = currentViewModel.inactiveItems;
                    currentAdapter.notifyDataSetChanged();
                }
            }
        };

        ((HomeEditViewModel) viewModel).addDataListener(dataListener);

        ItemTouchCallback callback = new ItemTouchCallback(this);

        ItemTouchHelper helper = new ItemTouchHelper(callback);
        // Stored on the activity because the adapter's drag handles start drags through this
        // field.
        itemTouchHelper = helper;

        // Attach the drag helper to the list, detaching it from any previous one.
        RecyclerView attachedView = helper.r;
        if (attachedView != recyclerView) {
            RecyclerView.q_2 touchListener = helper.z;
            // The helper leaves the previous list first: its listeners and pending recover
            // animations are dropped, so no drag state carries over.
            if (attachedView != null) {
                attachedView.Y(helper);
                RecyclerView previousView = helper.r;
                previousView.o.remove(touchListener);
                if (previousView.p == touchListener) {
                    previousView.p = null;
                }
                ArrayList attachListeners = helper.r.A_3;
                if (attachListeners != null) {
                    attachListeners.remove(helper);
                }
                ArrayList recoverAnimations = helper.p;
                for (int index = recoverAnimations.size() - 1; index >= 0; index--) {
                    RecyclerView.ViewHolder animatedHolder = ((ItemTouchHelper.f_2) recoverAnimations.get(0)).e;
                    helper.m.d(animatedHolder);
                }
                recoverAnimations.clear();
                helper.w = null;
                VelocityTracker velocityTracker = helper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    helper.t = null;
                }
                ItemTouchHelper.e_2 gestureListener = helper.y;
                if (gestureListener != null) {
                    gestureListener.a = false;
                    helper.y = null;
                }
                if (helper.x != null) {
                    helper.x = null;
                }
            }
            // After this, the helper reads dimensions and touch slop from the new list and
            // registers itself and its touch listener there.
            helper.r = recyclerView;
            Resources resources = recyclerView.getResources();
            helper.f = resources.getDimension(2131165352);
            helper.g = resources.getDimension(2131165351);
            helper.q = ViewConfiguration.get(helper.r.getContext()).getScaledTouchSlop();
            helper.r.h(helper);
            helper.r.o.add(touchListener);
            RecyclerView currentView = helper.r;
            // The list is created on first use.
            if (currentView.A_3 == null) {
                currentView.A_3 = new ArrayList<>();
            }
            currentView.A_3.add(helper);
            // A fresh gesture listener and detector are built on every attach.
            helper.y = helper.new e_2();
            Context context = helper.r.getContext();
            ItemTouchHelper.e_2 detectorListener = helper.y;
            helper.x = new GestureDetectorCompat(context, detectorListener);
        }
        // Paired with the complete event logged on save. Leaving without saving logs only this
        // start event.
        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.personalizeHomeStart);

    }

    /**
     * Removes the listener so the view model stops calling back into a destroyed activity.
     */
    @Override
    public final void onDestroy() {
        ((HomeEditViewModel) viewModel).removeDataListener(dataListener);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The saved setting is a comma-separated list of CardType names. Each unknown or null name
        // becomes None, which is added only if None is enabled. A name repeated in the setting is
        // added once per occurrence.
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
        // If no enabled card was parsed, fall back to every enabled card. This covers an empty
        // setting: "" splits to one empty name, which falls back to None.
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
        // Saved in active-list order, which reflects any drags. Each item is written with its
        // toString.
        String items = TextUtils.join(",", ((HomeEditViewModel) viewModel).activeItems);
        DraratixMobileApplication.ApplicationAccessors.getServices().setHomeCards(items);
        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.personalizeHomeComplete);
        // Tells the caller the card set was saved.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final ListenableViewModel createViewModel() {
        ResourceProvider resourceProvider = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().getResourceProvider();
        HomeEditViewModel homeEditViewModel = new HomeEditViewModel();
        // The lists start empty, so onResume and the adapter can use them before any load.
        homeEditViewModel.cardTypes = new ArrayList<>();
        homeEditViewModel.activeItems = new LinkedList<>();
        homeEditViewModel.inactiveItems = new LinkedList<>();
        homeEditViewModel.resourceProvider = resourceProvider;
        return homeEditViewModel;
    }
}
