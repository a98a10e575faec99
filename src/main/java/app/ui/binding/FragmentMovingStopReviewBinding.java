/*
 * Binds the stop-service review layout to a ConfirmationViewModel. The constructor maps 15 views
 * into the fields inherited from DetailRowsBinding, clears their layout tags and schedules a first
 * rebind. Setting the row model, through setVariable or bindRowModel, observes it at local id 0,
 * marks bit 0x1 dirty and requests a rebind; a whole-object change of that model marks the same
 * bit. executeBindings takes and clears the dirty flags under the lock, then writes the selected
 * stop date and the summary into two of the rows and leaves the others as they are.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import stopservice.ConfirmationViewModel;

/**
 * Stop service, the review of the request (layout fragment_moving_stop_review).
 */
public class FragmentMovingStopReviewBinding extends DetailRowsBinding {


  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentMovingStopReviewBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings scans the root for 15 tagged views, and the array order decides which view
    // reaches each superclass parameter.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, null));
  }

  private FragmentMovingStopReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (CheckBox) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (ImageView) bindings[11], (TextView) bindings[12], (ImageView) bindings[13], (TextView) bindings[14]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The layout tags only serve to locate views while mapping, so they are cleared once each view
    // is held in a field.
    this.titleView.setTag(null);
    this.valueView.setTag(null);
    this.iconView.setTag(null);
    this.subtitleView.setTag(null);
    this.amountView.setTag(null);
    this.statusIcon.setTag(null);
    this.infoView.setTag(null);
    this.checkBox.setTag(null);
    this.noteView.setTag(null);
    this.dateView.setTag(null);
    this.badgeIcon.setTag(null);
    this.caption.setTag(null);
    this.arrowIcon.setTag(null);
    this.footerView.setTag(null);
    // setRootTag links the root view to this binding, so DataBindingUtil.bind can find the binding
    // again later.
    setRootTag(root);
    // Sets the full-rebind bit, so the first pass after inflation binds every view.
    invalidateAll();
  }

  public static FragmentMovingStopReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMovingStopReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_moving_stop_review, parent, attachToParent);
  }

  public static FragmentMovingStopReviewBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned rather than OR-ed, because a full rebind covers every per-variable bit it
      // replaces.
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
    // Only rowModel is accepted; returning false tells the caller that this layout has no variable
    // with that id.
    if (BR.rowModel == variableId) {
      bindRowModel((ConfirmationViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void bindRowModel(ConfirmationViewModel rowModel) {
    // Slot 0 drops the listener on any previous model and observes the new one, so its changes
    // reach onFieldChange with localFieldId 0.
    updateRegistration(0, rowModel);
    this.rowModel = rowModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.rowModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Only a whole-object notification (BR._all) dirties the view; a change to one named
        // property of the model returns false and causes no rebind.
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
      // The flags are copied and zeroed under the lock, so a change that arrives while views are
      // being written sets fresh bits and schedules another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The model is read once into a local, and when none is set the rows keep whatever text they
    // already show.
    ConfirmationViewModel rowModel = this.rowModel;
    // The stop date and the final-bill address under review.
    if (rowModel != null) {
      this.dateView.setText(String.valueOf(rowModel.getSelectedStopDate()));
      this.valueView.setText(rowModel.getSummary());
    }
  }
}
