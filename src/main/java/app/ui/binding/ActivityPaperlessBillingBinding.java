/*
 * Binds the paperless-billing layout to a presenter and exposes the select-all box and the account
 * list. No id table is passed, so both children are found by binding tag at slots 1 and 2, and
 * their tags are cleared. Setting the presenter registers it as observed field 0 and sets bit 0x1,
 * its whole-object notices set that bit again, and invalidateAll sets the full-rebind bit 0x2.
 * executeBindings clears the bits and reads the presenter without writing to either view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import billing.paperless.PaperlessBillingPresenter;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;

/**
 * Paperless billing (layout activity_paperless_billing): the accounts with their paperless switch and
 * the box that selects all of them.
 */
public class ActivityPaperlessBillingBinding extends ViewDataBinding {

  public final CheckBox selectAllCheckbox;
  public final RecyclerView billsList;
  public PaperlessBillingPresenter presenter;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityPaperlessBillingBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, the checkbox at 1 and the list at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ActivityPaperlessBillingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.selectAllCheckbox = (CheckBox) bindings[1];
    this.billsList = (RecyclerView) bindings[2];
    ((LinearLayout) bindings[0]).setTag(null);
    this.selectAllCheckbox.setTag(null);
    this.billsList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityPaperlessBillingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPaperlessBillingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_paperless_billing, parent, attachToParent);
  }

  public static ActivityPaperlessBillingBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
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
    if (BR.presenter == variableId) {
      // The cast throws a ClassCastException if the value passed for the presenter id is another
      // type; all other ids return false.
      setPresenter((PaperlessBillingPresenter) variable);
      return true;
    }
    return false;
  }

  public void setPresenter(PaperlessBillingPresenter presenter) {
    // Registration comes before the store, so the listener follows the new presenter; null removes
    // it.
    updateRegistration(0, presenter);
    this.presenter = presenter;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.presenter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Only whole-object notices count; a single property change returns false.
        if (fieldId == BR._all) {
          dirtyFlags |= 0x1L;
          return true;
        }
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Read and clear in one locked step, so a notice set by another thread cannot be wiped out
      // between the read and the reset.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PaperlessBillingPresenter presenter = this.presenter;
  }
}
