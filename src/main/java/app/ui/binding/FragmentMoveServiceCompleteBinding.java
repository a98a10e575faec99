/*
 * Binds the completion layout, a root linear layout with a status icon, title and message texts
 * and two buttons, and declares no data variables. The constructor maps six tagged views, stores
 * five of them, clears every tag and schedules a first rebind. inflate and bind defer to
 * DataBindingUtil, and rebind state is one 0x1 bit in dirtyFlags, handled under the object's lock.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.R;

/**
 * Move service, the request sent or failed (layout fragment_move_service_complete).
 */
public class FragmentMoveServiceCompleteBinding extends ViewDataBinding {

  /**
   * Slot 1 of the mapped array; the other views follow in tag order through slot 5.
   */
  public final ImageView statusIcon;
  public final TextView titleText;
  public final TextView messageText;
  public final Button btnCheckStatus;
  public final Button btnErrorExit;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentMoveServiceCompleteBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots, one per tagged view, with the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private FragmentMoveServiceCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero tracked observables, so no change notice can ever reach onFieldChange.
    super(bindingComponent, root, 0);
    this.statusIcon = (ImageView) bindings[1];
    this.titleText = (TextView) bindings[2];
    this.messageText = (TextView) bindings[3];
    this.btnCheckStatus = (Button) bindings[4];
    this.btnErrorExit = (Button) bindings[5];
    ((LinearLayout) bindings[0]).setTag(null);
    this.statusIcon.setTag(null);
    this.titleText.setTag(null);
    this.messageText.setTag(null);
    this.btnCheckStatus.setTag(null);
    this.btnErrorExit.setTag(null);
    // Attaches this binding to the root view so a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentMoveServiceCompleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMoveServiceCompleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_move_service_complete, parent, attachToParent);
  }

  public static FragmentMoveServiceCompleteBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any bits with the single full-rebind bit before the rebind is scheduled.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit, including the initial -1, counts as pending.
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
      // Snapshot and clear happen together under the lock; nothing is then written to the views.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
