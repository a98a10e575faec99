/*
 * Declares the typed view holder for one information row: two images, a title and a value, plus
 * the PaperlessItem being shown. setItem is left for a subclass to store and bind.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import billing.paperless.PaperlessItem;

public abstract class InfoRowBinding extends ViewDataBinding {
  public final ImageView badgeView;

  public final ImageView iconView;

  public final TextView titleView;

  public final TextView valueView;

  public PaperlessItem mItem;

  public InfoRowBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView badgeView, ImageView iconView, TextView titleView, TextView valueView) {
    // 1 reserves one observable local slot for change tracking.
    super(_bindingComponent, _root, 1);
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  public abstract void setItem(PaperlessItem item);
}
