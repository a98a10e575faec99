package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.usage.BookingState;

/**
 * A row of the usage tools list (layout layout_usage_tool_list_item): an icon and a label chosen by
 * the state of the bound BookingState.
 */
public abstract class StatusIconBaseBinding extends ViewDataBinding {

  public final ImageView icon;
  public final TextView label;

  public BookingState viewModel;

  protected StatusIconBaseBinding(Object bindingComponent, View root, ImageView icon, TextView label) {
    super(bindingComponent, root, 1);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setViewState(BookingState viewModel);
}
