/*
 * Connects the account-number input layout to a PhoneInputViewModel in both directions. Text typed
 * in the field passes through a TextWatcher into the model's phone field, with empty text stored
 * as null, and the model is then told that property 145 changed. In the other direction the model
 * is observed at local id 0, any property change of it marks bit 0x1, and executeBindings copies
 * the model's code onto the wrapper as its error. The field's text is never written from the
 * model.
 */
package app.ui.binding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.registration.PhoneInputViewModel;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Registration, the account number (layout fragment_registration_account_number): the number typed goes to the view
 * model, its error shows on the wrapper.
 */
public class FragmentRegistrationAccountNumberBinding extends InputWrapperBinding {


  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentRegistrationAccountNumberBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root LinearLayout at 0, then the input field, the icon and the wrapper.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private FragmentRegistrationAccountNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass receives the input field, the icon and the wrapper; viewModel is inherited
    // from it as well.
    super(bindingComponent, root, (TextInputEditText) bindings[1], (ImageView) bindings[2], (DraratixTextInputWrapper) bindings[3]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.inputField.setTag(null);
    this.iconView.setTag(null);
    this.inputWrapper.setTag(null);
    // The watcher reads viewModel at each edit, so a model set after construction still receives
    // later typing.
    this.inputField.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override public void afterTextChanged(Editable s) {
        PhoneInputViewModel model = viewModel;
        // Edits made before a model is set are dropped, and since executeBindings never copies
        // text into the field they are not recovered later.
        if (model == null) return;
        // Empty text is stored as null, so clearing the field leaves no empty string in the model.
        model.phone = TextUtils.isEmpty(s) ? null : s.toString();
        // 145: the step's validity, which the fragment passes on to its host.
        model.notifyPropertyChanged(145);
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentRegistrationAccountNumberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRegistrationAccountNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_registration_account_number, parent, attachToParent);
  }

  public static FragmentRegistrationAccountNumberBinding bind(View view) {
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
      setViewModel((PhoneInputViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(PhoneInputViewModel viewModel) {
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
    // Any property id dirties the view, including the 145 the watcher itself sends, so each
    // keystroke also schedules a rebind of the error.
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
      this.dirtyFlags = 0;
    }
    PhoneInputViewModel viewModel = this.viewModel;
    // The error is written only when its text differs, so the rebind after each keystroke leaves
    // an unchanged error alone; with no model the error is not touched.
    if (viewModel != null && !TextUtils.equals(inputWrapper.getError(), viewModel.code)) inputWrapper.setError(viewModel.code);
  }
}
