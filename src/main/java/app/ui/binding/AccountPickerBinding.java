/*
 * Holds the account header's seven views and a BaseScreenViewModel for a subclass that implements
 * setViewModel and the binding itself; the constructor only stores the views it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui2.BaseScreenViewModel;

/**
 * The account header (layout account_picker): the current account's avatar, name and number, and
 * the indicator that tells whether the user can switch accounts.
 */
public abstract class AccountPickerBinding extends ViewDataBinding {

  public final TextView titleView;
  public final View indicatorView;
  public final View backgroundView;
  public final ConstraintLayout rootLayout;
  public final TextView subtitleView;
  public final ImageView iconView;
  public final ImageView avatarView;

  /**
   * Null until a subclass's setViewModel stores one.
   */
  public BaseScreenViewModel viewModel;

  protected AccountPickerBinding(Object bindingComponent, View root, TextView titleView,
      View indicatorView, View backgroundView, ConstraintLayout rootLayout, TextView subtitleView,
      ImageView iconView, ImageView avatarView) {
    // One local field: the observable slot a subclass can register its view model in.
    super(bindingComponent, root, 1);
    this.titleView = titleView;
    this.indicatorView = indicatorView;
    this.backgroundView = backgroundView;
    this.rootLayout = rootLayout;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.avatarView = avatarView;
  }

  public abstract void setViewModel(BaseScreenViewModel viewModel);
}
