/*
 * Binds the billing history layout to a BillingHistoryViewModel whose adapter feeds the
 * RecyclerView. setViewModel registers the model as observable field 0, marks its dirty bit and
 * schedules a rebind; a whole-object change does the same through onFieldChange. executeBindings
 * then installs the model's adapter, or none when the model is null.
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
import androidx.recyclerview.widget.RecyclerView;

import billing.history.BillingHistoryViewModel;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;

/**
 * The billing history (layout fragment_account_activity): the list of bills and payments with the help
 * link.
 */
public class FragmentAccountActivityBinding extends ViewDataBinding {

  public final TextView helpView;
  public final RecyclerView recyclerView;
  public BillingHistoryViewModel viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentAccountActivityBinding(DataBindingComponent bindingComponent, View root) {
    // The 3-slot array holds 0 the root LinearLayout, 1 the help text and 2 the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private FragmentAccountActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.helpView = (TextView) bindings[1];
    this.recyclerView = (RecyclerView) bindings[2];
    ((LinearLayout) bindings[0]).setTag(null);
    this.helpView.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentAccountActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAccountActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_account_activity, parent, attachToParent);
  }

  public static FragmentAccountActivityBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit, above the model's 0x1; together they make the 0x3 mask
      // executeBindings tests.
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
    if (BR.viewModel == variableId) {
      setViewModel((BillingHistoryViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(BillingHistoryViewModel viewModel) {
    // Registering as field 0 routes the model's property-change callbacks to onFieldChange with
    // localFieldId 0, replacing any earlier model's registration.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // Observers of this binding itself learn that its viewModel variable changed.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Only a whole-object change (BR._all) marks the model dirty; a notice for one property
        // returns false and leaves the adapter as it is.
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
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BillingHistoryViewModel viewModel = this.viewModel;
    // Example: after setViewModel on a settled binding the flags are 0x1, and 0x1 & 0x3 is
    // nonzero, so the adapter is set; with flags 0 nothing is touched.
    if ((dirtyFlags & 0x3L) != 0) {
      recyclerView.setAdapter(viewModel != null ? viewModel.adapter : null);
    }
  }
}
