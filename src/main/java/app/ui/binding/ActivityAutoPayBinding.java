/*
 * Binds the AutoPay enrolment form. It hands the twenty-six views found by mapBindings to
 * FormBinding2 and watches a PaymentSetupViewModel set through setVariable or bind.
 * executeBindings copies nothing from the model into the views. On a full rebind it only attaches
 * listeners that write typed text and the terms box back into the model. The constructor's
 * invalidateAll sets the full-rebind flag, so the first pending pass is the one that attaches
 * them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.billing.autopay.PaymentSetupViewModel;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The AutoPay enrolment form (layout activity_auto_pay).
 */
public class ActivityAutoPayBinding extends FormBinding2 {


  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityAutoPayBinding(DataBindingComponent bindingComponent, View root) {
    // 27 slots: the root ConstraintLayout at 0, then 26 views that are passed in that order to the
    // superclass constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, null));
  }

  private ActivityAutoPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (Button) bindings[5], (LinearLayout) bindings[6], (TextInputEditText) bindings[7], (TextInputEditText) bindings[8], (TextInputEditText) bindings[9], (TextInputEditText) bindings[10], (CheckBox) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13], (Button) bindings[14], (LinearLayout) bindings[15], (DraratixButtonInputWrapper) bindings[16], (TextView) bindings[17], (ImageView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (LinearLayout) bindings[21], (DraratixButtonInputWrapper) bindings[22], (TextView) bindings[23], (TextView) bindings[24], (Button) bindings[25], (LinearLayout) bindings[26]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.termsLink.setTag(null);
    this.title.setTag(null);
    this.message.setTag(null);
    this.message1.setTag(null);
    this.submitButton.setTag(null);
    this.bottomBarLayout.setTag(null);
    this.addressInput.setTag(null);
    this.button2.setTag(null);
    this.button3.setTag(null);
    this.buttonPrimary.setTag(null);
    this.checkbox.setTag(null);
    this.endIcon.setTag(null);
    this.startIcon.setTag(null);
    this.cancelButton.setTag(null);
    this.labelContainer.setTag(null);
    this.inputWrapper.setTag(null);
    this.label1.setTag(null);
    this.labelicon.setTag(null);
    this.message3.setTag(null);
    this.message4.setTag(null);
    this.messageCheckbox.setTag(null);
    this.text.setTag(null);
    this.text1.setTag(null);
    this.textView.setTag(null);
    this.helpButton.setTag(null);
    this.topContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityAutoPayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAutoPayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_auto_pay, parent, attachToParent);
  }

  public static ActivityAutoPayBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites every flag with 0x2, which also drops a pending view-model bit 0x1, so the next
      // pass attaches the listeners again.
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
    // Only the viewModel id is accepted; any other id returns false.
    if (BR.viewModel == variableId) {
      bind((PaymentSetupViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void bind(PaymentSetupViewModel viewModel) {
    // Registers the model at local field 0, so its change notices come into onFieldChange with
    // that id.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      // Only the view-model bit is set, and executeBindings does not act on it. The listeners read
      // this.viewModel when they fire, so a newly set model still receives the input.
      dirtyFlags |= 0x1L;
    }
    // Observers of this binding hear of the new view model before the rebind is requested.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Only a change of all properties (BR._all) marks the model dirty; a notice for one
        // property is reported as not handled.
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
      // Taken and zeroed in one locked step, so flags set by a change during the pass wait for the
      // next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PaymentSetupViewModel viewModel = this.viewModel;
    // Two-way: what is typed goes to the form's fields (buttonPrimary the name on the account, addressInput the
    // routing number, button2 the account number, button3 its confirmation), which are then checked (validate, which
    // works the sticky button out again); the terms box sets agreed. Attached on a full rebind; each reads the current view model.
    if ((dirtyFlags & 0x2L) != 0L) {
      // validate runs on every change, including when a field is emptied; with no view model the
      // typed text is not stored.
      TextViewBindingAdapter.setTextWatcher(buttonPrimary, null, null, null, () -> { if (this.viewModel != null) { this.viewModel.userId = buttonPrimary.getText().toString(); this.viewModel.validate(); } });
      TextViewBindingAdapter.setTextWatcher(addressInput, null, null, null, () -> { if (this.viewModel != null) { this.viewModel.routingNumber = addressInput.getText().toString(); this.viewModel.validate(); } });
      TextViewBindingAdapter.setTextWatcher(button2, null, null, null, () -> { if (this.viewModel != null) { this.viewModel.accountNumber = button2.getText().toString(); this.viewModel.validate(); } });
      TextViewBindingAdapter.setTextWatcher(button3, null, null, null, () -> { if (this.viewModel != null) { this.viewModel.confirmAccountNumber = button3.getText().toString(); this.viewModel.validate(); } });
      // Unlike the text fields, the terms box does not call validate; it sets agreed and sends its
      // own property notice on the view model.
      checkbox.setOnCheckedChangeListener((box, checked) -> { if (this.viewModel != null) { this.viewModel.agreed = checked; this.viewModel.notifyPropertyChanged(922); } });
    }
  }
}
