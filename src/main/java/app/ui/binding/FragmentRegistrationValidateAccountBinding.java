package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.registration.ContactInfoViewModel;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Registration, the account to validate (layout fragment_registration_validate_account).
 */
public class FragmentRegistrationValidateAccountBinding extends ViewDataBinding {

  public final TextInputEditText accountInput;
  public final TextInputEditText phoneInput;
  public final TextInputEditText validateInput;
  public final TextInputEditText confirmInput;
  public final TextInputEditText actionInput;
  public final Button actionButton;
  public ContactInfoViewModel viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentRegistrationValidateAccountBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
  }

  private FragmentRegistrationValidateAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.accountInput = (TextInputEditText) bindings[2];
    this.phoneInput = (TextInputEditText) bindings[4];
    this.validateInput = (TextInputEditText) bindings[6];
    this.confirmInput = (TextInputEditText) bindings[8];
    this.actionInput = (TextInputEditText) bindings[10];
    this.actionButton = (Button) bindings[11];
    ((LinearLayout) bindings[0]).setTag(null);
    ((DraratixTextInputWrapper) bindings[1]).setTag(null);
    this.accountInput.setTag(null);
    ((DraratixTextInputWrapper) bindings[3]).setTag(null);
    this.phoneInput.setTag(null);
    ((DraratixTextInputWrapper) bindings[5]).setTag(null);
    this.validateInput.setTag(null);
    ((DraratixTextInputWrapper) bindings[7]).setTag(null);
    this.confirmInput.setTag(null);
    ((DraratixTextInputWrapper) bindings[9]).setTag(null);
    this.actionInput.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentRegistrationValidateAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRegistrationValidateAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_registration_validate_account, parent, attachToParent);
  }

  public static FragmentRegistrationValidateAccountBinding bind(View view) {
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
      setViewModel((ContactInfoViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(ContactInfoViewModel viewModel) {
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
    ContactInfoViewModel viewModel = this.viewModel;
  }
}
