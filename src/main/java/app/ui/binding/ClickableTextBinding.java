/*
 * Binds a HeaderViewItem's headerListItem to a label and a clickable title: the title gets text, a
 * click listener and visibility, and the label gets text. Setting the item, or a change report
 * from it, ORs bits into dirtyFlags. executeBindings snapshots and clears those bits, reading and
 * applying only the values whose masks match. Bit 0x1 stands for the item itself and 0x20 for a
 * full rebind, and each value's mask adds one property bit to those two.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.feature.ViewUtils;
import billing.history.HeaderViewItem;

public final class ClickableTextBinding extends IconLabelBinding {

  public static final SparseIntArray viewIdIndex = new SparseIntArray();

  public long dirtyFlags;

  static {
    // Only slot 3 is located through this id table.
    viewIdIndex.put(2131363183, 3);
  }

  public ClickableTextBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 4, null, viewIdIndex));
  }

  // Slot 0 is the root, 1 the label, 2 the clickable title and 3 a Space found by its id.
  private ClickableTextBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The base constructor receives the title first and the label second, the reverse of their
    // slot order.
    this(component, root, (TextView) bindings[2], (TextView) bindings[1]);
    // The title keeps the literal tag "HEADER"; the root and the label are cleared.
    this.iconText.setTag("HEADER");
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    // dirtyFlags starts at 0 here, so this call is what sets the full-rebind bit the first pass
    // needs.
    invalidateAll();
  }

  public ClickableTextBinding(DataBindingComponent component, View root, TextView firstText,
      TextView secondText) {
    super(component, root, firstText, secondText);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Bits set by a change reported during the pass survive the reset and drive the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HeaderViewItem model = this.viewModel;

    View.OnClickListener clickListener = null;

    String iconTextValue;

    String labelValue;

    boolean visible;

    // Each value is read only when its own mask matched; otherwise it keeps null or false, which
    // is never written because the same mask guards each write below. With a null item, each
    // matched view gets a null listener, null text or false.
    if ((dirtyFlags & 0x3fL) != 0) {
      clickListener = (dirtyFlags & 0x25L) != 0 && model != null
          ? model.headerListItem.clickListener : null;
      visible = (dirtyFlags & 0x31L) != 0 && model != null
          ? model.headerListItem.visible : false;
      labelValue = (dirtyFlags & 0x23L) != 0 && model != null
          ? model.headerListItem.label : null;
      iconTextValue = (dirtyFlags & 0x29L) != 0 && model != null
          ? model.headerListItem.iconText : null;
    }
    else {
      iconTextValue = null;
      labelValue = null;
      visible = false;
    }

    if ((dirtyFlags & 0x25L) != 0) {
      this.iconText.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      TextViewBindingAdapter.setText(this.iconText, iconTextValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // Visibility is applied to the title, not the label, through ViewUtils.setVisible.
      ViewUtils.setVisible(this.iconText, visible);
    }
    if ((dirtyFlags & 0x23L) != 0) {
      TextViewBindingAdapter.setText(this.label, labelValue);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((HeaderViewItem) object, fieldId);
    }
    return false;
  }
  /**
   * Maps property ids to bits: 0 to 0x1, 945 to the label (0x2), 29 to the click listener (0x4),
   * 31 to the title text (0x8) and 32 to visibility (0x10). For example, a 32 report matches only
   * mask 0x31.
   */
  private boolean onChangeViewModel(HeaderViewItem ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 945) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 29) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 31) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 32) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Treats the variable as the item whatever its id: the listener registration moves to the new
   * object, 0x1 marks all four values for recomputation, and property 997 is announced.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    HeaderViewItem ViewModel = (HeaderViewItem) variable;
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(997);
    requestRebind();
    return true;
  }
}
