/*
 * Binds the header of the home edit list, which has one title view and a viewModel variable.
 * Setting the view model, like invalidateAll, raises flag 0x1 and asks for a rebind;
 * executeBindings then takes the flags and, when that bit is set, writes the hidden-cards string
 * resource into the title. The title text comes from that fixed resource, not from the view model.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.R;

/**
 * A header of the home edit list (layout layout_home_edit_list_header).
 */
public class LayoutHomeEditListHeaderBinding extends ViewDataBinding {

  public final TextView titleText;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public LayoutHomeEditListHeaderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private LayoutHomeEditListHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static LayoutHomeEditListHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutHomeEditListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_home_edit_list_header, parent, attachToParent);
  }

  public static LayoutHomeEditListHeaderBinding bind(View view) {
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
    return false;
  }

  public com.draratix.mobile.ui.home.edit.HomeEditViewModel viewModel;

  /** The personalize screen, whose hidden cards the header stands above. */
  public void setViewModel(com.draratix.mobile.ui.home.edit.HomeEditViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // OR keeps any bit already pending while adding 0x1, so the next pass rewrites the title.
      dirtyFlags |= 0x1L;
    }
    // Passing null still raises the flag and triggers the rewrite, since nothing here checks the
    // argument.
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
    // Example: after construction the flags are 0x1, so the first pass sets the title; a second
    // pass with nothing new sees 0 and leaves the text alone.
    if ((dirtyFlags & 0x1L) != 0) {
      titleText.setText(R.string.home_edit_hidden_cards);
    }
  }
}
