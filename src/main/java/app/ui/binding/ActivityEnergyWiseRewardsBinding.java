/*
 * Binds the energy-wise rewards screen to its title, description and link text views and a root
 * LinearLayout. No variable or observable is accepted, so the views only ever show what the layout
 * itself gives them. The constructor clears the binding tags and marks one pending rebind, and
 * executeBindings merely resets that mark.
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

import com.draratix.mobile.R;

/**
 * The energy-wise rewards screen (layout activity_energy_wise_rewards): title, description and the
 * link to the programme.
 */
public class ActivityEnergyWiseRewardsBinding extends ViewDataBinding {

  public final TextView titleText;
  public final TextView descriptionText;
  public final TextView linkText;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityEnergyWiseRewardsBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: root at 0, then title, description and link at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private ActivityEnergyWiseRewardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No local fields, so onFieldChange has nothing to receive.
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.descriptionText = (TextView) bindings[2];
    this.linkText = (TextView) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.descriptionText.setTag(null);
    this.linkText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityEnergyWiseRewardsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEnergyWiseRewardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_energy_wise_rewards, parent, attachToParent);
  }

  public static ActivityEnergyWiseRewardsBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The one and only flag; hasPendingBindings reports true until the next pass zeroes it.
      dirtyFlags = 0x1L;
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
    // No variable exists for this layout, so any id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Nothing follows the reset; the pass changes no view.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
