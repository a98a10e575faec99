/*
 * Binds the registration credentials form: a root LinearLayout with username and password fields,
 * each inside an input wrapper, plus a requirements TextView and a submit Button. It has no
 * variables. The constructor maps seven views, clears their tags and requests a rebind; after that
 * the binding only tracks and resets its dirty flags.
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
 * Registration, the username and password (layout fragment_make_credentials).
 */
public class FragmentMakeCredentialsBinding extends ViewDataBinding {

  public final TextInputEditText usernameInput;
  public final TextInputEditText passwordInput;
  public final TextView requirementsText;
  public final Button submitButton;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentMakeCredentialsBinding(DataBindingComponent bindingComponent, View root) {
    // The seven slots pair each wrapper with its field: 1 and 2 the username wrapper and field, 3
    // and 4 the password wrapper and field, then 5 the requirements text and 6 the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
  }

  private FragmentMakeCredentialsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.usernameInput = (TextInputEditText) bindings[2];
    this.passwordInput = (TextInputEditText) bindings[4];
    this.requirementsText = (TextView) bindings[5];
    this.submitButton = (Button) bindings[6];
    ((LinearLayout) bindings[0]).setTag(null);
    ((DraratixTextInputWrapper) bindings[1]).setTag(null);
    // The wrappers at slots 1 and 3 have their tags cleared around these lines but are kept in no
    // field.
    this.usernameInput.setTag(null);
    ((DraratixTextInputWrapper) bindings[3]).setTag(null);
    this.passwordInput.setTag(null);
    this.requirementsText.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentMakeCredentialsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMakeCredentialsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_make_credentials, parent, attachToParent);
  }

  public static FragmentMakeCredentialsBinding bind(View view) {
    // Works only on a root inflated from this layout; if a binding is already attached to the
    // view, DataBindingUtil returns it.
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Taking the lock keeps a concurrent invalidateAll from setting its bit between the read and
      // the reset.
      this.dirtyFlags = 0;
    }
  }
}
