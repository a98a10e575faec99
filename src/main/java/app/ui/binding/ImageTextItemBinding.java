/*
 * Abstract base holding an icon and a label for one SelectableItem, with a subclass implementing
 * setStatus.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import forgotusername.SelectableItem;

public abstract class ImageTextItemBinding extends ViewDataBinding {

  public SelectableItem status;

  public final TextView label;

  public final ImageView icon;

  /**
   * The icon comes before the label here, the reverse of the field order, and subclasses must pass
   * them in this order.
   */
  public ImageTextItemBinding(DataBindingComponent bindingComponent, View root,
      ImageView icon, TextView label) {
    super(bindingComponent, root, 1);
    this.label = label;
    this.icon = icon;
  }

  public abstract void setStatus(SelectableItem status);
}
