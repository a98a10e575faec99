/*
 * Holds the four views of the stop-service summary layout (a title, the address, the account and a
 * continue button) as final fields, found by mapBindings for the fragment to fill and wire up. The
 * layout declares no variables, so setVariable rejects every id and onFieldChange never reports a
 * change. executeBindings only clears the dirty flags, and the binding itself writes nothing to
 * the views.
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
 * Stop service, the account and address whose service stops (layout fragment_moving_stop_summary).
 */
public class FragmentMovingStopSummaryBinding extends ViewDataBinding {

  public final TextView titleText;
  public final TextView addressText;
  public final TextView accountText;
  public final Button continueButton;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentMovingStopSummaryBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root LinearLayout at 0 and the four views at 1 to 4, in the order the
    // constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private FragmentMovingStopSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observed objects, which matches an onFieldChange that always returns
    // false.
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.addressText = (TextView) bindings[2];
    this.accountText = (TextView) bindings[3];
    this.continueButton = (Button) bindings[4];
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.addressText.setTag(null);
    this.accountText.setTag(null);
    this.continueButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentMovingStopSummaryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMovingStopSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_moving_stop_summary, parent, attachToParent);
  }

  public static FragmentMovingStopSummaryBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The pass this triggers sets nothing, but it clears the flag so that hasPendingBindings
      // turns false.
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
    // No layout variable exists, so every id is reported as unknown.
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
      // The flags are read only to be cleared; no view depends on them.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
