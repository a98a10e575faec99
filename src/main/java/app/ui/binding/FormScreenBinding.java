/*
 * Abstract base for a payment form screen that holds final references to the screen's views
 * (texts, icons, animations, two text inputs, a checkbox, a submit button and a toolbar) plus a
 * PaymentPresenter. The constructor only stores each view it receives and reserves one observed
 * local field; it does no lookup or binding itself. A subclass supplies the views in the
 * constructor's fixed parameter order and implements setViewModel.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.draratix.mobile.ui.common.control.AnimatedImageView;
import com.google.android.material.textfield.TextInputEditText;

import app.payment.PaymentPresenter;

public abstract class FormScreenBinding extends ViewDataBinding {

  /**
   * Not assigned in this class; it stays null until a subclass or another caller sets it.
   */
  public PaymentPresenter viewModel;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView descriptionText;

  public final TextView captionText;

  public final LinearLayout detailsLayout;

  public final TextView rightText;

  public final TextView leftText;

  public final View divider;

  public final TextView labelText;

  public final TextView hintText;

  public final TextView ageText;

  public final TextView primaryText;

  public final AppCompatCheckBox checkBox;

  public final View separator;

  public final TextView priceText;

  public final TextView amountText;

  public final TextView balanceText;

  public final ImageView iconView;

  public final TextView badgeText;

  public final LottieAnimationView animationView;

  public final TextView counterText;

  public final FrameLayout progressContainer;

  public final TextView errorText;

  public final TextView helperText;

  public final ImageView startIcon;

  public final ImageView endIcon;

  public final ImageView arrowIcon;

  public final TextView trailingText;

  public final TextView footerText;

  public final ImageView checkIcon;

  public final AnimatedImageView leftAnimation;

  public final AnimatedImageView rightAnimation;

  public final TextView auxText;

  public final TextView extraText;

  public final TextInputEditText emailInput;

  public final TextInputEditText passwordInput;

  public final TextView footnoteText;

  public final TextView linkText;

  public final ConstraintLayout rootLayout;

  public final Button submitButton;

  public final Toolbar toolbar;

  /**
   * Parameters map one to one onto fields of the same name. A subclass that passes two views of
   * the same type in swapped positions would wire them to the wrong fields without any compile
   * error.
   */
  public FormScreenBinding(DataBindingComponent bindingComponent, View root,
      TextView titleText, TextView subtitleText, TextView descriptionText, TextView captionText,
      LinearLayout detailsLayout, TextView rightText, TextView leftText, View divider,
      TextView labelText, TextView hintText, TextView ageText, TextView primaryText,
      AppCompatCheckBox checkBox, View separator, TextView priceText, TextView amountText,
      TextView balanceText, ImageView iconView, TextView badgeText, LottieAnimationView animationView,
      TextView counterText, FrameLayout progressContainer, TextView errorText,
      TextView helperText, ImageView startIcon, ImageView endIcon, ImageView arrowIcon,
      TextView trailingText, TextView footerText, ImageView checkIcon,
      AnimatedImageView leftAnimation, AnimatedImageView rightAnimation, TextView auxText,
      TextView extraText, TextInputEditText emailInput, TextInputEditText passwordInput,
      TextView footnoteText, TextView linkText, ConstraintLayout rootLayout, Button submitButton,
      Toolbar toolbar) {
    // A count of 1 allows exactly one observed local field, id 0.
    super(bindingComponent, root, 1);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.captionText = captionText;
    this.detailsLayout = detailsLayout;
    this.rightText = rightText;
    this.leftText = leftText;
    this.divider = divider;
    this.labelText = labelText;
    this.hintText = hintText;
    this.ageText = ageText;
    this.primaryText = primaryText;
    this.checkBox = checkBox;
    this.separator = separator;
    this.priceText = priceText;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.iconView = iconView;
    this.badgeText = badgeText;
    this.animationView = animationView;
    this.counterText = counterText;
    this.progressContainer = progressContainer;
    this.errorText = errorText;
    this.helperText = helperText;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.arrowIcon = arrowIcon;
    this.trailingText = trailingText;
    this.footerText = footerText;
    this.checkIcon = checkIcon;
    this.leftAnimation = leftAnimation;
    this.rightAnimation = rightAnimation;
    this.auxText = auxText;
    this.extraText = extraText;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.footnoteText = footnoteText;
    this.linkText = linkText;
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  /**
   * Subclasses decide how the presenter is stored and bound.
   */
  public abstract void setViewModel(PaymentPresenter viewModel);
}
