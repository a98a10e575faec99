package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;


import savings.ViewSavingsViewModel;

/**
 * The savings report (layout activity_view_savings): the total and the table of savings events, with the
 * indicators that more rows are above or below.
 */
public abstract class ViewSavingsBinding extends ViewDataBinding {

  public final ImageView upIndicator;
  public final ImageView downIndicator;

  public ViewSavingsViewModel viewModel;

  protected ViewSavingsBinding(Object bindingComponent, View root, ImageView upIndicator, ImageView downIndicator) {
    super(bindingComponent, root, 1);
    this.upIndicator = upIndicator;
    this.downIndicator = downIndicator;
  }

  public abstract void setViewModel(ViewSavingsViewModel viewModel);
}
