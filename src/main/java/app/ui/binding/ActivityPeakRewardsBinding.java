/*
 * Binds the Peak Rewards layout to a ScheduleListState and keeps deviceText showing the label of
 * the chosen schedule. setFormModel, reached through setVariable with BR.viewModel, swaps the
 * observed state and sets bit 0x1. onFieldChange also sets that bit for BR._all or field 488.
 * executeBindings clears the flags and then always rewrites deviceText, with an empty string when
 * no valid choice exists. The other eight views come from FormInputBinding2 and only have their
 * binding tags cleared.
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

import app.thermostat.ui.ScheduleListState;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.draratix.mobile.ui.common.control.DraratixSegmentedControl;

/**
 * Peak Rewards (layout activity_peak_rewards): the program's schedule and the device settings; the device button
 * shows the name of the device chosen.
 */
public class ActivityPeakRewardsBinding extends FormInputBinding2 {

  /** The chosen device's name, inside the device button. */
  public final TextView deviceText;


  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityPeakRewardsBinding(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root ConstraintLayout at 0, FormInputBinding2's eight views at 1 to 8, and
    // deviceText at 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
  }

  private ActivityPeakRewardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (DraratixButtonInputWrapper) bindings[1], (DraratixButtonInputWrapper) bindings[2], (TextView) bindings[3], (DraratixButtonInputWrapper) bindings[4], (TextView) bindings[5], (DraratixSegmentedControl) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.firstInput.setTag(null);
    this.secondInput.setTag(null);
    this.firstLabel.setTag(null);
    this.thirdInput.setTag(null);
    this.secondLabel.setTag(null);
    this.segmentedControl.setTag(null);
    this.thirdLabel.setTag(null);
    this.fourthLabel.setTag(null);
    // Assigned after super because deviceText is declared here, not in the superclass.
    this.deviceText = (TextView) bindings[9];
    this.deviceText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityPeakRewardsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPeakRewardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_peak_rewards, parent, attachToParent);
  }

  public static ActivityPeakRewardsBinding bind(View view) {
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
    if (BR.viewModel == variableId) {
      // The layout variable is viewModel, but it is handed to setFormModel, the setter the
      // superclass declares.
      setFormModel((ScheduleListState) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setFormModel(ScheduleListState viewModel) {
    // Moves the slot-0 listener to the new state; null only detaches it.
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
        // The list loaded (all) and another device chosen (488) change the name shown.
        if (fieldId == BR._all || fieldId == 488) {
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
      // Copy and clear under the lock, so a change flagged during the pass stays pending.
      this.dirtyFlags = 0;
    }
    ScheduleListState viewModel = this.viewModel;
    // A null state or list, or an index at or beyond the group count, means nothing is chosen. For
    // example, with three groups index 2 passes and index 3 gives the empty string.
    boolean chosen = viewModel != null && viewModel.scheduleList != null && viewModel.selectedIndex < viewModel.scheduleList.groups.size();
    // Written on every pass whatever the flags. The && short-circuit guarantees viewModel is
    // non-null in the label branch, and an invalid choice clears the text.
    this.deviceText.setText(chosen ? viewModel.getSelectedSchedule().label : "");
  }
}
