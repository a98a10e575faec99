/*
 * Binds the bill tab layout to a BillingPresenter set as its model, with the views held by
 * RefreshListBinding. mapBindings returns eight slots, and the toolbar is placed by id at slot 1
 * and wrapped with ToolbarBinding.bind. setModel and field changes set bit 0x1, invalidateAll sets
 * 0x2, and executeBindings clears both and then reads the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.billing.summary2.BillingPresenter;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;

/**
 * The bill tab (layout fragment_billing): the bill summary list, pulled to refresh.
 */
public class FragmentBillingBinding extends RefreshListBinding {

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // The toolbar carries an id rather than a binding tag, so this entry is how it reaches slot 1.
    viewsWithIds.put(R.id.toolbar, 1);
  }


  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentBillingBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
  }

  private FragmentBillingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 to 7 go to the superclass in order: three TextViews, the RecyclerView, the
    // NestedScrollView and the SwipeRefreshLayout.
    super(bindingComponent, root, ToolbarBinding.bind((View) bindings[1]), (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[5], (NestedScrollView) bindings[6], (SwipeRefreshLayout) bindings[7]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.emptyView.setTag(null);
    this.titleView.setTag(null);
    this.countView.setTag(null);
    this.recyclerView.setTag(null);
    this.scrollView.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentBillingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBillingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_billing, parent, attachToParent);
  }

  public static FragmentBillingBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces every pending bit with the full-rebind bit, so any model bit set before is folded
      // into the full pass.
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
    if (BR.model == variableId) {
      setModel((BillingPresenter) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setModel(BillingPresenter model) {
    // Registers the presenter at local field 0 so its property callbacks come back through
    // onFieldChange; passing null drops the registration.
    updateRegistration(0, model);
    this.model = model;
    synchronized (this) {
      // Example: with flags at 0 after a pass, setting a model gives 0x1, and the requested rebind
      // clears it back to 0.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Only a change to all properties counts; returning true tells the base class to schedule
        // a rebind.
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
    BillingPresenter model = this.model;
  }
}
