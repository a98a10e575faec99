/*
 * Binds the stop-date layout to a DateSelectionViewModel stored in the parent class's content
 * field. The constructor maps sixteen tagged views, passes slots 1 to 15 to the parent constructor
 * in tag order, clears every tag and schedules a first rebind. Setting content, directly or
 * through setVariable with BR.content, registers it as local observable 0, marks bit 0x1 and
 * requests a rebind. A later whole-object change notice from the content returns through
 * onFieldChange and marks the same bit, which executeBindings then reads and clears along with the
 * full-rebind bit 0x2.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.draratix.mobile.ui.common.control.DraratixSegmentedControl;
import stopservice.DateSelectionViewModel;

/**
 * Stop service, the stop date and where the final bill goes (layout fragment_moving_stop_date).
 */
public class FragmentMovingStopDateBinding extends SegmentedInputBinding {


  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentMovingStopDateBinding(DataBindingComponent bindingComponent, View root) {
    // Sixteen slots: the root constraint layout at index 0 and fifteen views at 1 to 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, null));
  }

  private FragmentMovingStopDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type carrying that tag index, or construction throws
    // ClassCastException before any tag is cleared.
    super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (DraratixSegmentedControl) bindings[4], (DraratixButtonInputWrapper) bindings[5], (Group) bindings[6], (ImageView) bindings[7], (TextView) bindings[8], (ImageView) bindings[9], (TextView) bindings[10], (ImageView) bindings[11], (TextView) bindings[12], (ImageView) bindings[13], (TextView) bindings[14], (ImageView) bindings[15]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // These fields come from the parent class, filled by the constructor call above.
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.helperText.setTag(null);
    this.segmentedControl.setTag(null);
    this.inputWrapper.setTag(null);
    this.group.setTag(null);
    this.startIcon.setTag(null);
    this.startLabel.setTag(null);
    this.middleIcon.setTag(null);
    this.middleLabel.setTag(null);
    this.endIcon.setTag(null);
    this.endLabel.setTag(null);
    this.extraIcon.setTag(null);
    this.extraLabel.setTag(null);
    this.trailingIcon.setTag(null);
    // Attaches this binding to the root so a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentMovingStopDateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMovingStopDateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_moving_stop_date, parent, attachToParent);
  }

  public static FragmentMovingStopDateBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning drops a pending content bit, so 0x1 becomes 0x2.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit, content or full rebind, counts as pending.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any id other than BR.content returns false and leaves content unchanged.
    if (BR.content == variableId) {
      setContent((DateSelectionViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setContent(DateSelectionViewModel content) {
    // Registering before storing moves the slot-0 listener from the old content to the new one.
    updateRegistration(0, content);
    this.content = content;
    synchronized (this) {
      // With an earlier invalidateAll still pending the flags go from 0x2 to 0x3.
      dirtyFlags |= 0x1L;
    }
    // Tells this binding's own property listeners that the content property changed.
    notifyPropertyChanged(BR.content);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Only a notice covering every property counts; a single-property id returns false and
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
      // Clearing under the lock keeps a content change flagged after this read for the next pass.
      this.dirtyFlags = 0;
    }
    DateSelectionViewModel content = this.content;
  }
}
