/*
 * Binds the activity_unauth_move_service layout and hands its collapsing toolbar layout, toolbar
 * and toolbar image to the ToolbarImageBinding superclass instead of keeping fields of its own.
 * The static viewsWithIds table tells mapBindings which array slot each view with an id lands in,
 * and the private constructor reads slots 3 to 5 from that array. The class declares no data
 * variables, so setVariable rejects every id and executeBindings only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixCollapsingToolbarLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The guest start/move service flow (layout activity_unauth_move_service): the collapsing header and the
 * flow's navigation host.
 */
public class ActivityUnauthMoveServiceBinding extends ToolbarImageBinding {

  /**
   * Maps a view id to its slot in the bindings array. Slot 0 is left for the root layout, and the
   * seven ids take slots 1 to 7. Changing the numbers for slots 3 to 5 here also means changing
   * the casts in the private constructor.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.nav_host_fragment, 1);
    viewsWithIds.put(R.id.unauth_move_app_bar, 2);
    viewsWithIds.put(R.id.unauth_move_collapsing_toolbar, 3);
    viewsWithIds.put(R.id.unauth_move_toolbar, 4);
    viewsWithIds.put(R.id.unauth_move_toolbar_image, 5);
    viewsWithIds.put(R.id.unauth_move_button_layout, 6);
    viewsWithIds.put(R.id.unauth_move_next, 7);
  }


  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityUnauthMoveServiceBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots are needed: the root at index 0 plus the seven ids registered in viewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
  }

  private ActivityUnauthMoveServiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the views found at slots 3, 4 and 5; a view of another type throws
    // ClassCastException while the binding is being built.
    super(bindingComponent, root, (DraratixCollapsingToolbarLayout) bindings[3], (Toolbar) bindings[4], (ImageView) bindings[5]);
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityUnauthMoveServiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUnauthMoveServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_unauth_move_service, parent, attachToParent);
  }

  public static ActivityUnauthMoveServiceBinding bind(View view) {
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
      this.dirtyFlags = 0;
    }
  }
}
