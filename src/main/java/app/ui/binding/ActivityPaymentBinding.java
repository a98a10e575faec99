/*
 * Binds the payment form layout to one observable WalletState held in presenter. The constructor
 * gets twelve binding slots from mapBindings, clears the views' binding tags and schedules a full
 * rebind. setPresenter, or setVariable with BR.presenter, swaps the observed presenter, sets bit
 * 0x1 and requests a rebind. BR._all notifications from the presenter come back through
 * onFieldChange and set the same bit. executeBindings takes and clears the flags under the object
 * lock, so hasPendingBindings reports false after a pass.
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

import app.payment.WalletState;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The payment form (layout activity_payment): the amount, the payment method and the buttons of the
 * form.
 */
public class ActivityPaymentBinding extends ViewDataBinding {

  public final TextInputEditText amountInput;
  public final LinearLayout paymentSelector;
  public final Button cardButton;
  public final Button achButton;
  public final Button walletButton;
  public final Button saveWalletButton;
  public final TextView termsButton;
  public final Button submitButton;
  public final Button secondaryButton;
  public final Button cancelButton;
  public final Button backButton;
  /**
   * The object observed in local slot 0; change it only through setPresenter, so the listener
   * moves with it.
   */
  public WalletState presenter;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityPaymentBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks root and fills 12 slots by binding tag, with the root LinearLayout at 0;
    // no include or id map is given.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
  }

  private ActivityPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one local observer slot, which updateRegistration(0, …) in setPresenter uses.
    super(bindingComponent, root, 1);
    this.amountInput = (TextInputEditText) bindings[1];
    this.paymentSelector = (LinearLayout) bindings[2];
    this.cardButton = (Button) bindings[3];
    this.achButton = (Button) bindings[4];
    this.walletButton = (Button) bindings[5];
    this.saveWalletButton = (Button) bindings[6];
    this.termsButton = (TextView) bindings[7];
    this.submitButton = (Button) bindings[8];
    this.secondaryButton = (Button) bindings[9];
    this.cancelButton = (Button) bindings[10];
    this.backButton = (Button) bindings[11];
    ((LinearLayout) bindings[0]).setTag(null);
    // The binding tags mapBindings used to find each view are cleared once found; setRootTag then
    // stores this binding on the root.
    this.amountInput.setTag(null);
    this.paymentSelector.setTag(null);
    this.cardButton.setTag(null);
    this.achButton.setTag(null);
    this.walletButton.setTag(null);
    this.saveWalletButton.setTag(null);
    this.termsButton.setTag(null);
    this.submitButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.cancelButton.setTag(null);
    this.backButton.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 (every bit set) with the full-rebind bit, so the first pass is a
    // full one.
    invalidateAll();
  }

  public static ActivityPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_payment, parent, attachToParent);
  }

  public static ActivityPaymentBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment, not OR: a full rebind covers every variable bit, so earlier bits are dropped.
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
    if (BR.presenter == variableId) {
      setPresenter((WalletState) variable);
      return true;
    }
    // Any other id returns false, telling the caller this layout does not declare that variable.
    return false;
  }

  public void setPresenter(WalletState presenter) {
    // Moves the slot-0 listener from the previous presenter to this one; a null presenter only
    // detaches it.
    updateRegistration(0, presenter);
    this.presenter = presenter;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.presenter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Single-property notifications from the presenter fail this check and schedule no rebind.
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
      // Copy and clear happen in one locked step, so a change flagged while views are written is
      // kept for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    WalletState presenter = this.presenter;
  }
}
