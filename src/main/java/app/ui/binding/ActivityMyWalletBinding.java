/*
 * Binds the wallet layout to a presenter and exposes its list, two pairs of add buttons and the
 * empty-state panel as fields. No id table is passed, so all six children are found by binding tag
 * in slots 1 to 6, and each tag is cleared after mapping. Setting the presenter registers it as
 * observed field 0, whose whole-object notices set dirty bit 0x1, while invalidateAll sets the
 * full-rebind bit 0x2. executeBindings reads the presenter after taking and clearing the bits, and
 * it sets no view from them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.wallet.WalletPresenter;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;

/**
 * The wallet (layout activity_my_wallet): the saved payment methods and the buttons that add a card
 * or a bank account, also shown when the wallet is empty.
 */
public class ActivityMyWalletBinding extends ViewDataBinding {

  public final RecyclerView walletList;
  public final Button addCardButton;
  public final Button addBankButton;
  public final LinearLayout emptyLayout;
  public final Button emptyAddCardButton;
  public final Button emptyAddBankButton;
  public WalletPresenter presenter;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityMyWalletBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root at 0 and the six tagged children at 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
  }

  private ActivityMyWalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, index 0, which setPresenter registers.
    super(bindingComponent, root, 1);
    this.walletList = (RecyclerView) bindings[1];
    this.addCardButton = (Button) bindings[2];
    this.addBankButton = (Button) bindings[3];
    this.emptyLayout = (LinearLayout) bindings[4];
    this.emptyAddCardButton = (Button) bindings[5];
    this.emptyAddBankButton = (Button) bindings[6];
    ((LinearLayout) bindings[0]).setTag(null);
    this.walletList.setTag(null);
    this.addCardButton.setTag(null);
    this.addBankButton.setTag(null);
    this.emptyLayout.setTag(null);
    this.emptyAddCardButton.setTag(null);
    this.emptyAddBankButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityMyWalletBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyWalletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_my_wallet, parent, attachToParent);
  }

  public static ActivityMyWalletBinding bind(View view) {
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
    // Any id other than the presenter returns false, which tells the caller the variable is not
    // part of this layout.
    if (BR.presenter == variableId) {
      setPresenter((WalletPresenter) variable);
      return true;
    }
    return false;
  }

  public void setPresenter(WalletPresenter presenter) {
    // Swaps the observed presenter before storing it; passing null stops observation.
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
        // Only the whole-object notice dirties the binding; single-property notices are ignored.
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
      // Taking and clearing the flags under the lock lets a notice that arrives during binding
      // start a fresh pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    WalletPresenter presenter = this.presenter;
  }
}
