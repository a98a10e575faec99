/*
 * Binds the forgot-username account list layout to a ValidatingLookupViewModel. DataBindingUtil
 * builds the class from inflate or bind, and the constructor maps the four views and schedules a
 * first pass. setViewModel observes the model in slot 0 and sets dirty bit 0x1. A whole-object
 * change notice from the model sets the same bit. executeBindings reads and clears the bits under
 * the object's lock.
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
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import forgotusername.ValidatingLookupViewModel;

/**
 * Forgot username, the accounts found (layout fragment_validate_multi_account).
 */
public class FragmentValidateMultiAccountBinding extends ViewDataBinding {

  public final TextView titleText;
  public final RecyclerView accountList;
  public final Button secondaryButton;
  public ValidatingLookupViewModel viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentValidateMultiAccountBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills four slots: 0 is the root LinearLayout, and 1 to 3 are the title, list and
    // button, in the order the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private FragmentValidateMultiAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves the single observed-field slot, which setViewModel registers as localFieldId
    // 0.
    super(bindingComponent, root, 1);
    this.titleText = (TextView) bindings[1];
    this.accountList = (RecyclerView) bindings[2];
    this.secondaryButton = (Button) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.accountList.setTag(null);
    this.secondaryButton.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value with 0x2 and schedules a pass, so hasPendingBindings stays
    // true until executeBindings runs.
    invalidateAll();
  }

  public static FragmentValidateMultiAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentValidateMultiAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_validate_multi_account, parent, attachToParent);
  }

  public static FragmentValidateMultiAccountBinding bind(View view) {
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
    // Only the viewModel id is accepted; false tells the caller this layout has no such variable,
    // and the value is dropped.
    if (BR.viewModel == variableId) {
      setViewModel((ValidatingLookupViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(ValidatingLookupViewModel viewModel) {
    // Moves the slot-0 listener from any earlier model to this one, so its change notices reach
    // onFieldChange with localFieldId 0.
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
        // Only a whole-object notice (BR._all) marks the model dirty; a single-property notice
        // returns false and schedules nothing.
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
      // Zeroing inside the lock means a change that arrives during this pass sets fresh bits and
      // schedules another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ValidatingLookupViewModel viewModel = this.viewModel;
  }
}
