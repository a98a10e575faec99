/*
 * Binds the account-validation form, five input fields each inside its own wrapper, to a
 * ContactInfoViewModel. A FieldListener per field writes that field's text, with empty text
 * becoming null, into one model field chosen by index, then notifies property 145. The model is
 * observed at local id 0; any property change marks bit 0x1, and executeBindings copies five texts
 * onto the wrappers as errors, each only when it differs. The fields are never written from the
 * model, so text flows from the views to the model and errors flow back.
 */
package app.ui.binding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
 * Registration, the account to validate (layout fragment_registration_validate_account): each field writes its text
 * back to the view model (last four of the tax id, the tax id of an account, phone, ZIP, account number) and shows its error.
 */
public class FragmentRegistrationValidateAccountBinding extends ViewDataBinding {

  public final TextInputEditText accountInput;
  public final TextInputEditText phoneInput;
  public final TextInputEditText validateInput;
  public final TextInputEditText confirmInput;
  public final TextInputEditText actionInput;
  public final Button actionButton;
  public ContactInfoViewModel viewModel;
  /**
   * Filled in the constructor; index i here matches the FieldListener index and the errors index
   * in executeBindings.
   */
  private final DraratixTextInputWrapper[] wrappers = new DraratixTextInputWrapper[5];

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentRegistrationValidateAccountBinding(DataBindingComponent bindingComponent, View root) {
    // Twelve slots: the root at 0, wrapper and input pairs at 1-2, 3-4, 5-6, 7-8 and 9-10, and the
    // button at 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
  }

  private FragmentRegistrationValidateAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed object, the view model at local id 0.
    super(bindingComponent, root, 1);
    // The inputs sit at the even slots 2 to 10, each just after its wrapper.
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
    // Relies on that pairing, with wrapper i at slot 2i+1 and input i at 2i+2; for example, i = 2
    // gives wrapper slot 5 and validateInput at slot 6.
    for (int i = 0; i < 5; i++) {
      wrappers[i] = (DraratixTextInputWrapper) bindings[2 * i + 1];
      ((TextInputEditText) bindings[2 * i + 2]).addTextChangedListener(new FieldListener(i));
    }
    setRootTag(root);
    invalidateAll();
  }

  /** The text typed in field [index] goes to the view model (two-way text binding). */
  private final class FieldListener implements TextWatcher {
    private final int index;

    FieldListener(int index) {
      this.index = index;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public void afterTextChanged(Editable s) {
      ContactInfoViewModel model = viewModel;
      // Edits made while no model is set are dropped and not copied later.
      if (model == null) return;
      // Empty text is stored as null, so clearing a field leaves no empty string in the model.
      String text = TextUtils.isEmpty(s) ? null : s.toString();
      // Input 0 (slot 2) sets lastFour, 1 sets code, 2 phone, 3 zip, and 4, reached through
      // default, mobile.
      switch (index) {
        case 0: model.lastFour = text; break;
        case 1: model.code = text; break;
        case 2: model.phone = text; break;
        case 3: model.zip = text; break;
        default: model.mobile = text;
      }
      // 145: the form's validity, which the fragment passes on to its host.
      model.notifyPropertyChanged(145);
    }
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
      // Assigned rather than OR-ed, because a full rebind covers the model bit.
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
    // Only viewModel is accepted; any other id is reported as unknown.
    if (BR.viewModel == variableId) {
      setViewModel((ContactInfoViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(ContactInfoViewModel viewModel) {
    // Slot 0 swaps the observed model, so changes of the new one reach onFieldChange with local id
    // 0.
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
    // Any property id dirties the view, including the 145 each FieldListener sends, so every
    // keystroke schedules an error pass.
    if (localFieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // The flags are copied and cleared under the lock; the pass below rewrites all five errors
      // whatever bit was set.
      this.dirtyFlags = 0;
    }
    ContactInfoViewModel viewModel = this.viewModel;
    // With no model, every wrapper keeps its current error.
    if (viewModel == null) return;
    // Wrapper 0 shows lastError and falls back to firstError when it is null, so with lastError
    // null and firstError "X" both of the first two wrappers show "X"; wrapper 4 shows the model's
    // email value.
    String[] errors = {viewModel.lastError != null ? viewModel.lastError : viewModel.firstError, viewModel.firstError, viewModel.phoneError, viewModel.addressError, viewModel.email};
    for (int i = 0; i < 5; i++) {
      // Compared as text with TextUtils.equals, so an unchanged error is not set again on each
      // keystroke's rebind.
      if (!TextUtils.equals(wrappers[i].getError(), errors[i])) wrappers[i].setError(errors[i]);
    }
  }
}
