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
 * Registration, the two security questions and their answers (layout
 * fragment_registration_security_questions).
 */
public class FragmentRegistrationSecurityQuestionsBinding extends ViewDataBinding {

  public final Button questionOneButton;
  public final TextInputEditText questionOneInput;
  public final Button questionTwoButton;
  public final TextInputEditText questionTwoInput;
  public ContactInfoViewModel viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentRegistrationSecurityQuestionsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
  }

  private FragmentRegistrationSecurityQuestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.questionOneButton = (Button) bindings[1];
    this.questionOneInput = (TextInputEditText) bindings[3];
    this.questionTwoButton = (Button) bindings[4];
    this.questionTwoInput = (TextInputEditText) bindings[6];
    ((LinearLayout) bindings[0]).setTag(null);
    this.questionOneButton.setTag(null);
    ((DraratixTextInputWrapper) bindings[2]).setTag(null);
    this.questionOneInput.setTag(null);
    this.questionTwoButton.setTag(null);
    ((DraratixTextInputWrapper) bindings[5]).setTag(null);
    this.questionTwoInput.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentRegistrationSecurityQuestionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRegistrationSecurityQuestionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_registration_security_questions, parent, attachToParent);
  }

  public static FragmentRegistrationSecurityQuestionsBinding bind(View view) {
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
