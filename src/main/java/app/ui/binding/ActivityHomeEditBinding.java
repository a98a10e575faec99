/*
 * Binds the home edit screen. It keeps the done button and the card list found by mapBindings and
 * observes a HomeEditViewModel set through setVariable or setViewModel. A new model, or a BR._all
 * notice from it, sets a flag and requests a rebind. executeBindings then only clears the flags
 * and reads the model, without setting any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.home.edit.HomeEditViewModel;

/**
 * The home edit screen (layout activity_home_edit): the cards in their order, with the done button.
 */
public class ActivityHomeEditBinding extends ViewDataBinding {

  /**
   * Maps view ids to binding slots for views found by id rather than by binding tag:
   * home_edit_done goes to slot 1 and home_edit_description to slot 2.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.home_edit_done, 1);
    viewsWithIds.put(R.id.home_edit_description, 2);
  }

  public final Button actionButton;
  public final RecyclerView recyclerView;
  public HomeEditViewModel viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityHomeEditBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root LinearLayout at 0, the two id-mapped views at 1 and 2, and the
    // RecyclerView at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
  }

  private ActivityHomeEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    // Slot 1 is home_edit_done, by the id table above; slot 3 holds the list.
    this.actionButton = (Button) bindings[1];
    this.recyclerView = (RecyclerView) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityHomeEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHomeEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_home_edit, parent, attachToParent);
  }

  public static ActivityHomeEditBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces all flags with the full-rebind bit 0x2, and the rebind is requested straight
      // after.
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
      setViewModel((HomeEditViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(HomeEditViewModel viewModel) {
    // Local field 0 tracks the model, so its notices reach onFieldChange.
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
        // Only a notice for all properties (BR._all) marks the model dirty; any other property id
        // is not handled.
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
      // Reset under the lock that setViewModel and onFieldChange also take.
      this.dirtyFlags = 0;
    }
    HomeEditViewModel viewModel = this.viewModel;
  }
}
