/*
 * Binds the registration confirmation layout to a TokenViewModel held in the inherited card field.
 * mapBindings finds the views two ways: the five ids in viewsWithIds go to fixed slots, and the
 * root and slots 1 and 6 come from binding tags. setCard, reached through setVariable with
 * BR.card, swaps the observed object and sets bit 0x1. onFieldChange sets it again for BR._all.
 * executeBindings clears the flags without writing any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.registration.TokenViewModel;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;

/**
 * The end of registration (layout activity_registration_confirmation): the confirmation text and the
 * button that continues to sign-in.
 */
public class ActivityRegistrationConfirmationBinding extends CardBinding {

  /**
   * Maps view ids to binding slots for mapBindings; slots 0, 1 and 6 are absent and are found by
   * binding tag.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.registration_confirmation_subtitle, 2);
    viewsWithIds.put(R.id.registration_confirmation_logo, 3);
    viewsWithIds.put(R.id.registration_confirmation_icon_layout, 4);
    viewsWithIds.put(R.id.registration_confirmation_check, 5);
    viewsWithIds.put(R.id.registration_confirmation_continue, 7);
  }


  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityRegistrationConfirmationBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots; the id map lets views that have these ids but no binding tag be placed as well.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
  }

  private ActivityRegistrationConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor's order, not slot order: slot 7 first, then 3,
    // 1, 2 and 6.
    super(bindingComponent, root, (Button) bindings[7], (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[6]);
    ((RelativeLayout) bindings[0]).setTag(null);
    // Views reached by id carry no binding tag, so only the tagged ones are cleared.
    this.titleView.setTag(null);
    this.detailView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityRegistrationConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRegistrationConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_registration_confirmation, parent, attachToParent);
  }

  public static ActivityRegistrationConfirmationBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites pending bits, since a full rebind covers the card bit.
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
    if (BR.card == variableId) {
      setCard((TokenViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setCard(TokenViewModel card) {
    // Moves the slot-0 listener from the previous card to this one; null only detaches it.
    updateRegistration(0, card);
    this.card = card;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.card);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Notices for single card properties fail this check and schedule no rebind.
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
      // Copy and clear under the lock; no view depends on the card in this pass.
      this.dirtyFlags = 0;
    }
    TokenViewModel card = this.card;
  }
}
