package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.account2.PrepaidState;

/**
 * The prepaid card of the home screen (layout home_card_prepaid): title, subtitle and the enroll
 * button, chosen by the prepaid state.
 */
public abstract class PrepaidOptionBase extends ViewDataBinding {

  public final Button actionButton;

  public PrepaidState viewModel;

  protected PrepaidOptionBase(Object bindingComponent, View root, Button actionButton) {
    super(bindingComponent, root, 1);
    this.actionButton = actionButton;
  }
}
