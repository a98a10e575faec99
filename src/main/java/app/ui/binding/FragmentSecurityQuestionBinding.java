/*
 * Binds the security-question layout to a ContactViewModel. The fragment sets the model through
 * setViewModel or setVariable, which registers it as observable slot 0, marks bit 0x1 dirty and
 * schedules a rebind. A BR._all change notice from that model marks the same bit. executeBindings
 * takes and clears the flags under the lock and reads the model, but it pushes nothing into the
 * views.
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

import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;
import forgotusername.ContactViewModel;

/**
 * Forgot username, the security question (layout fragment_security_question).
 */
public class FragmentSecurityQuestionBinding extends ViewDataBinding {

  public final TextView questionText;
  public final TextInputEditText answerInput;
  public final Button submitButton;
  public ContactViewModel viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentSecurityQuestionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private FragmentSecurityQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 reserves one observable slot, which updateRegistration(0, ...) uses for the view model.
    super(bindingComponent, root, 1);
    // Slots 1, 3 and 4 are the question, the answer input and the submit button; slot 0 (the root)
    // and slot 2 (the input wrapper) are only untagged.
    this.questionText = (TextView) bindings[1];
    this.answerInput = (TextInputEditText) bindings[3];
    this.submitButton = (Button) bindings[4];
    ((LinearLayout) bindings[0]).setTag(null);
    this.questionText.setTag(null);
    ((DraratixTextInputWrapper) bindings[2]).setTag(null);
    this.answerInput.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentSecurityQuestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSecurityQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_security_question, parent, attachToParent);
  }

  public static FragmentSecurityQuestionBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 sits above the view-model bit 0x1, so a full rebind stays distinct from a model
      // change.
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
    // Any other id is refused with false, so the caller can tell the variable is unknown here.
    if (BR.viewModel == variableId) {
      setViewModel((ContactViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(ContactViewModel viewModel) {
    // Registering first moves observation from the previous model to the new one; a null model
    // just drops the old registration.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      // ORing keeps a pending full rebind set; for example, flags 0x2 become 0x3.
      dirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that its viewModel property changed, before the views are
    // refreshed.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Only the catch-all notice counts; a change to a single named property returns false and
        // triggers no rebind.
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
    // Copied into a local so the whole pass sees one model even if setViewModel runs meanwhile.
    ContactViewModel viewModel = this.viewModel;
  }
}
