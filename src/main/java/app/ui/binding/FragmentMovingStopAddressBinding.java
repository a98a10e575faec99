/*
 * Binds the stop-service forwarding-address layout, three text fields each inside a wrapper view
 * plus a continue button, to a StopAddressViewModel. The constructor maps eight tagged views,
 * keeps the three fields and the button, clears tags on all eight and schedules a first rebind.
 * The model arrives through setViewModel or through setVariable with BR.viewModel; either way it
 * is registered as local observable 0, bit 0x1 is marked and a rebind is requested. A whole-object
 * change notice from that model comes back through onFieldChange and marks the same bit for
 * executeBindings to pick up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;
import stopservice.StopAddressViewModel;

/**
 * Stop service, the forwarding address (layout fragment_moving_stop_address).
 */
public class FragmentMovingStopAddressBinding extends ViewDataBinding {

  /**
   * The fields sit at tag slots 2, 4 and 6, each just after its wrapper at 1, 3 and 5.
   */
  public final TextInputEditText streetField;
  public final TextInputEditText cityField;
  public final TextInputEditText zipField;
  public final Button continueButton;
  /**
   * Replaced only through setViewModel, which also moves the change listener; assigning it
   * directly skips both the listener and the dirty bit.
   */
  public StopAddressViewModel viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentMovingStopAddressBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root, three wrappers, three fields and the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
  }

  private FragmentMovingStopAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The one reserves a single observable slot, index 0, which setViewModel fills.
    super(bindingComponent, root, 1);
    this.streetField = (TextInputEditText) bindings[2];
    this.cityField = (TextInputEditText) bindings[4];
    this.zipField = (TextInputEditText) bindings[6];
    this.continueButton = (Button) bindings[7];
    ((LinearLayout) bindings[0]).setTag(null);
    ((DraratixTextInputWrapper) bindings[1]).setTag(null);
    this.streetField.setTag(null);
    ((DraratixTextInputWrapper) bindings[3]).setTag(null);
    this.cityField.setTag(null);
    ((DraratixTextInputWrapper) bindings[5]).setTag(null);
    this.zipField.setTag(null);
    this.continueButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentMovingStopAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMovingStopAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_moving_stop_address, parent, attachToParent);
  }

  public static FragmentMovingStopAddressBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning drops a pending model bit, so 0x1 becomes 0x2.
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
    // Any other id is declined with false and the model stays as it was.
    if (BR.viewModel == variableId) {
      setViewModel((StopAddressViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(StopAddressViewModel viewModel) {
    // Registering before storing moves the slot-0 listener off the old model and onto the new one.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      // With an earlier invalidateAll still pending the flags go from 0x2 to 0x3.
      dirtyFlags |= 0x1L;
    }
    // Tells this binding's own property listeners that the viewModel property changed.
    notifyPropertyChanged(BR.viewModel);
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
      // Clearing under the lock keeps a change flagged after this read for the next pass.
      this.dirtyFlags = 0;
    }
    StopAddressViewModel viewModel = this.viewModel;
  }
}
