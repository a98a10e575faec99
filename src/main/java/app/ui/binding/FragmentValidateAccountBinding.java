/*
 * Binds the forgot-username lookup form to a ValidatingLookupViewModel in one direction: text
 * typed into the three inputs is copied into the model. On a pass that carries flag 0x2, which
 * invalidateAll sets, executeBindings installs a text watcher on each input. Each watcher's
 * listener reads the text and writes it to the model through setCode, lastFour or phoneNumber.
 * Setting the model marks only 0x1, which installs nothing and writes nothing into the fields, so
 * the inputs never show values from the model. The listeners look up the model field on each
 * change, so they follow replacements and ignore typing while the model is null.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;
import forgotusername.ValidatingLookupViewModel;

/**
 * Forgot username, the account to look up (layout fragment_validate_account).
 */
public class FragmentValidateAccountBinding extends ViewDataBinding {

  public final TextInputEditText accountNumberInput;
  public final TextInputEditText lastNameInput;
  public final TextInputEditText phoneNumberInput;
  public final Button findAccountButton;
  public final TextView helpButton;
  public ValidatingLookupViewModel viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentValidateAccountBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
  }

  private FragmentValidateAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, for the model.
    super(bindingComponent, root, 1);
    // The inputs sit at 2, 4 and 6, each after its wrapper at 1, 3 and 5; slot 7 is the button and
    // slot 8 the help text.
    this.accountNumberInput = (TextInputEditText) bindings[2];
    this.lastNameInput = (TextInputEditText) bindings[4];
    this.phoneNumberInput = (TextInputEditText) bindings[6];
    this.findAccountButton = (Button) bindings[7];
    this.helpButton = (TextView) bindings[8];
    ((LinearLayout) bindings[0]).setTag(null);
    ((DraratixTextInputWrapper) bindings[1]).setTag(null);
    this.accountNumberInput.setTag(null);
    ((DraratixTextInputWrapper) bindings[3]).setTag(null);
    this.lastNameInput.setTag(null);
    ((DraratixTextInputWrapper) bindings[5]).setTag(null);
    this.phoneNumberInput.setTag(null);
    this.findAccountButton.setTag(null);
    this.helpButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentValidateAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentValidateAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_validate_account, parent, attachToParent);
  }

  public static FragmentValidateAccountBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the bit that makes executeBindings install the text watchers.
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
      // The cast throws if the value is not a ValidatingLookupViewModel.
      setViewModel((ValidatingLookupViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(ValidatingLookupViewModel viewModel) {
    // Moves observation to the new model; a null model only drops the old registration.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      // Only 0x1 is added, so replacing the model does not reinstall the watchers; for example,
      // flags 0 become 0x1 and the next pass does nothing visible.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Only whole-object notices count; single-property changes are ignored.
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
    ValidatingLookupViewModel viewModel = this.viewModel;
    // Two-way text: what is typed goes back into the view model (the code through its setter).
    if ((dirtyFlags & 0x2L) != 0) {
      // The three nulls leave the before, on and after callbacks empty, so only the listener is
      // notified when the text changes.
      TextViewBindingAdapter.setTextWatcher(this.accountNumberInput, null, null, null, accountNumberInputTextChanged);
      TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, lastNameInputTextChanged);
      TextViewBindingAdapter.setTextWatcher(this.phoneNumberInput, null, null, null, phoneNumberInputTextChanged);
    }
  }

  /**
   * Field initializers run right after the superclass constructor and before invalidateAll in the
   * constructor body, so the listeners exist when the first pass installs them.
   */
  private final InverseBindingListener accountNumberInputTextChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
        // getTextString turns the editable into a String; the account number goes through setCode,
        // while the other two fields are assigned directly.
        if (FragmentValidateAccountBinding.this.viewModel != null) FragmentValidateAccountBinding.this.viewModel.setCode(TextViewBindingAdapter.getTextString(FragmentValidateAccountBinding.this.accountNumberInput));
    }
  };

  private final InverseBindingListener lastNameInputTextChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
        // The last-name input's text is stored in the model's lastFour field.
        if (FragmentValidateAccountBinding.this.viewModel != null) FragmentValidateAccountBinding.this.viewModel.lastFour = TextViewBindingAdapter.getTextString(FragmentValidateAccountBinding.this.lastNameInput);
    }
  };

  private final InverseBindingListener phoneNumberInputTextChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
        // Written on every text change, so the model keeps the field's current text.
        if (FragmentValidateAccountBinding.this.viewModel != null) FragmentValidateAccountBinding.this.viewModel.phoneNumber = TextViewBindingAdapter.getTextString(FragmentValidateAccountBinding.this.phoneNumberInput);
    }
  };
}
