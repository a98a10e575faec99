/*
 * Binds the mailing-address layout: a root linear layout holding three text inputs, each inside
 * its own wrapper view, and a next button, with no data variables. The constructor maps eight
 * tagged views, keeps the three inputs and the button as fields, clears the tags on all eight
 * including the unkept wrappers, and schedules a first rebind. inflate and bind defer to
 * DataBindingUtil, and dirtyFlags holds only the full-rebind bit under the object's lock.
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

import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Move service, the mailing address (layout fragment_moving_move_mail_address).
 */
public class FragmentMovingMoveMailAddressBinding extends ViewDataBinding {

  /**
   * The inputs sit at even tag slots 2, 4 and 6, each after its wrapper at 1, 3 and 5.
   */
  public final TextInputEditText streetInput;
  public final TextInputEditText cityInput;
  public final TextInputEditText zipInput;
  public final Button nextButton;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentMovingMoveMailAddressBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root, three wrappers, three inputs and the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
  }

  private FragmentMovingMoveMailAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero tracked observables, so onFieldChange always returns false.
    super(bindingComponent, root, 0);
    this.streetInput = (TextInputEditText) bindings[2];
    this.cityInput = (TextInputEditText) bindings[4];
    this.zipInput = (TextInputEditText) bindings[6];
    this.nextButton = (Button) bindings[7];
    ((LinearLayout) bindings[0]).setTag(null);
    ((DraratixTextInputWrapper) bindings[1]).setTag(null);
    this.streetInput.setTag(null);
    ((DraratixTextInputWrapper) bindings[3]).setTag(null);
    this.cityInput.setTag(null);
    ((DraratixTextInputWrapper) bindings[5]).setTag(null);
    this.zipInput.setTag(null);
    this.nextButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentMovingMoveMailAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMovingMoveMailAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_moving_move_mail_address, parent, attachToParent);
  }

  public static FragmentMovingMoveMailAddressBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning collapses any pending bits into the single full-rebind bit.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value, the initial -1 included, counts as pending.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared for this layout, so each id is refused.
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
      dirtyFlags = this.dirtyFlags;
      // Takes and clears the flags together under the lock; the snapshot updates no view.
      this.dirtyFlags = 0;
    }
  }
}
