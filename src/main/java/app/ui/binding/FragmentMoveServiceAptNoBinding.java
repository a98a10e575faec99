/*
 * Binds the apartment-number card layout to an AptNoViewModel kept in the parent class's model
 * field. The constructor maps nine tagged views, hands slots 1 to 8 to the parent constructor,
 * clears every tag and schedules a first rebind. Setting the model, directly or through
 * setVariable with BR.model, registers it as local observable 0, marks bit 0x1 dirty and requests
 * a rebind. A later whole-object change notice from that model returns through onFieldChange and
 * marks the same bit, so both paths meet in executeBindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.move.dialogs.AptNoViewModel;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Move service, the apartment number (layout fragment_move_service_apt_no).
 */
public class FragmentMoveServiceAptNoBinding extends CardFormBinding {


  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentMoveServiceAptNoBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: index 0 is the root constraint layout and indexes 1 to 8 are the views the
    // parent constructor stores.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
  }

  private FragmentMoveServiceAptNoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type carrying that tag index, or construction throws
    // ClassCastException before any tag is cleared.
    super(bindingComponent, root, (TextInputEditText) bindings[1], (FrameLayout) bindings[2], (DraratixButtonInputWrapper) bindings[3], (DraratixButtonInputWrapper) bindings[4], (DraratixTextInputWrapper) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.searchInput.setTag(null);
    this.container.setTag(null);
    this.leftButton.setTag(null);
    this.rightButton.setTag(null);
    this.inputWrapper.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.footerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentMoveServiceAptNoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMoveServiceAptNoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_move_service_apt_no, parent, attachToParent);
  }

  public static FragmentMoveServiceAptNoBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit here because 0x1 belongs to the model; assigning it drops a
      // pending model bit, so 0x1 becomes 0x2.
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
    // Any id other than BR.model is declined with false, leaving the model untouched.
    if (BR.model == variableId) {
      setModel((AptNoViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setModel(AptNoViewModel model) {
    // Registering before storing moves the change listener at slot 0 from the old model to the new
    // one.
    updateRegistration(0, model);
    this.model = model;
    synchronized (this) {
      // With an earlier invalidateAll still pending the flags go from 0x2 to 0x3.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Only a notice for every property counts; a single-property id returns false and
        // schedules nothing.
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
      // Clearing under the lock keeps a model change flagged after this point for the next pass.
      this.dirtyFlags = 0;
    }
    AptNoViewModel model = this.model;
  }
}
