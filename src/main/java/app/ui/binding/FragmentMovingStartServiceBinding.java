/*
 * Binds the layout for the date the new service starts, a root linear layout with title and date
 * texts and continue and back buttons, and declares no data variables. The constructor maps five
 * tagged views, stores four, clears their tags and schedules a first rebind; inflate and bind
 * defer to DataBindingUtil. dirtyFlags holds only the full-rebind bit 0x1, read and written under
 * the object's lock.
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

/**
 * Move service, the date the new service starts (layout fragment_moving_start_service).
 */
public class FragmentMovingStartServiceBinding extends ViewDataBinding {

  /**
   * Filled from slot 1; dateText and the two buttons follow in slots 2 to 4.
   */
  public final TextView titleText;
  public final TextView dateText;
  public final Button continueButton;
  public final Button backButton;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentMovingStartServiceBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots, the root at index 0 and four stored views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private FragmentMovingStartServiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero tracked observables, so no field change can reach onFieldChange.
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.dateText = (TextView) bindings[2];
    this.continueButton = (Button) bindings[3];
    this.backButton = (Button) bindings[4];
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.dateText.setTag(null);
    this.continueButton.setTag(null);
    this.backButton.setTag(null);
    setRootTag(root);
    // Called last, after every tag is cleared, so the first rebind starts from a complete binding.
    invalidateAll();
  }

  public static FragmentMovingStartServiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMovingStartServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_moving_start_service, parent, attachToParent);
  }

  public static FragmentMovingStartServiceBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning rather than ORing collapses pending state into 0x1.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // A set bit of any kind means a pass is still owed.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so each id is refused.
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
      // Snapshot and clear share one lock; the snapshot updates no view.
      this.dirtyFlags = 0;
    }
  }
}
