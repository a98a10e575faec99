/*
 * Binds one account row and handles taps on it. setItem registers the AccountSheetItem in
 * observable slot 0. onFieldChange turns the item's field changes into bits that schedule a
 * rebind. executeBindings rewrites every view from the item whatever bits are set, marking the row
 * that matches the account service's current account. The constructor sends row taps to
 * onRowClick, which toggles the premise list for accounts with premises. Otherwise it switches the
 * current account and reports to the sheet's listener whether the selection changed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import accountsheet.AccountItemAdapter;
import accountsheet.AccountSheetItem;
import accountsheet.AccountSheetViewModel;
import app.feature.ViewUtils;
import com.draratix.mobile.BR;
import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;
import model.Account;
import resources.AccountService;

/**
 * An account row of the account sheet (layout view_account_row). A tap on an account with several
 * premises opens or closes its premise list; on any other account it makes that account the one the
 * app shows and tells the sheet whether the selection changed. A disabled row (no click listener)
 * does nothing.
 */
public class ViewAccountRowBinding extends AccountSheetItemBinding {

  /** 0x1 the item, 0x2 its expanded state, 0x4 its click listener, 0x8 a full rebind. */
  public long dirtyFlags = -1L;

  public ViewAccountRowBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root and the six views passed to the parent binding's constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
  }

  private ViewAccountRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 gives the binding one observable slot, which setItem uses for the item.
    super(bindingComponent, root, 1, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5], (RecyclerView) bindings[6]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.badgeView.setTag(null);
    this.iconView.setTag(null);
    this.titleView.setTag(null);
    this.valueView.setTag(null);
    this.statusView.setTag(null);
    this.premiseList.setTag(null);
    // The listener is set once, on the root, and reads the current item at tap time, so a recycled
    // row acts on whatever item it holds now.
    root.setOnClickListener(this::onRowClick);
    setRootTag(root);
    invalidateAll();
  }

  public static ViewAccountRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.view_account_row, parent, attachToParent);
  }

  public static ViewAccountRowBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is the full-rebind bit; executeBindings does not check bits, so any pending bit leads
      // to a full refresh.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.item == variableId) {
      setItem((AccountSheetItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(AccountSheetItem item) {
    // Puts the item in slot 0, so that its property changes reach onFieldChange; the previous
    // item, if any, is unregistered.
    updateRegistration(0, item);
    this.mItem = item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only the item is registered; changes from any other slot are ignored.
    if (localFieldId != 0) return false;
    synchronized (this) {
      // Each property the item reports sets its own bit, and a property this row does not use
      // returns false, so no rebind is queued for it.
      if (fieldId == BR._all) dirtyFlags |= 0x1L;
      else if (fieldId == 330) dirtyFlags |= 0x2L;
      else if (fieldId == BR.clickListener) dirtyFlags |= 0x4L;
      else return false;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared without being read, because every pass rebinds all views.
      dirtyFlags = 0;
    }
    AccountSheetItem item = mItem;
    // With no item, the views keep their previous values.
    if (item == null) return;
    Account current = DraratixMobileApplication.getServiceFactory().getAccountService().getCurrentAccount();
    titleView.setText(item.getAccount().accountNumber);
    valueView.setText(item.getSubtitle());
    statusView.setText(item.getStatus());
    // The badge is hidden, with its space kept, when there is no current account or its number
    // differs from this row's. Only the matching row shows it.
    ViewUtils.invisible(badgeView, current == null || !current.accountNumber.equals(item.getAccount().accountNumber));
    // The premise list shows only when the account has premises and the row is expanded.
    ViewUtils.setGone(premiseList, !(item.getHasPremises() && item.isExpanded()));
    // The adapter is replaced on every pass that has premise items; without them, the list keeps
    // its old adapter.
    if (item.getPremiseItems() != null) {
      premiseList.setAdapter(new AccountItemAdapter(item.getPremiseItems()));
    }
  }

  private void onRowClick(View view) {
    AccountSheetItem item = mItem;
    // A row without a click listener is disabled, so the tap does nothing.
    if (item == null || item.getClickListener() == null) return;
    if (item.getHasPremises()) {
      // Only flips the item's expanded state; the expanded-state change reported by the item is
      // what rebinds the row and shows or hides the premise list.
      item.setExpanded(!item.isExpanded());
      return;
    }
    AccountSheetViewModel.AccountPickerClickListener listener = item.getClickListener();
    AccountService accountService = DraratixMobileApplication.getServiceFactory().getAccountService();
    Account current = accountService.getCurrentAccount();
    // Tapping the account that is already current leaves the selection alone and reports false.
    // For example, if the current account has the same number as this row, selectAccount is never
    // called.
    if (current != null && current.accountNumber.equals(item.getAccount().accountNumber)) {
      listener.onAccountPicked(false);
      return;
    }
    // An account of one premise: that premise is the selected one.
    Account.Companion.setSelectedIndex(0);
    // The selected index is set before the account switch, so the new account is shown with its
    // first premise.
    accountService.selectAccount(item.getAccount());
    // Reports true only after selectAccount has switched the current account.
    listener.onAccountPicked(true);
  }
}
