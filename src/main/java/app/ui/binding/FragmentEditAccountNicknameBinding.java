/*
 * Binds the account nickname form, a root LinearLayout with an account TextView, an input wrapper
 * holding the nickname field, and a save Button. It has no variables. The constructor maps five
 * views, keeps three of them as fields, clears every tag and requests a rebind that only resets
 * the dirty flags.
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

import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The account nickname form (layout fragment_edit_account_nickname).
 */
public class FragmentEditAccountNicknameBinding extends ViewDataBinding {

  public final TextView accountText;
  public final TextInputEditText nicknameInput;
  public final Button saveButton;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentEditAccountNicknameBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: 0 the root, 1 the account text, 2 the input wrapper, 3 the nickname field inside
    // it and 4 the save button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private FragmentEditAccountNicknameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.accountText = (TextView) bindings[1];
    this.nicknameInput = (TextInputEditText) bindings[3];
    this.saveButton = (Button) bindings[4];
    ((LinearLayout) bindings[0]).setTag(null);
    this.accountText.setTag(null);
    ((DraratixTextInputWrapper) bindings[2]).setTag(null);
    // The wrapper at slot 2, whose tag is cleared just above, is kept in no field.
    this.nicknameInput.setTag(null);
    this.saveButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentEditAccountNicknameBinding inflate(LayoutInflater inflater) {
    // The one-argument form passes no parent and does not attach, so the caller must add the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  public static FragmentEditAccountNicknameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_edit_account_nickname, parent, attachToParent);
  }

  public static FragmentEditAccountNicknameBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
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
    // Every variable id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The same lock guards invalidateAll's write, so a full-rebind bit set while this pass runs is
    // either read here or survives the reset.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
