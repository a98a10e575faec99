/*
 * Binds a SelectableItem to a row's label text and selection icon, choosing between two drawables
 * by the item's selected flag. Setting the item, or a change report from it, ORs bits into
 * dirtyFlags. executeBindings snapshots and clears those bits and updates only the views whose
 * masks match. Bit 0x1 is the item itself, 0x2 the icon, 0x4 the label and 0x8 a full rebind.
 */
package app.ui.binding;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import forgotusername.SelectableItem;

public final class StatusIconBinding2 extends ImageTextItemBinding {

  public long dirtyFlags;

  public StatusIconBinding2(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 3, null, null));
  }

  // Three slots and no id table: the LinearLayout root, the selection icon at 1 and the username
  // at 2.
  private StatusIconBinding2(DataBindingComponent component, View root, Object[] bindings) {
    this(component, root, (ImageView) bindings[1], (TextView) bindings[2]);
    this.dirtyFlags = -1L;
    this.icon.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    // Schedules the first pass with both views marked.
    invalidateAll();
  }

  public StatusIconBinding2(DataBindingComponent component, View root, ImageView icon,
      TextView label) {
    super(component, root, icon, label);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SelectableItem model = this.status;

    Drawable iconDrawable = null;

    String viewModelLabel = null;

    if ((dirtyFlags & 0xfL) != 0) {
      // The label mask 0xd joins 0x4 with the item and full-rebind bits; a null item clears the
      // label.
      viewModelLabel = (dirtyFlags & 0xdL) != 0 && model != null ? model.label : null;
      long iconFlags = dirtyFlags & 0xbL;
      if (iconFlags != 0) {
        boolean viewModelSelected;
        // A null item counts as unselected, so the icon still gets the unselected drawable rather
        // than being cleared.
        if (model != null) {
          viewModelSelected = model.selected;
        } else {
          viewModelSelected = false;
        }
        if (iconFlags != 0) {
          dirtyFlags |= viewModelSelected ? 0x20L : 0x10L;
        }
        Context context;
        int drawableId;
        if (viewModelSelected) {
          context = icon.getContext();
          drawableId = 2131231344;
        } else {
          context = icon.getContext();
          drawableId = 2131231342;
        }
        // The drawable is resolved through the icon's own context.
        iconDrawable = AppCompatResources.getDrawable(context, drawableId);
      }
    }
    else {
      iconDrawable = null;
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.label, viewModelLabel);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      this.icon.setImageDrawable(iconDrawable);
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
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeStatus((SelectableItem) object, fieldId);
    }
    return false;
  }
  /**
   * Maps property ids to bits: 0 to 0x1, 729 to the icon (0x2) and 512 to the label (0x4). For
   * example, a 729 report matches only mask 0xb, so only the drawable is reloaded.
   */
  private boolean onChangeStatus(SelectableItem Status, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 729) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 512) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Only variable id 997 reaches setStatus; any other id returns false.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    if (variableId == 997) {
      setStatus((SelectableItem) variable);
      return true;
    }
    return false;
  }

  /**
   * Moves the change listener to the new item, marks both views through 0x1, announces property
   * 997 and schedules a pass.
   */
  @Override
  public final void setStatus(SelectableItem Status) {
    updateRegistration(0, Status);
    this.status = Status;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(997);
    requestRebind();
  }

}
