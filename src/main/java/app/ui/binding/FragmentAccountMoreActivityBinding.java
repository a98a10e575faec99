/*
 * Binds the older-bills layout to a BillingHistoryStateViewModel whose adapter fills the list.
 * setViewModel registers the model as observable field 0, marks its dirty bit, notifies observers
 * of the binding and schedules a rebind. onFieldChange marks it again on a whole-object change,
 * and executeBindings installs the model's adapter, or none when the model is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import billing.history.BillingHistoryStateViewModel;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;

/**
 * The older bills and payments (layout fragment_account_more_activity).
 */
public class FragmentAccountMoreActivityBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;
  public BillingHistoryStateViewModel viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentAccountMoreActivityBinding(DataBindingComponent bindingComponent, View root) {
    // The 2-slot array holds 0 the root LinearLayout and 1 the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private FragmentAccountMoreActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.recyclerView = (RecyclerView) bindings[1];
    ((LinearLayout) bindings[0]).setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentAccountMoreActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAccountMoreActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_account_more_activity, parent, attachToParent);
  }

  public static FragmentAccountMoreActivityBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit; the model owns 0x1.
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
      setViewModel((BillingHistoryStateViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(BillingHistoryStateViewModel viewModel) {
    // Registration replaces any earlier model's listener, so only the current model's changes
    // reach onFieldChange.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Changes to a single property are ignored; only BR._all marks the model dirty.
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
    BillingHistoryStateViewModel viewModel = this.viewModel;
    // Example: a fresh binding has 0x2 and a null model, so the first pass sets a null adapter;
    // after setViewModel the flags hold 0x1 and the model's adapter is installed.
    if ((dirtyFlags & 0x3L) != 0) {
      recyclerView.setAdapter(viewModel != null ? viewModel.adapter : null);
    }
  }
}
