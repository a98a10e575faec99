/*
 * Binds the move-review layout, a root linear layout with an address text and edit, continue and
 * cancel buttons, and declares no data variables. The constructor maps five tagged views, stores
 * four, clears their tags and schedules a first rebind, while inflate and bind defer to
 * DataBindingUtil. dirtyFlags uses only the full-rebind bit 0x1 and is read and written under the
 * object's lock.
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
 * Move service, the review of the new address (layout fragment_moving_move_review).
 */
public class FragmentMovingMoveReviewBinding extends ViewDataBinding {

  /**
   * Slot 1 of the mapped array; the three buttons follow in slots 2 to 4.
   */
  public final TextView addressText;
  public final Button editButton;
  public final Button continueButton;
  public final Button cancelButton;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentMovingMoveReviewBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at index 0 and four stored views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private FragmentMovingMoveReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable fields are tracked, so no field change can mark a bit.
    super(bindingComponent, root, 0);
    this.addressText = (TextView) bindings[1];
    this.editButton = (Button) bindings[2];
    this.continueButton = (Button) bindings[3];
    this.cancelButton = (Button) bindings[4];
    ((LinearLayout) bindings[0]).setTag(null);
    this.addressText.setTag(null);
    this.editButton.setTag(null);
    this.continueButton.setTag(null);
    this.cancelButton.setTag(null);
    setRootTag(root);
    // Runs last, once every tag is cleared and the root tag is set, so the first pass sees a
    // finished binding.
    invalidateAll();
  }

  public static FragmentMovingMoveReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMovingMoveReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_moving_move_review, parent, attachToParent);
  }

  public static FragmentMovingMoveReviewBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces rather than adds, so pending state becomes exactly 0x1.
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
    // The layout declares no variables, so every id returns false.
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
      // Clearing inside the lock keeps a flag set after the read for the next pass; no view is
      // touched.
      this.dirtyFlags = 0;
    }
  }
}
