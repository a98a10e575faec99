/*
 * Binds the peak energy savings credit layout, which declares no variables and observes nothing.
 * The constructor finds the root and four views through mapBindings, clears their binding tags and
 * keeps the views as fields. The dirty flags only record whether a rebind is pending.
 * invalidateAll sets 0x1, executeBindings clears it, and no view is written from code here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.R;

/**
 * The peak energy savings credit screen (layout activity_peak_energy_savings_credit): the credit earned
 * and the link to the programme.
 */
public class ActivityPeakEnergySavingsCreditBinding extends ViewDataBinding {

  public final TextView titleText;
  public final TextView descriptionText;
  public final FrameLayout container;
  public final Button button;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityPeakEnergySavingsCreditBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root LinearLayout at 0, then title, description, container and button at 1
    // to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private ActivityPeakEnergySavingsCreditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local observer slots, since nothing observable is bound.
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.descriptionText = (TextView) bindings[2];
    this.container = (FrameLayout) bindings[3];
    this.button = (Button) bindings[4];
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.descriptionText.setTag(null);
    this.container.setTag(null);
    this.button.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with the single full-rebind bit.
    invalidateAll();
  }

  public static ActivityPeakEnergySavingsCreditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPeakEnergySavingsCreditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_peak_energy_savings_credit, parent, attachToParent);
  }

  public static ActivityPeakEnergySavingsCreditBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // With no variables, bit 0x1 itself is the full-rebind bit.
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
    // Always false: the layout has no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is ever registered here, so no rebind is requested this way.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Clearing the flags is the whole pass; hasPendingBindings then reports false until
      // invalidateAll runs again.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
