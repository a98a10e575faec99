package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import accountsheet.AccountSheetItem;

/**
 * An account row of the account sheet (layout view_account_row): the account's number, subtitle and
 * status, the mark of the selected account and, expanded, the account's premises to pick one.
 */
public abstract class AccountSheetItemBinding extends ViewDataBinding {
  public final ImageView badgeView;
  public final ImageView iconView;
  public final TextView titleView;
  public final TextView valueView;
  public final TextView statusView;
  public final RecyclerView premiseList;

  protected AccountSheetItem mItem;

  protected AccountSheetItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView badgeView,
      ImageView iconView, TextView titleView, TextView valueView, TextView statusView, RecyclerView premiseList) {
    super(bindingComponent, root, localFieldCount);
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.valueView = valueView;
    this.statusView = statusView;
    this.premiseList = premiseList;
  }

  public AccountSheetItem getItem() {
    return mItem;
  }

  public abstract void setItem(AccountSheetItem item);
}
