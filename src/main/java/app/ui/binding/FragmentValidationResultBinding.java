/*
 * Binds the forgot-username result layout to a ChoicesState. The constructor maps the title,
 * result list and footer and schedules a first pass. setViewModel stores the state, observes it in
 * slot 0 and sets dirty bit 0x1. A whole-object change notice from the state sets the same bit.
 * executeBindings takes a snapshot of the bits and clears them under the object's lock.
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

import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import forgotusername.ChoicesState;

/**
 * Forgot username, the usernames found (layout fragment_validation_result).
 */
public class FragmentValidationResultBinding extends ViewDataBinding {

  public final TextView titleText;
  public final RecyclerView resultList;
  public final TextView footerText;
  public ChoicesState viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentValidationResultBinding(DataBindingComponent bindingComponent, View root) {
    // The four slots hold the root LinearLayout at 0, then the title, result list and footer at 1
    // to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private FragmentValidationResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed-field slot, used by setViewModel as localFieldId 0.
    super(bindingComponent, root, 1);
    this.titleText = (TextView) bindings[1];
    this.resultList = (RecyclerView) bindings[2];
    this.footerText = (TextView) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.resultList.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    // Sets 0x2 over the all-ones start value and requests a pass, so the first frame finds
    // bindings pending.
    invalidateAll();
  }

  public static FragmentValidationResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentValidationResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_validation_result, parent, attachToParent);
  }

  public static FragmentValidationResultBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment, not OR, so a pending 0x1 is replaced by the full-rebind bit.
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
    // Any other id returns false and the value is ignored. A non-ChoicesState under this id throws
    // ClassCastException in the cast below.
    if (BR.viewModel == variableId) {
      setViewModel((ChoicesState) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(ChoicesState viewModel) {
    // Registering first drops the listener on the previous state before the field is overwritten.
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
        // Notices for one property of the state return false; only BR._all marks it dirty.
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
      // The local shadows the field, so the field is reached through this while both are handled
      // under the lock.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ChoicesState viewModel = this.viewModel;
  }
}
