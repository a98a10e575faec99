/*
 * Binds the security-question form to an AddressViewModel in both directions. Each answer field
 * carries an AnswerListener that passes its text to the first or second answer setter, skipping
 * text the model already holds. The model is observed at local id 0, any change of it marks bit
 * 0x1, and executeBindings then writes both question texts, copies each answer into its field only
 * when it differs, and sets both answer errors. The equality checks on both sides keep an edit
 * from bouncing back and forth between the field and the model.
 */
package app.ui.binding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.registration.AddressViewModel;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Registration, the two security questions and their answers (layout
 * fragment_registration_security_questions): each question button shows the chosen question, each answer
 * field writes its text back to the view model and shows the answer's error.
 */
public class FragmentRegistrationSecurityQuestionsBinding extends ViewDataBinding {

  public final DraratixButtonInputWrapper questionOneButton;
  public final TextInputEditText questionOneInput;
  public final DraratixButtonInputWrapper questionTwoButton;
  public final TextInputEditText questionTwoInput;
  public final TextView questionOneText;
  public final TextView questionTwoText;
  public final DraratixTextInputWrapper answerOneWrapper;
  public final DraratixTextInputWrapper answerTwoWrapper;
  public AddressViewModel viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentRegistrationSecurityQuestionsBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root at 0 and eight views at 1 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
  }

  private FragmentRegistrationSecurityQuestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed object, the view model at local id 0.
    super(bindingComponent, root, 1);
    // The slot order, a question button, its answer wrapper and its input for each question, then
    // the two question texts at 7 and 8, differs from the field declarations.
    this.questionOneButton = (DraratixButtonInputWrapper) bindings[1];
    this.answerOneWrapper = (DraratixTextInputWrapper) bindings[2];
    this.questionOneInput = (TextInputEditText) bindings[3];
    this.questionTwoButton = (DraratixButtonInputWrapper) bindings[4];
    this.answerTwoWrapper = (DraratixTextInputWrapper) bindings[5];
    this.questionTwoInput = (TextInputEditText) bindings[6];
    this.questionOneText = (TextView) bindings[7];
    this.questionTwoText = (TextView) bindings[8];
    ((LinearLayout) bindings[0]).setTag(null);
    // Clears the tags of slots 1 through 8, which covers every mapped view except the root cleared
    // just above.
    for (int i = 1; i <= 8; i++) ((View) bindings[i]).setTag(null);
    // true selects the first answer, false the second.
    this.questionOneInput.addTextChangedListener(new AnswerListener(true));
    this.questionTwoInput.addTextChangedListener(new AnswerListener(false));
    setRootTag(root);
    invalidateAll();
  }

  /** The answer typed in a field goes to the view model (two-way text binding). */
  private final class AnswerListener implements TextWatcher {
    private final boolean first;

    AnswerListener(boolean first) {
      this.first = first;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public void afterTextChanged(Editable s) {
      AddressViewModel model = viewModel;
      // Edits made while no model is set are dropped.
      if (model == null) return;
      // Unlike the other registration forms, empty text reaches the model as "" and not as null.
      String text = s.toString();
      // A no-op when the model already holds this text, which ends the loop when executeBindings
      // writes a field and it reports the change back.
      if (TextUtils.equals(text, first ? model.firstAnswer : model.secondAnswer)) return;
      // Goes through the model's setters rather than writing its fields directly.
      if (first) model.setFirstAnswer(text); else model.setSecondAnswer(text);
    }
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
      setViewModel((AddressViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(AddressViewModel viewModel) {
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

  /** Any change of the view model (questions, chosen indices, answers, errors) rebinds the form. */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    // The flags are cleared without being read, so every pass rewrites all views regardless of
    // which bit was set.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    AddressViewModel viewModel = this.viewModel;
    // With no model, no view is touched.
    if (viewModel == null) return;
    questionOneText.setText(viewModel.getFirstQuestion());
    questionTwoText.setText(viewModel.getSecondQuestion());
    // For example, a field showing "blue" while the model holds "blue" is left alone, so typing
    // keeps its cursor; only a differing answer is written into the field.
    if (!TextUtils.equals(questionOneInput.getText(), viewModel.firstAnswer)) questionOneInput.setText(viewModel.firstAnswer);
    if (!TextUtils.equals(questionTwoInput.getText(), viewModel.secondAnswer)) questionTwoInput.setText(viewModel.secondAnswer);
    // The errors are set on every pass without the equality check the answers get.
    answerOneWrapper.setError(viewModel.firstAnswerError);
    answerTwoWrapper.setError(viewModel.secondAnswerError);
  }
}
