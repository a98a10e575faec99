package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;


import app.billing.wallet.WalletItemRow;

/**
 * A payment method row of the wallet sheet (layout view_wallet_sheet_item_row): type and status icons,
 * the description, the default label and the badges.
 */
public abstract class ItemRowBinding extends ViewDataBinding {

  public final TextView badgeView;
  public final TextView pendingView;
  public final TextView descriptionView;
  public final ImageView statusIcon;
  public final ImageView typeIcon;
  public final TextView defaultLabelView;

  public WalletItemRow model;

  protected ItemRowBinding(Object bindingComponent, View root, TextView badgeView, TextView pendingView, TextView descriptionView, ImageView statusIcon, ImageView typeIcon, TextView defaultLabelView) {
    super(bindingComponent, root, 1);
    this.badgeView = badgeView;
    this.pendingView = pendingView;
    this.descriptionView = descriptionView;
    this.statusIcon = statusIcon;
    this.typeIcon = typeIcon;
    this.defaultLabelView = defaultLabelView;
  }

}
