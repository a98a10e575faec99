/*
 * Binds one card row of the home edit list: a name, a switch and a drag handle, fed from a single
 * item field. setItem stores the card, raises flag 0x1 and requests a rebind; executeBindings
 * clears the flags and, if the bit was set and an item is present, copies its title and checked
 * state into the views. The drag handle is visible only for checked cards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.R;

/**
 * A card of the home edit list (layout layout_home_edit_list_item): its name, the switch that shows it
 * and the handle that moves it.
 */
public class LayoutHomeEditListItemBinding extends ViewDataBinding {

  public final TextView nameText;
  public final SwitchCompat toggle;
  public final ImageView dragHandle;
  public homeedit.HomeEditItem item;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public LayoutHomeEditListItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private LayoutHomeEditListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.nameText = (TextView) bindings[1];
    this.toggle = (SwitchCompat) bindings[2];
    this.dragHandle = (ImageView) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    this.nameText.setTag(null);
    this.toggle.setTag(null);
    this.dragHandle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static LayoutHomeEditListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutHomeEditListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_home_edit_list_item, parent, attachToParent);
  }

  public static LayoutHomeEditListItemBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the row's card has to arrive through setItem rather than
    // through a generic setVariable call.
    return false;
  }

  /** The row's card: its title, and whether the home tab shows it. */
  public void setItem(homeedit.HomeEditItem item) {
    this.item = item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once into a local so the null check and the three writes below all use the same card
    // even if the public field is reassigned meanwhile.
    homeedit.HomeEditItem item = this.item;
    // With a null item nothing is written, so the views keep whatever the last bind put there.
    if ((dirtyFlags & 0x1L) != 0 && item != null) {
      nameText.setText(item.title);
      toggle.setChecked(item.checked);
      // INVISIBLE rather than GONE keeps the handle's space, so the row does not shift: checked
      // true shows the handle, checked false hides it in place.
      dragHandle.setVisibility(item.checked ? View.VISIBLE : View.INVISIBLE);
    }
  }
}
