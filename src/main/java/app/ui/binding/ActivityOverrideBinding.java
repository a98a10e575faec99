/*
 * Binds the override layout to a hold-state object and exposes its two texts and two buttons. All
 * four children are found by binding tag in slots 1 to 4 of a five-slot array, and their tags are
 * cleared once mapped. Setting the state registers it as observed field 0 and sets bit 0x1, a
 * whole-object notice from it sets the same bit, and invalidateAll sets the full-rebind bit 0x2.
 * executeBindings takes and clears the bits under the lock and reads the state without setting any
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.thermostat.ui.OverrideHoldState;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;

/**
 * The Peak Rewards override screen (layout activity_override): the override state and the buttons
 * that start or cancel it.
 */
public class ActivityOverrideBinding extends ViewDataBinding {

  public final TextView titleText;
  public final TextView messageText;
  public final Button primaryButton;
  public final Button secondaryButton;
  public OverrideHoldState viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityOverrideBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private ActivityOverrideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, so that updateRegistration(0, ...) has a slot to register into.
    super(bindingComponent, root, 1);
    this.titleText = (TextView) bindings[1];
    this.messageText = (TextView) bindings[2];
    this.primaryButton = (Button) bindings[3];
    this.secondaryButton = (Button) bindings[4];
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.messageText.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    // Attaching the binding to the root lets a later bind call on the same root return this
    // instance.
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityOverrideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOverrideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_override, parent, attachToParent);
  }

  public static ActivityOverrideBinding bind(View view) {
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
    // Other ids return false, so the caller can tell the layout does not declare them.
    if (BR.viewModel == variableId) {
      setViewModel((OverrideHoldState) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(OverrideHoldState viewModel) {
    // Moves the listener to the new state before storing it; null leaves nothing observed.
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
        // Single-property notices return false and do not schedule a rebind.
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
    OverrideHoldState viewModel = this.viewModel;
  }
}
