/*
 * Base data-binding holder for a card bound to a TokenViewModel. It keeps final references to an
 * image, three texts and an action button, and subclasses implement setCard to apply the model to
 * them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.registration.TokenViewModel;

public abstract class CardBinding extends ViewDataBinding {
    public TokenViewModel card;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final Button actionButton;

    /**
     * Views are matched only by position, with the button passed first. The 1 given to super
     * reserves one observable slot for the card model.
     */
    public CardBinding(DataBindingComponent bindingComponent, View root, Button actionButton, ImageView imageView, TextView titleView, TextView subtitleView, TextView detailView) {
        super(bindingComponent, root, 1);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.actionButton = actionButton;
    }

    public abstract void setCard(TokenViewModel card);
}
