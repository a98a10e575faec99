/*
 * Binds the auto-populate address layout, which has a root linear layout holding a title, an
 * autocomplete address field and a submit button, and declares no data variables. The constructor
 * maps four tagged views, keeps three as fields, clears every tag and schedules a first rebind.
 * The static inflate and bind helpers defer to DataBindingUtil, whose generic result is typed as
 * this class. Pending-rebind state is the dirtyFlags field, read and written only under the
 * object's own lock.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.R;

/**
 * Move service, the new address found from the search (layout fragment_move_address_auto_populate).
 */
public class FragmentMoveAddressAutoPopulateBinding extends ViewDataBinding {

  /**
   * Filled from the mapped array by binding tag index; index 0 is the root, so the views take
   * slots 1 to 3.
   */
  public final TextView titleText;
  public final AppCompatAutoCompleteTextView addressTextView;
  public final Button submitButton;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentMoveAddressAutoPopulateBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree and returns a four-slot array indexed by each view's binding
    // tag, so the layout must tag all four views for the casts and setTag calls below to succeed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private FragmentMoveAddressAutoPopulateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero means no observable fields are tracked, which is why onFieldChange always answers
    // false.
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.addressTextView = (AppCompatAutoCompleteTextView) bindings[2];
    this.submitButton = (Button) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.addressTextView.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentMoveAddressAutoPopulateBinding inflate(LayoutInflater inflater) {
    // A null parent with attach false returns the view unattached, without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  public static FragmentMoveAddressAutoPopulateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_move_address_auto_populate, parent, attachToParent);
  }

  public static FragmentMoveAddressAutoPopulateBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so any earlier bits collapse into the single full-rebind bit.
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
    // No variables exist for this layout, so every id is declined.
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
      // Reads and clears under the lock so a flag set by another thread after this point survives
      // for the next pass; nothing from the snapshot is written to a view.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
