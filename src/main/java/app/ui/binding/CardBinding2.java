/*
 * Abstract data-binding holder for a card layout, keeping public references to its title, value,
 * caption, icon and progress frame views plus a CardViewModel slot that the constructor leaves
 * unset.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.card.viewmodel.CardViewModel;

public abstract class CardBinding2 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final TextView titleView;
    public final FrameLayout progressFrame;
    public final TextView valueView;
    public final ImageView iconView;
    public final TextView captionView;
    public CardViewModel viewModel;

    /**
     * Argument order differs from field order: progressFrame and iconView come last.
     */
    public CardBinding2(DataBindingComponent bindingComponent, View root, TextView titleView, TextView valueView, TextView captionView, FrameLayout progressFrame, ImageView iconView) {
        // The 1 passed to ViewDataBinding is the local-field count: one observable slot that
        // subclasses can register for change tracking.
        super(bindingComponent, root, 1);
        this.titleView = titleView;
        this.valueView = valueView;
        this.captionView = captionView;
        this.progressFrame = progressFrame;
        this.iconView = iconView;
    }

}
