/*
 * Fills a paperless row from a PaperlessItem. setItem or setVariable stores the item, observes it
 * in slot 0 and marks bit 0x1. Any change notice from the item does the same through
 * onFieldChange. executeBindings writes the account number and label, shows the badge only while
 * the item is checked, and sets the icon's alpha from isLocked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import billing.paperless.PaperlessItem;

/**
 * The paperless row (layout paperless_item): the account number, its paperless label, and a check
 * badge shown while the row is selected; the icon is dimmed on rows that take no taps.
 */
public class InfoRowBindingImpl extends InfoRowBinding {
  private long dirtyFlags = -1L;

  public InfoRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: 0 is the root, and 1 to 4 are the two image views and two text views passed to
    // the parent constructor in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private InfoRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    badgeView.setTag(null);
    iconView.setTag(null);
    titleView.setTag(null);
    valueView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the all-ones start value with 0x2 and schedules the first pass.
      dirtyFlags = 0x2L;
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
    // variableId is never checked. null and any PaperlessItem are taken and true is returned; any
    // other type returns false.
    if (variable == null || variable instanceof PaperlessItem) {
      setItem((PaperlessItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(PaperlessItem item) {
    // Moves the slot-0 listener from the previous item to this one before the field is
    // overwritten.
    updateRegistration(0, item);
    this.mItem = item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  /** Any change of the row (checked, label, locked) rebinds it. */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) return false;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared before the item is read, so the early return below still leaves
      // nothing pending.
      dirtyFlags = 0;
    }
    PaperlessItem item = mItem;
    // A null item, or one with no account, leaves every view as it was.
    if (item == null || item.account == null) return;
    titleView.setText(item.account.accountNumber);
    valueView.setText(item.label);
    // INVISIBLE keeps the badge's space, so the row's layout does not shift when the item is
    // checked or unchecked.
    badgeView.setVisibility(item.checked ? View.VISIBLE : View.INVISIBLE);
    // isLocked() true gives alpha 1; false gives 0.4.
    iconView.setAlpha(item.isLocked() ? 1f : 0.4f);
  }
}
