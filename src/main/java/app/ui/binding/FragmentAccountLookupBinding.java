/*
 * Binds the forgot-username lookup layout to a LookupViewModel with two-way text, pushing what the
 * user types in the phone and code fields back into the model. setViewModel registers the model as
 * observable field 0 and schedules a rebind, while the text watchers are installed only on the
 * full rebind the constructor triggers. Each watcher reads the binding's current model at the
 * moment of typing, so swapping models needs no new watchers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;
import forgotusername.LookupViewModel;

/**
 * Forgot username, account lookup (layout fragment_account_lookup): the phone number, the code and the
 * accounts found.
 */
public class FragmentAccountLookupBinding extends ViewDataBinding {

  public final TextInputEditText phoneInput;
  public final TextInputEditText codeInput;
  public final RecyclerView accountList;
  public LookupViewModel viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentAccountLookupBinding(DataBindingComponent bindingComponent, View root) {
    // The 6-slot array holds 0 the root, 1 and 3 the input wrappers around 2 the phone field and 4
    // the code field, and 5 the account list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private FragmentAccountLookupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.phoneInput = (TextInputEditText) bindings[2];
    this.codeInput = (TextInputEditText) bindings[4];
    this.accountList = (RecyclerView) bindings[5];
    ((LinearLayout) bindings[0]).setTag(null);
    ((DraratixTextInputWrapper) bindings[1]).setTag(null);
    this.phoneInput.setTag(null);
    ((DraratixTextInputWrapper) bindings[3]).setTag(null);
    this.codeInput.setTag(null);
    this.accountList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentAccountLookupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAccountLookupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_account_lookup, parent, attachToParent);
  }

  public static FragmentAccountLookupBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 marks the full rebind, the only flag that installs the text watchers; the model's own
      // bit is 0x1.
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
      setViewModel((LookupViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(LookupViewModel viewModel) {
    // Registering as field 0 routes the model's property-change callbacks to onFieldChange with
    // localFieldId 0.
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
        // A whole-object change sets 0x1, which schedules a pass but installs nothing, because
        // executeBindings acts only on 0x2.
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
    LookupViewModel viewModel = this.viewModel;
    // Two-way text: what is typed goes back into the view model, which tells the screen (147 the
    // phone number, 145 the look-up's validity).
    if ((dirtyFlags & 0x2L) != 0) {
      // Example: the constructor's invalidateAll leaves the flags at 0x2, so the first pass
      // installs both watchers; a later setViewModel leaves 0x1, 0x1 & 0x2 is 0, and the watchers
      // stay as they are.
      TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneInputTextChanged);
      TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeInputTextChanged);
    }
  }

  /**
   * Field initializers run after the base constructor and before the constructor body, so both
   * listeners exist by the time invalidateAll schedules the first pass.
   */
  private final InverseBindingListener phoneInputTextChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      LookupViewModel viewModel = FragmentAccountLookupBinding.this.viewModel;
      // With no model set yet, the typed text is not stored anywhere.
      if (viewModel == null) return;
      viewModel.phoneNumber = TextViewBindingAdapter.getTextString(phoneInput);
      viewModel.notifyPropertyChanged(147);
      viewModel.notifyPropertyChanged(145);
    }
  };

  private final InverseBindingListener codeInputTextChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      LookupViewModel viewModel = FragmentAccountLookupBinding.this.viewModel;
      if (viewModel == null) return;
      viewModel.lastFour = TextViewBindingAdapter.getTextString(codeInput);
      // Only 145 is raised here, since the code field changes the look-up's validity but not the
      // phone number.
      viewModel.notifyPropertyChanged(145);
    }
  };
}
