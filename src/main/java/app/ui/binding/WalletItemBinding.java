package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.billing.wallet.WalletItem;

/**
 * A saved payment method of the wallet list (layout layout_wallet_list_item): brand icon, nickname,
 * masked number, expiry and the default and expired badges, with the edit and set-default actions.
 */
public abstract class WalletItemBinding extends ViewDataBinding {

  public final TextView cardAccent;
  public final ImageView actionView;
  public final ImageView secondaryActionView;
  public final TextView defaultBadge;
  public final TextView expiredBadge;
  public final ImageView icon;
  public final TextView displayLabel;
  public final TextView expiryDate;

  public WalletItem data;

  protected WalletItemBinding(Object bindingComponent, View root, TextView cardAccent,
      ImageView actionView, ImageView secondaryActionView, TextView defaultBadge, TextView expiredBadge,
      ImageView icon, TextView displayLabel, TextView expiryDate) {
    super(bindingComponent, root, 1);
    this.cardAccent = cardAccent;
    this.actionView = actionView;
    this.secondaryActionView = secondaryActionView;
    this.defaultBadge = defaultBadge;
    this.expiredBadge = expiredBadge;
    this.icon = icon;
    this.displayLabel = displayLabel;
    this.expiryDate = expiryDate;
  }

  public abstract void setItem(WalletItem item);
}
