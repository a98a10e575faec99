/*
 * Holds the three text views of a billing history row, found once by mapBindings and exposed as
 * public fields for whoever fills them. The layout declares no variables, so setVariable and
 * onFieldChange accept nothing, and executeBindings only clears dirtyFlags without changing any
 * view. inflate and bind create the binding through DataBindingUtil, which selects it by layout
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.R;

/**
 * A bill or payment row of the billing history list (layout account_activity_activity_list_item):
 * the date, the description and the amount.
 */
public class AccountActivityActivityListItemBinding extends ViewDataBinding {

  public final TextView dateText;
  public final TextView descriptionText;
  public final TextView amountText;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  /**
   * 4 is the number of view slots: slot 0 is the root and slots 1 to 3 are the text views.
   */
  public AccountActivityActivityListItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private AccountActivityActivityListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.dateText = (TextView) bindings[1];
    this.descriptionText = (TextView) bindings[2];
    this.amountText = (TextView) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The tags written for view lookup are cleared once the views have been found.
    this.dateText.setTag(null);
    this.descriptionText.setTag(null);
    this.amountText.setTag(null);
    setRootTag(root);
    // Moves dirtyFlags from -1 to 0x1 and asks for the first rebind.
    invalidateAll();
  }

  public static AccountActivityActivityListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccountActivityActivityListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.account_activity_activity_list_item, parent, attachToParent);
  }

  public static AccountActivityActivityListItemBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    // The lock guards dirtyFlags between the thread that invalidates and the one that runs
    // executeBindings.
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
  }
}
