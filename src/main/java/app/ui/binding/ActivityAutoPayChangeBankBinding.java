/*
 * Binds the form that changes the AutoPay bank account. It passes eight views found by mapBindings
 * to FormBinding3 and observes a BankFormViewModel given through setVariable or setViewModel. The
 * model's values are never pushed into the fields. Instead, the first full rebind, requested by
 * the constructor's invalidateAll, attaches text listeners that copy each edit into the model and
 * call validate. Setting a model later only flags it and asks for a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.billing.autopay.BankFormViewModel;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The form that changes the AutoPay bank account (layout activity_auto_pay_change_bank).
 */
public class ActivityAutoPayChangeBankBinding extends FormBinding3 {


  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityAutoPayChangeBankBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root ConstraintLayout at 0 and, at 1 to 8, the four inputs, the checkbox,
    // two icons and the submit button, in the order the superclass constructor takes them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
  }

  private ActivityAutoPayChangeBankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextInputEditText) bindings[1], (TextInputEditText) bindings[2], (TextInputEditText) bindings[3], (TextInputEditText) bindings[4], (CheckBox) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (Button) bindings[8]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.nameInput.setTag(null);
    this.emailInput.setTag(null);
    this.phoneInput.setTag(null);
    this.addressInput.setTag(null);
    this.termsCheckBox.setTag(null);
    this.firstIcon.setTag(null);
    this.secondIcon.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityAutoPayChangeBankBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAutoPayChangeBankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_auto_pay_change_bank, parent, attachToParent);
  }

  public static ActivityAutoPayChangeBankBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A full rebind is 0x2 alone; any pending view-model bit is dropped, since the coming pass
      // does not look at it.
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
      setViewModel((BankFormViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(BankFormViewModel viewModel) {
    // Local field 0 is the model; registering it routes its change notices to onFieldChange.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      // Sets the view-model bit only, so no listener is attached again. The existing listeners
      // pick up the new model because they read the field when text changes.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // A single-property notice is ignored; only BR._all marks the model dirty and is reported
        // as handled.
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
      // Snapshot and reset happen under the same lock that setViewModel and onFieldChange use, so
      // no flag is lost between them.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BankFormViewModel viewModel = this.viewModel;
    // Two-way: what is typed goes to the form's fields (nameInput the name on the account, emailInput the account
    // number, phoneInput its confirmation, addressInput the routing number), which are then checked. Attached on a
    // full rebind; each reads the current view model.
    if ((dirtyFlags & 0x2L) != 0L) {
      // Each keystroke stores the whole current text, so an empty field stores an empty string
      // before validate runs.
      TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, () -> { if (this.viewModel != null) { this.viewModel.holderName = nameInput.getText().toString(); this.viewModel.validate(); } });
      TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, () -> { if (this.viewModel != null) { this.viewModel.accountNumber = emailInput.getText().toString(); this.viewModel.validate(); } });
      TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, () -> { if (this.viewModel != null) { this.viewModel.confirmAccountNumber = phoneInput.getText().toString(); this.viewModel.validate(); } });
      // The routing number is the last field wired; the checkbox, icons and submit button get no
      // listener here.
      TextViewBindingAdapter.setTextWatcher(addressInput, null, null, null, () -> { if (this.viewModel != null) { this.viewModel.routingNumber = addressInput.getText().toString(); this.viewModel.validate(); } });
    }
  }
}
