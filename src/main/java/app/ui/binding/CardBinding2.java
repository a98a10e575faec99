package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import card.CardViewModel;

/**
 * Abstract holder for a card layout's views with no bind method of its own; viewModel stays null
 * until assigned.
 */
public abstract class CardBinding2 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final TextView caption;
    public final FrameLayout progressFrame;
    public final TextView title;
    public final ImageView wavyLine;
    public final TextView wetPoint;
    public CardViewModel viewModel;

    /**
     * Argument order differs from field order: progressFrame and wavyLine come last.
     */
    public CardBinding2(DataBindingComponent bindingComponent, View root, TextView caption, TextView title, TextView wetPoint, FrameLayout progressFrame, ImageView wavyLine) {
        super(bindingComponent, root, 1);
        this.caption = caption;
        this.title = title;
        this.wetPoint = wetPoint;
        this.progressFrame = progressFrame;
        this.wavyLine = wavyLine;
    }

}
