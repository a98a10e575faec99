/*
 * Lists the masked usernames passed in the arguments as selectable rows and adds a footer link
 * that leaves the flow. onCreateView turns each MaskedUsername into a SelectableItem in
 * ChoicesState.recentChoices and raises property 376, which the callback registered in onCreate
 * uses to push that list into the adapter. The host's Continue is enabled only when there is at
 * most one choice. onDestroy removes the callback.
 */
package com.draratix.mobile.ui.unauthenticated.forgot_username;

import app.ui2.ListenableViewModel;

import app.feature.AnalyticsLogger;
import app.feature.ResendCodeAnalyticsEvents;
import app.feature.ScreenType;

import app.model.MaskedUsername;

import app.navigation.Navigator;

import app.ui.binding.FragmentValidationResultBinding;

import app.ui2.BaseFragment;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import forgotusername.ChoicesState;
import forgotusername.SelectableAdapter;
import forgotusername.SelectableItem;


import android.content.Context;
import android.os.Bundle;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MaskedResultFragment extends BaseFragment<ListenableViewModel> {

    public MaskedResultListener listener;
    public int resultCount;
    public SelectableAdapter adapter;
    public Observable.OnPropertyChangedCallback pendingCallback;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes from the context or else from the parent fragment. If neither implements it, attaching
        // throws a RuntimeException.
        if (context instanceof MaskedResultListener) {
            listener = (MaskedResultListener) context;
        } else if (getParentFragment() instanceof MaskedResultListener) {
            listener = (MaskedResultListener) getParentFragment();
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement InteractionListener");
        }
    }

    @Override
    public final ListenableViewModel createViewModel() {
        return new ChoicesState();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pendingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                // Notifications that arrive while the fragment is not added are dropped, and
                // adapter may not yet be set.
                if (!MaskedResultFragment.this.isAdded()) {
                    return;
                }
                if (propertyId == 376) {
                    // The adapter is given the model's current list and redraws every row.
                    adapter.items = ((ChoicesState) viewModel).recentChoices;
                    adapter.notifyDataSetChanged();
                }
            }
        };
        ((ChoicesState) viewModel).addOnPropertyChangedCallback(pendingCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(2131558555, container, false);
        FragmentValidationResultBinding b = DataBindingUtil.bind(v);
        b.setViewModel(((ChoicesState) viewModel));

        // The first items are whatever recentChoices holds before the loop below. Property 376
        // replaces them afterward.
        SelectableAdapter selectableAdapter = new SelectableAdapter();
        selectableAdapter.items = ((ChoicesState) viewModel).recentChoices;
        selectableAdapter.notifyDataSetChanged();
        selectableAdapter.viewModel = this;
        adapter = selectableAdapter;
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL, false);
        b.resultList.setLayoutManager(layoutManager);

        // populated from fragment arguments
        ChoicesState state = (ChoicesState) viewModel;
        // The unchecked cast expects a serialized List of MaskedUsername. A missing entry gives
        // null, and the loop would then throw.
        state.choices = (List<MaskedUsername>) requireArguments().getSerializable("argMaskedUsernames");
        // A new list is built each time the view is created, so recreating the view does not
        // duplicate rows.
        state.recentChoices = new ArrayList<>();
        for (MaskedUsername username : state.choices) {
            SelectableItem item = new SelectableItem();
            item.label = username.getUsername();
            state.recentChoices.add(item);
        }
        // Raised after adapter is assigned, so the callback has an adapter to update.
        state.notifyPropertyChanged(376);

        b.resultList.setAdapter(adapter);

        // ensure caller knows how to proceed
        List<MaskedUsername> choices = ((ChoicesState) viewModel).choices;
        // Zero or one choice enables Continue, and so does a null list. With three choices it
        // stays disabled here.
        listener.setContinueEnabled(!(choices != null && choices.size() > 1));

        // The cast requires the string resource to carry markup. A plain string comes back as a
        // String and the cast throws ClassCastException.
        SpannedString text = (SpannedString) getResources().getText(2132019574);
        SpannableString spannableString = new SpannableString(text);
        Annotation[] spans = text.getSpans(0, text.length(), Annotation.class);

        // A single span instance serves every matching annotation below.
        ClickableSpan spanList = new ClickableSpan() {

            @Override
            public final void onClick(View textView) {
                // return to login
                AnalyticsLogger.logEvent(ResendCodeAnalyticsEvents.INSTANCE,
                        ResendCodeAnalyticsEvents.Action.return_to_signin);
                // The link logs return_to_signin and then calls finish() on the activity.
                MaskedResultFragment.this.requireActivity().finish();
            }

            @Override
            public final void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link drawing but removes the underline.
                ds.setUnderlineText(false);
            }
        };

        for (Annotation span : spans) {
            String key = span.getValue();
            // Only annotations whose value matches "action_link", ignoring case, get the click
            // span and the color, over the same start and end range.
            if (key.equalsIgnoreCase("action_link")) {
                spannableString.setSpan(spanList, text.getSpanStart(span), text.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                int mColorTheme = requireActivity().getColor(2131100527);
                spannableString.setSpan(new ForegroundColorSpan(mColorTheme), text.getSpanStart(span),
                        text.getSpanEnd(span), 0);
            }
        }

        b.footerText.setText(spannableString);
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan's
        // onClick.
        b.footerText.setMovementMethod(LinkMovementMethod.getInstance());

        return v;
    }

    @Override
    public final void onDestroy() {
        ((ChoicesState) viewModel).removeOnPropertyChangedCallback(pendingCallback);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Navigator.logFragmentScreen(this, ScreenType.ForgotUsernameMaskedResultFragment);
        if (listener != null) {
            listener.setTitle2(getString(2132017330));
            List<MaskedUsername> choices = ((ChoicesState) viewModel).choices;
            // Recomputed on each resume with the same rule as onCreateView, so the host matches
            // this screen when the user returns to it.
            listener.setContinueEnabled(!(choices != null && choices.size() > 1));
        }
    }

    /**
     * Host contract. onAttach throws unless the context or the parent fragment implements it.
     */
    public interface MaskedResultListener {
        void setTitle2(String title);

        void onMaskedUsernameClick(MaskedUsername item, int position);

        void setContinueEnabled(boolean enabled);
    }
}
