/*
 * Binds a CardViewModel onto a tip card: the tip container and layout visibility, the layout's
 * accessibility importance, title and value texts with descriptions, a click listener on the value
 * view, an hour-of-day caption and the icon images. setVariable and property callbacks OR bits
 * into dirtyFlags and request a rebind. executeBindings snapshots and clears them, derives each
 * value only when its mask overlaps, then writes the matching views. Bit 0x1 and the full-rebind
 * bit 0x1000 appear in every mask, so either one rewrites every view.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.card.viewmodel.CardViewModel;
import app.feature.AnalyticsLogger;
import app.feature.Events;
import app.util.combine.DateFormats;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class WeatherTipBinding extends CardBinding2 {
    /**
     * The constructor's invalidateAll() call replaces this with 0x1000, the full-rebind bit present in every
     * mask below.
     */
    public long dirtyFlags = -1;
    /**
     * Created on the first pass with a non-null view model and reused afterwards. Each such pass
     * points it at the current view model.
     */
    public TipClickListener tipClickListener;

    public final RelativeLayout tipContainer;
    public final LinearLayout tipLayout;
    public final ImageView tipIcon;

    public WeatherTipBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, no includes or id table. Slots 1 to 3 are kept here and the other five go
        // to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }
    private WeatherTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[6], (TextView) bindings[4],
                (TextView) bindings[7], (FrameLayout) bindings[0], (ImageView) bindings[5]);
        tipContainer = (RelativeLayout) bindings[1];
        tipContainer.setTag(null);
        tipLayout = (LinearLayout) bindings[2];
        tipLayout.setTag(null);
        tipIcon = (ImageView) bindings[3];
        tipIcon.setTag(null);
        titleView.setTag(null);
        valueView.setTag(null);
        captionView.setTag(null);
        progressFrame.setTag(null);
        iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Clearing under the lock the setters use keeps any bit set during the view writes for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CardViewModel viewModel = this.viewModel;
        String titleDescription;
        TipClickListener clickListener;
        String titleText;
        int captionRes;
        String iconDescription;
        String valueText;
        int tipImportance;
        // 0x1fff spans every bit from 0x1 to 0x1000, so any pending change enters this block.
        if ((dirtyFlags & 0x1fffL) != 0) {
            titleDescription = (dirtyFlags & 0x1201L) != 0 && viewModel != null ? "" : null;
            // Importance is NO_HIDE_DESCENDANTS whenever a view model is present and falls back to
            // AUTO when it is null.
            tipImportance = (dirtyFlags & 0x1005L) != 0 && viewModel != null ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO;
            valueText = (dirtyFlags & 0x1021L) != 0 && viewModel != null ? "" : null;
            // When the view model is null the listener stays null here, and the write below then
            // removes any click listener from valueView.
            if ((dirtyFlags & 0x1001L) != 0 && viewModel != null) {
                clickListener = this.tipClickListener;
                if (clickListener == null) {
                    clickListener = new TipClickListener();
                    this.tipClickListener = clickListener;
                }
                clickListener.viewModel = viewModel;
            } else {
                clickListener = null;
            }
            titleText = (dirtyFlags & 0x1101L) != 0 && viewModel != null ? "" : null;
            iconDescription = (dirtyFlags & 0x1081L) != 0 && viewModel != null ? "" : null;
            if ((dirtyFlags & 0x1401L) != 0 && viewModel != null) {
                // Picks the caption resource by hour of day
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                // The hour comes from the device clock at bind time, so the caption changes only
                // when bit 0x1, 0x400 or 0x1000 triggers a rebind. Example: hour 14 fails the
                // first test and 12 <= 14 < 16 picks 2132018308. Hours 4 to 11 take 2132018310,
                // and hours 16 to 23 and 0 to 3 take 2132018309.
                captionRes = hour >= 4 && hour < 12 ? 2132018310
                        : hour >= 12 && hour < 16 ? 2132018308 : 2132018309;
            } else {
                captionRes = 0;
            }
        } else {
            // Every write below is masked by a bit inside 0x1fff, so with no bits pending none of
            // these defaults reaches a view.
            captionRes = 0;
            titleDescription = null;
            clickListener = null;
            titleText = null;
            valueText = null;
            iconDescription = null;
            tipImportance = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO;
        }
        // Property 151 sets 0x2, which appears only in this mask, so it re-shows tipContainer and
        // nothing else.
        if ((dirtyFlags & 0x1003L) != 0) {
            tipContainer.setVisibility(View.VISIBLE);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            // setImportantForAccessibility exists from API 16, so older devices skip this write.
            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                this.tipLayout.setImportantForAccessibility(tipImportance);
            }
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            tipLayout.setVisibility(View.VISIBLE);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            tipIcon.setImageResource(0);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            TextViewBindingAdapter.setText(titleView, titleText);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                titleView.setContentDescription(titleDescription);
            }
        }
        if ((dirtyFlags & 0x1001L) != 0) {
            this.valueView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            TextViewBindingAdapter.setText(valueView, valueText);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            captionView.setText(captionRes);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            iconView.setImageResource(0);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                iconView.setContentDescription(iconDescription);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        CardViewModel viewModel = (CardViewModel) variable;
        // Registers the card view model at local slot 0 so its property changes reach
        // onFieldChange. It then sets bit 0x1, which sits in every mask.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(997);
        requestRebind();
        return true;
    }

    /**
     * Maps each property id to one bit, except 171, which sets 0x7f0 (bits 0x10 to 0x400). That
     * refreshes the tip icon, value text, icon image, icon description, title, title description
     * and caption at once. Example: id 365 sets 0x400, matched only by mask 0x1401, so only the
     * caption is recomputed and rewritten.
     */
    private boolean onChangeViewModel(CardViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == 1011) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        else if (fieldId == 1014) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        else if (fieldId == 1013) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        else if (fieldId == 171) {
            synchronized (this) {
                dirtyFlags |= 0x7f0;
            }
            return true;
        }
        else if (fieldId == 1012) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        else if (fieldId == 1010) {
            synchronized (this) {
                dirtyFlags |= 0x40;
            }
            return true;
        }
        else if (fieldId == 1007) {
            synchronized (this) {
                dirtyFlags |= 0x80;
            }
            return true;
        }
        else if (fieldId == 934) {
            synchronized (this) {
                dirtyFlags |= 0x100;
            }
            return true;
        }
        else if (fieldId == 935) {
            synchronized (this) {
                dirtyFlags |= 0x200;
            }
            return true;
        }
        else if (fieldId == 365) {
            synchronized (this) {
                dirtyFlags |= 0x400;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the card view model, is registered, so any other slot returns false.
        switch (localFieldId) {
        case 0:
            return onChangeViewModel((CardViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Holds the view model assigned during executeBindings. A click logs the weather_tip event
     * through AnalyticsLogger.
     */
    public static final class TipClickListener implements View.OnClickListener {
        public CardViewModel viewModel;

        @Override
        public final void onClick(View view) {
            AnalyticsLogger.INSTANCE.logEvent(Events.INSTANCE, Events.Type.weather_tip);
        }
    }

}
